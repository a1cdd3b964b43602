/*
 * Builds, from a UI Transfer, the records for a stock transfer out of the current store: one
 * header, one detail per goods line, and a pair of transaction logs for each line with a nonzero
 * quantity (one out of the source store, one into the target store). The constructor runs
 * setTransfer at once, so the getters return filled objects right after construction. Merchant,
 * store and user come from UserManager, which must hold a current user and store. Each header,
 * detail and log gets its own ID from IDUtil.getID.
 */
package com.misatec.cs.entities.biz;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.biz.sale.V_ProductSkuOnSale;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.entities.Transfer_Detail;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.ui.entity.Transfer;

import java.util.ArrayList;
import java.util.List;

public class CreateTransferEntity 
{
	private Transfer_Header header;
	
	private ArrayList<Transfer_Detail> detailList;
	
	private ArrayList<TransactionLog> logList;
	
	/**
	 * Holds only the detail built last in the loop; TLog and TLogIn likewise hold only the last
	 * out log and the last in log.
	 */
	private Transfer_Detail detail;

	private Transfer mtransfer;
	
	private TransactionLog TLog;
	
	private TransactionLog TLogIn;
	
	private List<V_ProductSkuOnSale> allGoods;
	private V_ProductSkuOnSale goods;

	public ArrayList<Transfer_Detail> getDetailList() {
		return detailList;
	}

	public void setDetailList(ArrayList<Transfer_Detail> detailList) {
		this.detailList = detailList;
	}

	public CreateTransferEntity(Transfer transfer){
		mtransfer = transfer;
		setTransfer();
	}
	
	//新建转帐的方法 
	public void setTransfer(){
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		long storeID = UserManager.getInstance().getCurrentStore().getStore_ID();
		int user_ID = UserManager.getInstance().getCurrentUser().getUser_ID();
		//添加订单
		header = new Transfer_Header();
		header.setMerchant_ID(merchantID);//商户号
		String time = mtransfer.getTime();
		// The flag picks which DateTimeUtil parser reads the time string; the result becomes the
		// header date, which every log later copies as its posting date.
		if(mtransfer.isIsCurTime()){//判断是否为现在实际操作时间
			header.setTransfer_Date(DateTimeUtil.getTimestampFromString(time));
		}else{
			header.setTransfer_Date(DateTimeUtil.getSimpleTimestampFromString(time));
		}
		LogUtils.d("header.getTransfer_Date():"+header.getTransfer_Date());
		// The source store and the header's own store are both the current store; the target store
		// is set further down.
		header.setTransfer_FromStoreID(storeID);
		header.setTransfer_ID(IDUtil.getID());
		header.setTransfer_InStatus((byte)3);
		// The number is built from the ID, so the ID must be set first; every log copies this
		// number.
		header.setTransfer_Number("TT"+header.getTransfer_ID());
		header.setTransfer_OutStatus((byte)3);
		header.setTransfer_Staff(user_ID);
		header.setTransfer_Status((byte)1);
		header.setTransfer_StoreID(storeID);
		//当调拨的目标门店为空，返回
		if(mtransfer.getStore() == null ) 
			return;
		// Reached only when the Transfer has a store. Otherwise the method has already returned,
		// leaving this header without a target store, type or sync stamp, and leaving both lists
		// null.
		header.setTransfer_ToStoreID(mtransfer.getStore().getStore_ID());
		header.setTransfer_Type((byte)2);
		header.setCreateEntitySync(user_ID);
		
		//添加详细单
		if(mtransfer.getGoods() == null ) 
			return;
		// Reached only when goods is non-null; an empty goods list yields empty detail and log
		// lists.
		detailList = new ArrayList<Transfer_Detail>();
		//添加流水
		logList = new ArrayList<TransactionLog>();
		allGoods = mtransfer.getGoods();
		for(int i = 0 ; i < allGoods.size(); i++){
			goods = allGoods.get(i);
			detail = new Transfer_Detail();
			detail.setMerchant_ID(merchantID);
			detail.setProductSku_ID(goods.getProductSku_ID());
			// Sequence numbers run from 1 in goods order.
			detail.setSequence_ID(i+1);
			detail.setTD_ID(IDUtil.getID());
			detail.setTransfer_Cost(goods.getFixed_Cost());
			detail.setTransfer_ID(header.getTransfer_ID());
			detail.setTransfer_Price(goods.getRetail_Price());
			detail.setTransfer_Quantiy(goods.getQuantiy());
			detail.setCreateEntitySync(user_ID);
			detailList.add(detail);
			// Lines with zero quantity are kept as details but get no logs. Example: three goods
			// with quantities 2, 0 and 5 give three details and four logs, two for each nonzero
			// line.
			if(!(detail.getTransfer_Quantiy()>0||detail.getTransfer_Quantiy()<0)) 
				continue;
			
			TLog = new TransactionLog();
			TLog.setMerchant_ID(merchantID);
			TLog.setTLog_ID(IDUtil.getID());
			TLog.setTLog_AffectStock((byte)1);
			TLog.setTLog_TransactionId(header.getTransfer_ID());
			TLog.setTLog_TransactionNumber(header.getTransfer_Number());
			TLog.setTLog_TransactionType(9);//转出
			TLog.setTLog_PostingDate(header.getTransfer_Date());
			// The out log posts against the source store, with the line's quantity as given.
			TLog.setTLog_StoreID(header.getTransfer_FromStoreID());
			TLog.setTLog_ProductSku( detail.getProductSku_ID());
			TLog.setTLog_StockQuantity(detail.getTransfer_Quantiy());
			TLog.setTLog_CostPrice(detail.getTransfer_Cost());
			TLog.setTLog_PriceOrignial(0);
			TLog.setTLog_PricePromotional(0);
			TLog.setTLog_PriceSold(detail.getTransfer_Price());// 使用实际售价
			TLog.setTLog_IsLocal((byte)1);// 标记为本地未提交
			TLog.setTLog_Status((byte)1);
			TLog.setCreateEntitySync(user_ID);
			logList.add(TLog);

			//添加流水
			TLogIn = new TransactionLog();
			TLogIn.setMerchant_ID(merchantID);
			TLogIn.setTLog_ID(IDUtil.getID());
			TLogIn.setTLog_AffectStock((byte)1);
			TLogIn.setTLog_TransactionId(header.getTransfer_ID());
			TLogIn.setTLog_TransactionNumber(header.getTransfer_Number());
			TLogIn.setTLog_TransactionType(8);//转进
			TLogIn.setTLog_PostingDate(header.getTransfer_Date());
			// The in log mirrors the out log field for field except for type 8 and the target
			// store, so both logs carry the same quantity and sign.
			TLogIn.setTLog_StoreID(header.getTransfer_ToStoreID());
			TLogIn.setTLog_ProductSku( detail.getProductSku_ID());
			TLogIn.setTLog_StockQuantity(detail.getTransfer_Quantiy());
			TLogIn.setTLog_CostPrice(detail.getTransfer_Cost());
			TLogIn.setTLog_PriceOrignial(0);
			TLogIn.setTLog_PricePromotional(0);
			TLogIn.setTLog_PriceSold(detail.getTransfer_Price());// 使用实际售价
			TLogIn.setTLog_IsLocal((byte)1);// 标记为本地未提交
			TLogIn.setTLog_Status((byte)1);
			TLogIn.setCreateEntitySync(user_ID);
			logList.add(TLogIn);
		}
			
	}
	
	public Transfer_Detail getDetail() {
		return detail;
	}

	public void setDetail(Transfer_Detail detail) {
		this.detail = detail;
	}

	public Transfer_Header getHeader() {
		return header;
	}

	public void setHeader(Transfer_Header header) {
		this.header = header;
	}

	public TransactionLog getTLog() {
		return TLog;
	}

	public void setTLog(TransactionLog tLog) {
		TLog = tLog;
	}

	public ArrayList<TransactionLog> getLogList() {
		return logList;
	}

	public void setLogList(ArrayList<TransactionLog> logList) {
		this.logList = logList;
	}
}
