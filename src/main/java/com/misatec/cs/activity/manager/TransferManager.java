/*
 * Static helpers for stock transfers, with no instance state. Remote operations go to Transfer_API
 * with the caller's callback, and responses are parsed by Transfer_API.getAPIResultFromJson into
 * the class given. Local operations create a fresh DAO or TransferTransImpl on every call. The
 * only shared state is one static TransferCart: getTransferCart creates it on first use,
 * setTransferCart replaces it, and clearData drops it so the next get returns a new empty cart.
 * convertTransToParam turns a UI Transfer into the request body that createTransferFromAPI sends.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.Transfer_API;
import com.misatec.cs.biz.dao.TransferHeadDao;
import com.misatec.cs.biz.dao.impl.TransactionLogDaoImpl;
import com.misatec.cs.biz.dao.impl.TransferDetailDaoImpl;
import com.misatec.cs.biz.dao.impl.TransferHeadDaoImpl;
import com.misatec.cs.biz.dao.trans.TransferTrans;
import com.misatec.cs.biz.dao.trans.impl.TransferTransImpl;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.entities.Transfer_Detail;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.entities.api.TransferResult;
import com.misatec.cs.entities.api.Transfer_CreateParam;
import com.misatec.cs.entities.api.Transfer_GetHistoryListParam;
import com.misatec.cs.ui.entity.ParamTransferDetail;
import com.misatec.cs.ui.entity.Transfer;
import com.misatec.cs.ui.entity.TransferCart;
import com.misatec.cs.ui.entity.TransferHistory;
import com.misatec.cs.ui.entity.V_TransferHeader;

import java.util.ArrayList;
import java.util.List;

public class TransferManager {
    /**
     * One cart shared by every caller for the life of the process; the getter and setter are not
     * synchronized.
     */
    private static TransferCart transferCart = null;
    
    //从服务器获取数据接收入库的方法
    public static void getTransferAcceptHistoryListFromAPI(Transfer_GetHistoryListParam listParam,
			RequestCallBack<String> requestCallBack) {
    	Transfer_API.getTransferAcceptHistoryList(listParam, requestCallBack);
    }
    //从服务器获取数据调拨出库的方法
    public static void getTransferSendHistoryListFromAPI(Transfer_GetHistoryListParam listParam,
			RequestCallBack<String> requestCallBack) {
    	Transfer_API.getTransferSendHistoryList(listParam, requestCallBack);
    }
    public static TransferResult.V_TransferHeaderdata getTransHistoryListResultFromJoson(String josonResult){
		// History list responses are parsed into V_TransferHeaderdata, while
		// getTransResultFromJoson parses into TransferResult itself; pass each response to the
		// matching parser.
		return Transfer_API.getAPIResultFromJson(josonResult,TransferResult.V_TransferHeaderdata.class);
	}
    
    public static void deleteTransferFromAPI(V_TransferHeader header, RequestCallBack<String> requestCallBack){
    	Transfer_API.deleteTrans(header, requestCallBack);
    }
   
	public static void getTransDetailFromAPI(int MerchantID,long TransferID,RequestCallBack<String> requestCallBack){
		Transfer_API.getTransDetail(MerchantID, TransferID, requestCallBack);

	}
	public static void createTransferFromAPI(Transfer_CreateParam createParam, RequestCallBack<String> requestCallBack) {
		Transfer_API.createTransfer(createParam, requestCallBack);
	}
	public static TransferResult getTransResultFromJoson(String jsonResult){
		return Transfer_API.getAPIResultFromJson(jsonResult,TransferResult.class);
	}
	
	public static  Transfer_CreateParam convertTransToParam(Transfer transfer){
		// Date and destination store come from the transfer; a transfer with no store set would
		// throw when getStore_ID is called.
		Transfer_CreateParam createParam = new Transfer_CreateParam();
		List<ParamTransferDetail> detailList = new ArrayList<>();
		createParam.setTransfer_Date(transfer.getTime());
		// Every request built here gets status 1, whatever state the source Transfer is in.
		createParam.setTransfer_Status(1);
		createParam.setTransfer_ToStoreID(transfer.getStore().getStore_ID());
		
		List<V_ProductSkuOnSale>  goodList = transfer.getGoods();
		// One detail per goods entry, kept in list order; for two goods the request carries two
		// details, each holding that item's SKU id and quantity. An empty goods list gives an
		// empty detail list.
		for(int i=0;i<goodList.size();i++){
			V_ProductSkuOnSale goods= goodList.get(i);
			ParamTransferDetail detail =new ParamTransferDetail();
			detail.setProductSku_ID(goods.getProductSku_ID());
			// The product's fixed cost becomes the transfer cost and its retail price the transfer
			// price.
			detail.setTransfer_Cost(goods.getFixed_Cost());
			detail.setTransfer_Price(goods.getRetail_Price());
			detail.setTransfer_Quantiy(goods.getQuantiy());
			detailList.add(detail);
		}
		createParam.setDetail(detailList);
		return createParam;
	}
	public static void clearData(){
		transferCart = null;
	}
	/**
	 * 调拨的购物车
	 * 
	 * @return
	 */
	public static TransferCart getTransferCart() {
		if (transferCart == null) {
			// Created lazily, so callers never receive null from this getter even after clearData.
			transferCart = new TransferCart();
		}
		return transferCart;
	}

	public static void setTransferCart(TransferCart transferCart) {
		// Accepts null, which makes the next getTransferCart create a fresh cart.
		TransferManager.transferCart = transferCart;
	}
	
	public static boolean CreateTransfer(Transfer transfer){
		TransferTrans trans = new TransferTransImpl();
		return trans.CreateTransfer(transfer);
	}
	/**
	 * 添加调拨操作
	 */
	public static boolean InsertTransfer(Transfer_Header header,
			List<Transfer_Detail> detailList, List<TransactionLog> logList){
		// Header, details and log are inserted by three separate DAO calls in that order, with no
		// transaction here; their results are ignored, so true comes back unless one of them
		// throws.
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		headDaoImpl.InsertTransferHeader(header);
		TransferDetailDaoImpl detailDaoImpl=new TransferDetailDaoImpl();
		detailDaoImpl.InsertTransferDetail(detailList);
		TransactionLogDaoImpl logDaoImpl = new TransactionLogDaoImpl();
		logDaoImpl.insertList(logList);
		LogUtil.logD("调拨完成");
		return true;
		
	}
	
	/**
	 * 获取 调拨头单集合
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return headerList
	 */
	public static List<Transfer_Header> GetheaderList(int pageSize,int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		// pageSize and pageIndex pass straight to the DAO, so how pages are counted is decided
		// there; the other list methods below differ only in which DAO query they call.
		List<Transfer_Header>  headerList =headDaoImpl.GetAllTransferHeader( pageSize, pageIndex);
		return headerList;
	}
	/**
	 *  获取 所有作废的调拨头单
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return List<Transfer_Header>
	 */
	public static List<Transfer_Header> GetAllCancleTransfer(int pageSize , int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		// Same paging pass-through, using the DAO query for cancelled sent transfers.
		List<Transfer_Header>  headerList =headDaoImpl.GetAllCancleTransfer( pageSize, pageIndex);
		return headerList;
	}
	/**
	 *  获取 所有正常的调拨头单
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return List<Transfer_Header>
	 */
	public static List<Transfer_Header> GetAllNormalTransfer(int pageSize , int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		List<Transfer_Header>  headerList =headDaoImpl.GetAllNormalTransferHeader( pageSize,pageIndex);
		return headerList;
	}
	/**
	 * 获取入库历史List --
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return List<Transfer_Header>
	 */
	public static List<Transfer_Header> GetheaderAcceptList(int pageSize , int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		// Same paging pass-through, using the DAO queries for accepted (received) transfers.
		List<Transfer_Header>  headerList =headDaoImpl.GetAllTransferHeaderAccept( pageSize, pageIndex);
		return headerList;
	}
	/**
	 *  获取，所有作废的入库单
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return List<Transfer_Header>
	 */
	public static List<Transfer_Header> GetAllCancleAcceptTransfer(int pageSize , int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		List<Transfer_Header>  headerList =headDaoImpl.GetAllCancleTransferAccept(pageSize, pageIndex);
		return headerList;
	}
	/**
	 *获取，所有正常的入单
	 * @param pageSize 一页多少条
	 * @param pageIndex 当前第多少页
	 * @return List<Transfer_Header>
	 */
	public static List<Transfer_Header> GetAllNormalAcceptTransfer(int pageSize , int pageIndex){
		TransferHeadDao  headDaoImpl =new TransferHeadDaoImpl();
		List<Transfer_Header> headerList =headDaoImpl.GetAllNormalTransferHeaderAccept( pageSize,pageIndex);
		return headerList;
	}
	/**
	 * 获取调拨历史记录
	 * @param TransferID 调拨头单的 主键，调拨单号
	 * @return List<TransferHistory>
	 */
	public static List<TransferHistory> GetAllTransferHistory(long TransferID){
		TransferTrans transImpl = new TransferTransImpl();
		// The transfer id given is the header's primary key, which is also the transfer number.
		List<TransferHistory> histories =transImpl.GetAllTransferHistory(TransferID);
		return histories;
	}
	/**
	 * 更新头单
	 * @param header	头单 
	 * @return 是否操作成功
	 */
	public static boolean UpdateTransferHead(Transfer_Header header){
		 TransferTrans trans = new TransferTransImpl();
		 // Whatever this call reports is discarded; the method returns true unless it throws.
		 trans.UpdateTransferHead(header);
		 return true;
	}
	public static String GetStoreName(long transferID){
		TransferTrans trans = new TransferTransImpl();
		// Looks up a store name for the transfer through TransferTransImpl; GetFromStoreName below
		// uses a separate lookup for the source store.
		return trans.GetStoreName(transferID);
 	}
	/**
	 * 根据调拨编号获取来源门店名称
	 * @param transferID
	 * @return
	 */
	public static String GetFromStoreName(long transferID){
		TransferTrans trans = new TransferTransImpl();
		return trans.GetFromStoreName(transferID);
	}
}
