/*
 * Reads a transfer's detail lines and the names of its source and destination stores, creates
 * transfers, and posts an existing transfer. UpdateTransferHead reads the detail lines first, then
 * builds two TransactionLog rows per line: type 9 for the source store and type 8 for the
 * destination. Inside one SQLite transaction it runs the local-update SQL, sets the header to
 * status 8 with the sync flags, inserts all source rows and then all destination rows, and adds
 * sync-upload records for TransactionLog and Transfer_Header. CreateTransfer wraps
 * TransferManager.InsertTransfer in a transaction. Both writers call StockcalManager.calStock()
 * once their transaction ends.
 */
package com.misatec.cs.biz.dao.trans.impl;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.TransferManager;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.impl.S_Sync_UploadDaoImpl;
import com.misatec.cs.biz.dao.trans.TransferTrans;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.stockcal.manager.StockcalManager;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.entities.Transfer_Detail;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.entities.biz.CreateTransferEntity;
import com.misatec.cs.orm.SqlUtil;
import com.misatec.cs.ui.entity.Transfer;
import com.misatec.cs.ui.entity.TransferHistory;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * getDatabase(), which every method here uses, is inherited through BaseTransaction.
 */
public class TransferTransImpl extends BaseTransaction implements TransferTrans{
//	获取调拨商品历史
	public static final String SELECT="SELECT ps.ProductSku_ID,ps.ProductSku_Name,ps.ProductSku_Image,td.Sequence_ID," +
			"td.Transfer_Quantiy,td.Transfer_Price,td.Transfer_Cost,td.Transfer_Price * td.Transfer_Quantiy AS SubTotal " +
			"FROM Transfer_Detail AS td INNER JOIN ProductSku AS ps ON ps.ProductSku_ID = td.ProductSku_ID " +
			"AND ps.Merchant_ID = td.Merchant_ID WHERE td.Transfer_ID=<调拨单号> ORDER BY td.Sequence_ID";
	
	@Override
	public List<TransferHistory> GetAllTransferHistory(long TransferID) {
		// Rows come back in Sequence_ID order. SubTotal is price × quantity, for example 2.5 × 4 =
		// 10.
		final List<TransferHistory> histories=new ArrayList<TransferHistory>();
		Cursor c=null;
		try {
			// The placeholder is replaced as text with the decimal TransferID. The join needs a
			// ProductSku row with the same Merchant_ID and ProductSku_ID.
			String SqlStr=SELECT.replace("<调拨单号>", TransferID+"");
			c=getDatabase().rawQuery(SqlStr, null);
			while(c.moveToNext()){
				TransferHistory history=new TransferHistory();
				history.setProductSku_ID(c.getLong(c.getColumnIndex("ProductSku_ID")));
				history.setProductSku_Image(c.getString(c.getColumnIndex("ProductSku_Image")));
				history.setProductSku_Name(c.getString(c.getColumnIndex("ProductSku_Name")));
				history.setSequence_ID(c.getInt(c.getColumnIndex("Sequence_ID")));
				history.setTransfer_Cost(c.getDouble(c.getColumnIndex("Transfer_Cost")));
				history.setTransfer_Price(c.getDouble(c.getColumnIndex("Transfer_Price")));
				history.setTransfer_Quantiy(c.getInt(c.getColumnIndex("Transfer_Quantiy")));
				history.setAmount(c.getDouble(c.getColumnIndex("SubTotal")));
				histories.add(history);
			}
		}finally{
			if(c!=null){
				c.close();
			}
		}
		return histories;
	}
	  
	/**
	 * Posting sets Transfer_Status to 8 and marks the row with Sync_DataType 2 and Sync_Status 1.
	 */
	public static final String UPDATE_TRANSFERHEAD="UPDATE Transfer_Header SET Transfer_Status = 8," +
			"Modify_DT = ?,Modify_ID = ?,Sync_DataType = 2, Sync_Status = 1 WHERE Transfer_ID = ? ";
	 @Override
	public boolean UpdateTransferHead(Transfer_Header header) {
		 Timestamp Modify_DT = DateTimeUtil.getCurrentTime();
			int Modify_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
			int Merchant_ID=UserManager.getInstance().getCurrentUser().getMerchant_ID();

			// The detail lines are read and the log rows are built before beginTransaction, so
			// this query runs outside the transaction that writes the rows.
			List<TransferHistory> trans=GetAllTransferHistory(header.getTransfer_ID());
//	生成流水(插入流水)
			ArrayList<TransactionLog> logOutList = new ArrayList<TransactionLog>();
			ArrayList<TransactionLog> logInList = new ArrayList<TransactionLog>();
			// Each detail line yields one source row and one destination row, so 3 lines give 6
			// log rows. Each row gets its own ID from IDUtil.
			for(int i = 0; i < trans.size(); i++){
				TransferHistory history = trans.get(i);
//	首先处理OUT方调出去商的库存
				TransactionLog tlog = new TransactionLog();
					tlog.setMerchant_ID(Merchant_ID);
//            		    商户号
					tlog.setTLog_ID(IDUtil.getID()); 
//					    明细ID主键
					tlog.setTLog_AffectStock((byte)1);
//        		    ### 0没有修改库存1修改了库存
					tlog.setTLog_TransactionId(header.getTransfer_ID());
//					    该单据相关ID
					tlog.setTLog_TransactionNumber(header.getTransfer_Number());
//					    单据号
					tlog.setTLog_TransactionType(9);

					// The source row uses the transfer's date and Transfer_FromStoreID, and its
					// quantity is the negated Transfer_Quantiy.
					tlog.setTLog_PostingDate(header.getTransfer_Date());
//        		    有效日期--单据日期
					tlog.setTLog_StoreID(header.getTransfer_FromStoreID());
//        		    门店ID
					tlog.setTLog_ProductSku(history.getProductSku_ID());
//        		    产品ID
					tlog.setTLog_StockQuantity(-history.getTransfer_Quantiy());
//        		    产品数量负值为负库存
					tlog.setTLog_CostPrice(history.getTransfer_Cost());

					tlog.setTLog_PriceOrignial(0.00);

					tlog.setTLog_PricePromotional(0.00);

					tlog.setTLog_PriceSold(history.getTransfer_Price());

					tlog.setTLog_IsLocal((byte)1);

					tlog.setTLog_Status((byte)1);

					tlog.setCreateEntitySync(Modify_ID);

					// The source rows and destination rows are kept in separate lists, so all
					// source rows are inserted before any destination row.
					logOutList.add(tlog);
//	处理IN方进入商的库存
					TransactionLog tlogIn = new TransactionLog();
					tlogIn.setMerchant_ID(Merchant_ID);
//        		    商户号
					tlogIn.setTLog_ID(IDUtil.getID()); 
//					    明细ID主键
					tlogIn.setTLog_AffectStock((byte)1);
//        		    ### 0没有修改库存1修改了库存
					tlogIn.setTLog_TransactionId(header.getTransfer_ID());
//					    该单据相关ID
					tlogIn.setTLog_TransactionNumber(header.getTransfer_Number());
//					    单据号
					tlogIn.setTLog_TransactionType(8);

					// The destination row repeats the source row's values, except for type 8, a
					// new ID and Transfer_ToStoreID as its store.
					tlogIn.setTLog_PostingDate(header.getTransfer_Date());
//        		    有效日期--单据日期
					tlogIn.setTLog_StoreID(header.getTransfer_ToStoreID());
//        		    门店ID
					tlogIn.setTLog_ProductSku(history.getProductSku_ID());
//        		    产品ID
					tlogIn.setTLog_StockQuantity(-history.getTransfer_Quantiy());
//        		    产品数量负值为负库存
					tlogIn.setTLog_CostPrice(history.getTransfer_Cost());

					tlogIn.setTLog_PriceOrignial(0.00);

					tlogIn.setTLog_PricePromotional(0.00);

					tlogIn.setTLog_PriceSold(history.getTransfer_Price());

					tlogIn.setTLog_IsLocal((byte)1);

					tlogIn.setTLog_Status((byte)1);

					tlogIn.setCreateEntitySync(Modify_ID);

					logInList.add(tlogIn);
			}
			SQLiteDatabase sqLiteDatabase = getDatabase();
			sqLiteDatabase.beginTransaction();
			try{
				// Unlike the stock methods, this one passes the caller's full header object to
				// SqlUtil for the local-update SQL.
				SqlUtil sqlUtil=new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, header);
				sqLiteDatabase.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
				
				// The parameters match the placeholders in order: modify time, user ID,
				// Transfer_ID.
				sqLiteDatabase.execSQL(UPDATE_TRANSFERHEAD,new Object[]{Modify_DT,Modify_ID,header.getTransfer_ID()});

				for(TransactionLog tr:logOutList){
					SqlUtil util=new SqlUtil(SqlUtil.SqlType.INSERT, tr);
					// SqlUtil in INSERT mode gives the statement text and a positional parameter
					// list for each log row.
					sqLiteDatabase.execSQL(util.getSqlBuffer().toString(), util.getParam().toArray());
				}
				for(TransactionLog tr:logInList){
					SqlUtil util=new SqlUtil(SqlUtil.SqlType.INSERT, tr);
					sqLiteDatabase.execSQL(util.getSqlBuffer().toString(), util.getParam().toArray());
				}
//							sync
				S_Sync_UploadDaoImpl us=new S_Sync_UploadDaoImpl();
				// Two upload records are added per posting: one named after TransactionLog and one
				// named after Transfer_Header.
				S_Sync_Upload  uploadlog=new S_Sync_Upload(TransactionLog.class.getSimpleName());
				us.insert(uploadlog);
				S_Sync_Upload  uploadHeader=new S_Sync_Upload(Transfer_Header.class.getSimpleName());
				us.insert(uploadHeader);
				sqLiteDatabase.setTransactionSuccessful();
				return true;
			}catch(SQLException e){
				e.printStackTrace();
				return false;
			}finally{
				LogUtils.i("删除成功!");
				// endTransaction commits only if setTransactionSuccessful ran. calStock then runs
				// either way.
				sqLiteDatabase.endTransaction();
				StockcalManager.getInstance().calStock();
			}
	}
	 
	  public static final String SELECTSTORENAME="SELECT s.Store_Name  AS ToStoreName FROM Transfer_Header AS th" +
				" INNER JOIN Store AS s ON th.Merchant_ID = s.Merchant_ID AND th.Transfer_ToStoreID = s.Store_ID " +
				"WHERE th.Transfer_ID=<调拨ID>";
		@Override
		public String GetStoreName(long transferID) {
			// Returns the Store_Name of the transfer's destination store, or null when the join
			// finds no row.
			String StoreName =null;
			Cursor c=null;
			try {
				// The ID is placed into the SQL as text in place of the placeholder. Only the
				// first matching row is read.
				String SqlStr=SELECTSTORENAME.replace("<调拨ID>", transferID+"");
				c=getDatabase().rawQuery(SqlStr, null);
				if(c.moveToNext()){
					StoreName=c.getString(c.getColumnIndex("ToStoreName"));
				}
			}finally{
				if(c!=null){
					c.close();
				}
			}
			return StoreName;
		}
	 
	 @Override
		public boolean CreateTransfer(Transfer transfer) {
		 // CreateTransferEntity turns the UI Transfer into the header, the detail list and the log
		 // list that InsertTransfer receives.
		 CreateTransferEntity entity=new CreateTransferEntity(transfer);
			Transfer_Header header=entity.getHeader();
			ArrayList<Transfer_Detail> detailList=entity.getDetailList();
			ArrayList<TransactionLog> logList=entity.getLogList();
			SQLiteDatabase sqLiteDatabase=getDatabase();
			sqLiteDatabase.beginTransaction();
			try{
				// InsertTransfer runs only when the entity built a log list. A null list returns
				// true without calling it and without setting the transaction successful.
				if(logList!=null){
					TransferManager.InsertTransfer(header, detailList, logList);
					sqLiteDatabase.setTransactionSuccessful();
					LogUtils.i("调拨事务创建成功!");
					return true;
				}else{
					return true;
				}
			}catch (Exception e) {
				e.printStackTrace();
			}finally{
				sqLiteDatabase.endTransaction();
				// Stock is recomputed after every call, whether it committed or not.
				StockcalManager.getInstance().calStock();//重新计算库存
			}
			return false;
		}
//		获取调出店名称
		 public static final String SELECTFROMSTORENAME="SELECT s.Store_Name AS FromStoreName FROM Transfer_Header AS th" +
					" INNER JOIN Store AS s ON th.Merchant_ID = s.Merchant_ID AND th.Transfer_FromStoreID = s.Store_ID " +
					"WHERE th.Transfer_ID=<调拨单号>";
		@Override
		public String GetFromStoreName(long transferID) {
			// Same as GetStoreName, but it joins on Transfer_FromStoreID, so it returns the source
			// store's name, or null when no row matches.
			String FromStoreName =null;
			Cursor c=null;
			try {
				String SqlStr=SELECTFROMSTORENAME.replace("<调拨单号>", transferID+"");
				c=getDatabase().rawQuery(SqlStr, null);
				if(c.moveToNext()){
					FromStoreName=c.getString(c.getColumnIndex("FromStoreName"));
				}
			}finally{
				if(c!=null){
					c.close();
				}
			}
			return FromStoreName;
		}
}
