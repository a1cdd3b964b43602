/*
 * Handles stock-in and stock-out documents in two ways. Remote calls go to Stock_API with a
 * RequestCallBack<String>, and their responses are parsed by getStockResultFromJson or
 * getStockHistoryResultFromJson. Local work goes through DAOs: CreateStock writes a header, its
 * detail rows and transaction logs, then triggers StockcalManager's recalculation. Header updates
 * go through StockInOrOutTrans instead. The list methods page local headers by pageSize and
 * pageIndex, split into in/out and Nomal/Cancle variants.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.Stock_API;
import com.misatec.cs.biz.dao.Stock_DetailDao;
import com.misatec.cs.biz.dao.Stock_HeaderDao;
import com.misatec.cs.biz.dao.TransactionLogDao;
import com.misatec.cs.biz.dao.impl.Stock_DetailDaoImpl;
import com.misatec.cs.biz.dao.impl.Stock_HeaderDaoImpl;
import com.misatec.cs.biz.dao.impl.TransactionLogDaoImpl;
import com.misatec.cs.biz.dao.trans.StockInOrOutTrans;
import com.misatec.cs.biz.dao.trans.impl.StockInOrOutTransImpl;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.entities.Stock_Detail;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.entities.api.StockResult;
import com.misatec.cs.entities.api.Stock_CreateParam;
import com.misatec.cs.entities.api.Stock_GetHistoryListParam;
import com.misatec.cs.ui.entity.V_StockHeader;

import java.util.List;

public class StockInOrOutManager {
	// 创建Stock_Out直接调用API
	public static void CreateStockOutFromAPI(Stock_CreateParam stockCreateParam,
			RequestCallBack<String> requestCallBack) {
		Stock_API.createStockOut(stockCreateParam, requestCallBack);
	}

	public static void CreateStockInFromAPI(Stock_CreateParam stockCreateParam,
			RequestCallBack<String> requestCallBack) {
		Stock_API.createStockIn(stockCreateParam, requestCallBack);
	}

	public static void GetStockOutHistoryListFromAPI(Stock_GetHistoryListParam getHistoryListParam,
			RequestCallBack<String> requestCallBack) {
		Stock_API.getStockOutHistoryList(getHistoryListParam, requestCallBack);
	}

	public static void GetStockInHistoryListFromAPI(Stock_GetHistoryListParam getHistoryListParam,
			RequestCallBack<String> requestCallBack) {
		Stock_API.getStockInHistoryList(getHistoryListParam, requestCallBack);
	}

	/**
	 * Argument order must match Stock_API.deleteStockOut: merchant, store, user, then stock id,
	 * and all but MerchantID are long.
	 */
	public static void deleteStockOutFromAPI(int MerchantID, long StoreID, long UserID, long Stock_ID,
			RequestCallBack<String> requestCallBack) {
		Stock_API.deleteStockOut(MerchantID, StoreID, UserID, Stock_ID, requestCallBack);
	}

	public static void deleteStockInFromAPI(int MerchantID, long StoreID, long UserID, long Stock_ID,
			RequestCallBack<String> requestCallBack) {
		Stock_API.deleteStockIn(MerchantID, StoreID, UserID, Stock_ID, requestCallBack);
	}

	public static void GetStockOutDetail(int MerchantID, long StockID, RequestCallBack<String> requestCallBack) {
		Stock_API.getStockOutDetail(MerchantID, StockID, requestCallBack);
	}
	public static void GetStockInDetail(int MerchantID,long StockID, RequestCallBack<String> requestCallBack) {
		Stock_API.getStockInDetail(MerchantID, StockID, requestCallBack);
	}
	/**
	 * History list responses parse into the nested StockResult.V_StockHeaderdata type rather than
	 * StockResult itself.
	 */
	public static StockResult.V_StockHeaderdata getStockHistoryResultFromJson(String historyJsonResult) {
		return Stock_API.getAPIResultFromJson(historyJsonResult, StockResult.V_StockHeaderdata.class);
	}
	
	public static StockResult getStockResultFromJson(String Jsonresult) {
		return Stock_API.getAPIResultFromJson(Jsonresult, StockResult.class);
	}
	

	/**
	 * create stock: saves the header, its details and transaction logs,
	 * then recalculates stock
	 */
	public static boolean CreateStock(Stock_Header head, List<Stock_Detail> detailsList, List<TransactionLog> logList) {
		// The inserts are separate DAO calls with no enclosing transaction in this method. If one
		// throws, rows written before it stay and calStock is not reached.
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		headerDao.InsertStockHead(head);

		Stock_DetailDao detailDao = new Stock_DetailDaoImpl();
		detailDao.InsertStockDetailList(detailsList);
		TransactionLogDao logDao = new TransactionLogDaoImpl();
		logDao.insertList(logList);
		// Recalculation runs only after all three inserts, on the singleton from getInstance.
		StockcalManager.getInstance().calStock();
		// The method returns true whenever it returns at all; failures surface only as exceptions.
		return true;
	}

	/**
	 * pageSize and pageIndex are passed as they stand, so the DAO decides whether pageIndex starts
	 * at 0 or 1.
	 */
	public static List<V_StockHeader> GetHeadOutList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetHeadOutList(pageSize, pageIndex);
	}

	public static List<V_StockHeader> GetHeadInList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetHeadInList(pageSize, pageIndex);
	}

	public static boolean UpdateStockHeaderOut(V_StockHeader header) {
		// Unlike CreateStock, updates go through StockInOrOutTrans, and its boolean result is
		// returned directly.
		StockInOrOutTrans trans = new StockInOrOutTransImpl();
		return trans.UpdateStockHeaderOUT(header);
	}
	public static boolean UpdateStockHeaderIn(V_StockHeader header) {
		StockInOrOutTrans trans = new StockInOrOutTransImpl();
		return trans.UpdateStockHeaderIN(header);
	}

	/**
	 * The Nomal and Cancle variants pass the same paging values to separate DAO queries.
	 */
	public static List<V_StockHeader> GetHeadNomalInList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetNomalHeadInList(pageSize, pageIndex);
	}

	public static List<V_StockHeader> GetHeadCancleInList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetCancleHeadInList(pageSize, pageIndex);
	}

	public static List<V_StockHeader> GetHeadNomalOutList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetNomalHeadOutList(pageSize, pageIndex);
	}

	public static List<V_StockHeader> GetHeadCancleOutList(int pageSize, int pageIndex) {
		Stock_HeaderDao headerDao = new Stock_HeaderDaoImpl();
		return headerDao.GetCancleHeadOutList(pageSize, pageIndex);
	}

}
