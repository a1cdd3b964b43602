/*
 * Reads the detail lines of a stock-in or stock-out document and posts that document. Posting
 * marks the header with status 2 and the sync flags, writes one TransactionLog row per detail
 * line, and adds one sync-upload record for Stock_Header, all inside one SQLite transaction. Both
 * posting methods call GetStockDetailList while their transaction is open. When the transaction
 * ends, whether it committed or rolled back, StockcalManager.calStock() recomputes stock. The in
 * and out methods differ in the Stock_Type their update matches and in the transaction type on
 * each log row: 10 for in, 11 for out.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.impl.TransactionLogDaoImpl;
import com.misatec.cs.biz.dao.trans.StockInOrOutTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.LogUtil;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.orm.SqlUtil;
import com.misatec.cs.ui.entity.ParamStockProduct;
import com.misatec.cs.ui.entity.V_StockHeader;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * getDatabase(), which every query and update in this class uses, is inherited through
 * BaseTransaction.
 */
public class StockInOrOutTransImpl extends BaseTransaction implements StockInOrOutTrans{
//	查询出入库单据明细
	public static final String SELECT="SELECT ps.ProductSku_ID,ps.ProductSku_Name,ps.ProductSku_Image,sd.Stock_Quantity," +
			"sd.Stock_Cost,sd.Stock_Price,sd.Stock_Quantity * sd.Stock_Price AS Amount FROM Stock_Detail AS sd INNER JOIN " +
			"ProductSku AS ps ON ps.Merchant_ID = sd.Merchant_ID AND ps.ProductSku_ID = sd.ProductSku_ID WHERE sd.Stock_ID = <Stock_ID>";
//	获取单据明细
	@Override
	public List<ParamStockProduct> GetStockDetailList(long StockID) {
		// The query joins ProductSku on both Merchant_ID and ProductSku_ID, so a detail line with
		// no matching product row is left out. Amount is quantity × price, for example 3 × 12.5 =
		// 37.5.
		final List<ParamStockProduct> histories=new ArrayList<ParamStockProduct>();
		Cursor c=null;
		try {
			// The placeholder is replaced as text with the decimal form of StockID, so 1024 gives
			// "WHERE sd.Stock_ID = 1024".
			String SqlStr=SELECT.replace("<Stock_ID>", StockID+"");
			c=getDatabase().rawQuery(SqlStr, null);
			// A document with no matching rows gives an empty list, not null.
			while(c.moveToNext()){
				ParamStockProduct history=new ParamStockProduct();
				history.setProductSku_ID(c.getLong(c.getColumnIndex("ProductSku_ID")));
				history.setProductSku_Name(c.getString(c.getColumnIndex("ProductSku_Name")));
				history.setProductSku_Image(c.getString(c.getColumnIndex("ProductSku_Image")));
				history.setStock_Quantity(c.getDouble(c.getColumnIndex("Stock_Quantity")));
				history.setStock_Cost(c.getDouble(c.getColumnIndex("Stock_Cost")));
				history.setStock_Price(c.getDouble(c.getColumnIndex("Stock_Price")));
				history.setAmount(c.getDouble(c.getColumnIndex("Amount")));
				histories.add(history);
			}
		}finally{
			// The cursor is closed in finally, so it is released even if a column lookup throws.
			if(c!=null){
				c.close();
			}
		}
		return histories;
	}
//	更新出库单据
	  public static final String UPDATEOUT = "UPDATE Stock_Header SET Stock_Status = 2,Modify_DT = ?,Modify_ID = ?,Sync_DataType = 2,Sync_Status = 1 WHERE Stock_Type=2 AND Stock_ID =?";
	  @Override
	public boolean UpdateStockHeaderOUT(V_StockHeader header) {
		  // The time and the user and merchant IDs are read before the transaction begins, and
		  // they depend on UserManager having a current user.
		  Timestamp Modify_DT = DateTimeUtil.getCurrentTime();
			int modifyId = UserManager.getInstance().getCurrentUser().getUser_ID();
			int Merchant_ID=UserManager.getInstance().getCurrentUser().getMerchant_ID();//					商户号
			SQLiteDatabase sqLiteDatabase = getDatabase();
			// If an exception leaves the try block before setTransactionSuccessful, endTransaction
			// in finally rolls back every statement below.
			sqLiteDatabase.beginTransaction();
			try {
//				更新Stock_Header
				Stock_Header stock_Header=new Stock_Header();
				stock_Header.setStock_ID(header.getStock_ID());
//				sync
				SqlUtil sqlUtil=new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, stock_Header);
				// SqlUtil in UPDATELOCAL mode is given a Stock_Header that carries only the ID.
				// Its SQL runs before UPDATEOUT, which then sets the status, the modify fields and
				// the sync fields.
				sqLiteDatabase.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
				
				// The parameters match the three placeholders in order: modify time, user ID,
				// Stock_ID. Only headers with Stock_Type 2 are updated.
				sqLiteDatabase.execSQL(UPDATEOUT,new Object[] {Modify_DT, modifyId,header.getStock_ID() });
				LogUtils.i(UPDATEOUT);
//				更新商品的库存
				List<ParamStockProduct> trans=GetStockDetailList(header.getStock_ID());
				
				// Each detail line gives one log row. With an empty detail list the header update
				// still commits, but no log rows are written.
				for(int i = 0; i < trans.size(); i++){
					ParamStockProduct history = trans.get(i);
					TransactionLog tlog = new TransactionLog();
					
						tlog.setMerchant_ID(Merchant_ID);

						tlog.setTLog_ID(IDUtil.getID()); 
//						    明细ID主键
						tlog.setTLog_AffectStock((byte)1);

						tlog.setTLog_TransactionId(header.getStock_ID());

						// Each row gets a new ID from IDUtil and takes the document's ID, number,
						// transaction date and store. The transaction type set next is 11.
						tlog.setTLog_TransactionNumber(header.getStock_Number());
//							    单据号
						tlog.setTLog_TransactionType(11);

						tlog.setTLog_PostingDate(header.getStock_TransDate());

						tlog.setTLog_StoreID(header.getStore_ID());

						tlog.setTLog_ProductSku(history.getProductSku_ID());

						// The quantity is negated, so a detail line of 5 units posts -5 for that
						// SKU at the store.
						tlog.setTLog_StockQuantity(-history.getStock_Quantity());

						tlog.setTLog_CostPrice(history.getStock_Cost());

						// The original and promotional prices are fixed at 0. The sold price is
						// the detail line's Stock_Price, and the cost is its Stock_Cost.
						tlog.setTLog_PriceOrignial(0.00);

						tlog.setTLog_PricePromotional(0.00);

						tlog.setTLog_PriceSold(history.getStock_Price());

						tlog.setTLog_IsLocal((byte)1);

						tlog.setTLog_Status((byte)1);

						tlog.setCreateEntitySync(modifyId);

						
						TransactionLogDaoImpl tlDao=new TransactionLogDaoImpl();
						tlDao.insert(tlog); 
				}
//				sync
				S_Sync_UploadDaoImpl us=new S_Sync_UploadDaoImpl();
				// One upload record named after the Stock_Header class is added per posting, not
				// per detail line.
				S_Sync_Upload  upload_header=new S_Sync_Upload(Stock_Header.class.getSimpleName());
				us.insert(upload_header);
				// Once this flag is set, endTransaction in finally commits. The true result is
				// returned after finally has run.
				sqLiteDatabase.setTransactionSuccessful();
				LogUtil.logD("=========出库删除成功!");
				return true;
			} catch (SQLException e) {
				e.printStackTrace();
				return false;
			} finally {
				sqLiteDatabase.endTransaction();
				// calStock runs after both commit and rollback.
				StockcalManager.getInstance().calStock();
			}
		}
	
//	更新入库单据
	  public static final String UPDATEIN = "UPDATE Stock_Header SET Stock_Status = 2,Modify_DT = ?,Modify_ID = ?,Sync_DataType = 2,Sync_Status = 1 WHERE Stock_Type=1 AND Stock_ID =?";
	  
	@Override
	public boolean UpdateStockHeaderIN(V_StockHeader header) {
		 Timestamp Modify_DT = DateTimeUtil.getCurrentTime();
		int modifyId = UserManager.getInstance().getCurrentUser().getUser_ID();
		int Merchant_ID=UserManager.getInstance().getCurrentUser().getMerchant_ID();//					商户号
		SQLiteDatabase sqLiteDatabase = getDatabase();
		sqLiteDatabase.beginTransaction();
		try {
			Stock_Header stock_Header=new Stock_Header();
			stock_Header.setStock_ID(header.getStock_ID());
//			sync
			SqlUtil sqlUtil=new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, stock_Header);
			sqLiteDatabase.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
			// This matches the out version step for step, except that only headers with Stock_Type
			// 1 are updated.
			sqLiteDatabase.execSQL(UPDATEIN,new Object[] { Modify_DT, modifyId,header.getStock_ID() });
//			更新商品的库存
			List<ParamStockProduct> trans=GetStockDetailList(header.getStock_ID());
			for(int i = 0; i < trans.size(); i++){
				ParamStockProduct history = trans.get(i);
				TransactionLog tlog = new TransactionLog();
					tlog.setMerchant_ID(Merchant_ID);
//            		    商户号
					tlog.setTLog_ID(IDUtil.getID()); 
//					    明细ID主键
					tlog.setTLog_AffectStock((byte)1);
//        		    ### 0没有修改库存1修改了库存
					tlog.setTLog_TransactionId(header.getStock_ID());
//					    该单据相关ID
					tlog.setTLog_TransactionNumber(header.getStock_Number());
//					    单据号
					tlog.setTLog_TransactionType(10);

					// The log rows here carry transaction type 10, set just above. The date,
					// store, SKU and prices follow the same pattern as in the out version.
					tlog.setTLog_PostingDate(header.getStock_TransDate());
//        		    有效日期--单据日期
					tlog.setTLog_StoreID(header.getStore_ID());
//        		    门店ID
					tlog.setTLog_ProductSku(history.getProductSku_ID());
//        		    产品ID
					tlog.setTLog_StockQuantity(-history.getStock_Quantity());
//        		    产品数量负值为负库存
					tlog.setTLog_CostPrice(history.getStock_Cost());

					tlog.setTLog_PriceOrignial(0.00);

					tlog.setTLog_PricePromotional(0.00);

					tlog.setTLog_PriceSold(history.getStock_Price());

					tlog.setTLog_IsLocal((byte)1);

					tlog.setTLog_Status((byte)1);

					tlog.setCreateEntitySync(modifyId);

					
					TransactionLogDaoImpl tlDao=new TransactionLogDaoImpl();
					tlDao.insert(tlog); 
			}
//			sync
			S_Sync_UploadDaoImpl us=new S_Sync_UploadDaoImpl();
			S_Sync_Upload  upload_header=new S_Sync_Upload(Stock_Header.class.getSimpleName());
			us.insert(upload_header);
			// The commit happens in endTransaction below, after which calStock recomputes stock.
			sqLiteDatabase.setTransactionSuccessful();
			LogUtil.logD("入库删除成功!");
			return true;
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		} finally {
			sqLiteDatabase.endTransaction();
			StockcalManager.getInstance().calStock();
		}
	}
	  
	@Override
	public ParamStockProduct GetStockDetailSingle(long StockID) {
		// A non-null object is always returned. If the document has no detail rows, every field
		// keeps its ParamStockProduct default.
		ParamStockProduct history=new ParamStockProduct();
		Cursor c=null;
		try {
			String SqlStr=SELECT.replace("<Stock_ID>", StockID+"");
			c=getDatabase().rawQuery(SqlStr, null);
			// Only the first row is read. SELECT has no ORDER BY, so with several detail lines
			// SQLite decides which row comes first.
			if(c.moveToNext()){
				history.setProductSku_ID(c.getLong(c.getColumnIndex("ProductSku_ID")));
				history.setProductSku_Name(c.getString(c.getColumnIndex("ProductSku_Name")));
				history.setProductSku_Image(c.getString(c.getColumnIndex("ProductSku_Image")));
				history.setStock_Quantity(c.getDouble(c.getColumnIndex("Stock_Quantity")));
				history.setStock_Cost(c.getDouble(c.getColumnIndex("Stock_Cost")));
				history.setStock_Price(c.getDouble(c.getColumnIndex("Stock_Price")));
				history.setAmount(c.getDouble(c.getColumnIndex("Amount")));
			}
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return history;
	}
	
}
