/*
 * Builds the records for a one-item stock count from an Invent at construction time: a count
 * header, a single detail line and, only when the counted quantity differs from the recorded
 * on-hand stock, a transaction log entry. Merchant, store and staff come from UserManager's
 * current user and store. The header is built first because the detail reuses its ID and the log
 * copies its ID, number, date and store. With no difference, getTLog returns null.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.Invent_Detail;
import com.misatec.cs.entities.Invent_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.ui.entity.Invent;

public class CreateInventEntity {
	
	//盘点主单
	private Invent_Header header;
	
	//日志
	private TransactionLog TLog;
	
	//盘点明细单
	private Invent_Detail detail;
	
	//传入的盘点实体
	private Invent mInvent;
		
		public CreateInventEntity(Invent invent){
			mInvent = invent;
			setInvent();
		}
		
	
	private void setInvent(){
		
		// These three values are read once and reused for every record, so the header, detail and
		// log all share the same merchant, store and user.
		int merchantID = 	UserManager.getInstance().getCurrentUser().getMerchant_ID();
		long storeID = 		UserManager.getInstance().getCurrentStore().getStore_ID();
		int user_ID = 		UserManager.getInstance().getCurrentUser().getUser_ID();
		
		//Table Invent_Header
		header = new Invent_Header();
		header.setMerchant_ID(merchantID);
		header.setInvent_ID(IDUtil.getID());
		// The count number is TC followed by the header ID, so ID 5001 gives TC5001.
		header.setInvent_Number("TC"+header.getInvent_ID());
		header.setInvent_StoreID(storeID);
		String mTime = mInvent.getTime();
		// Current-time counts are parsed with getTimestampFromString; all other counts use
		// getSimpleTimestampFromString.
		if(mInvent.isIsCurtime()){
			header.setInvent_Date(DateTimeUtil.getTimestampFromString(mTime));
		}else{
			header.setInvent_Date(DateTimeUtil.getSimpleTimestampFromString(mTime));			
		}
		header.setInvent_Staff(user_ID);
		header.setInvent_Status((byte)1);
		header.setInvent_Type((byte)1);
		header.setCreateEntitySync(user_ID);
		
		//Table Invent_Detail
		detail = new Invent_Detail();
		detail.setMerchant_ID(merchantID);
		detail.setID_ID(IDUtil.getID());
		detail.setInvent_ID(header.getInvent_ID());
		// Only one detail line is created, so its sequence number is always 1.
		detail.setSequence_ID(1);
		detail.setProductSku_ID(mInvent.getGoods().getProductSku_ID());
		detail.setOnhand_Disk(mInvent.getGoods().getOnhand_Quantity());
		detail.setOnhand_Scan(mInvent.getOnhand_Scan());
		// The adjustment is the scanned quantity minus the recorded on-hand quantity. Scanning 12
		// against 10 on record gives +2; scanning 8 gives -2.
		double quantity_Adjust = detail.getOnhand_Scan() - detail.getOnhand_Disk();
		detail.setQuantity_Adjust(quantity_Adjust);
		detail.setUnit_Price(mInvent.getGoods().getRetail_Price());
		detail.setUnit_Cost(mInvent.getGoods().getFixed_Cost());
		detail.setCreateEntitySync(user_ID);
		
		//如果盘点结果 库存有调整
		if(quantity_Adjust>0 || quantity_Adjust<0){
			
			//Table TransactionLog
			TLog = new TransactionLog();
			// A log is built only for a nonzero adjustment; with a zero difference TLog stays
			// null.
			TLog.setMerchant_ID(merchantID);
			TLog.setTLog_ID(IDUtil.getID());
			TLog.setTLog_AffectStock((byte)1);
			TLog.setTLog_TransactionId(header.getInvent_ID());
			TLog.setTLog_TransactionNumber(header.getInvent_Number());
			// The transaction type is fixed at 7 for stock-count log entries.
			TLog.setTLog_TransactionType(7);
			// The posting date is the count date already set on the header.
			TLog.setTLog_PostingDate(header.getInvent_Date());
			TLog.setTLog_StoreID(header.getInvent_StoreID());
			TLog.setTLog_ProductSku(detail.getProductSku_ID());
			// The stock quantity is the signed adjustment, so a shortfall posts a negative
			// quantity.
			TLog.setTLog_StockQuantity(quantity_Adjust);
			TLog.setTLog_CostPrice(mInvent.getGoods().getFixed_Cost());
			TLog.setTLog_PriceOrignial(0.0);
			TLog.setTLog_PricePromotional(0.0);
			TLog.setTLog_PriceSold(mInvent.getGoods().getRetail_Price());
			TLog.setTLog_IsLocal((byte)1);
			TLog.setTLog_Status((byte)1);
			TLog.setCreateEntitySync(user_ID);
			
		}
	}
	
	public Invent_Header getHeader() {
		return header;
	}

	public void setHeader(Invent_Header header) {
		this.header = header;
	}

	public Invent_Detail getDetail() {
		return detail;
	}

	public void setDetail(Invent_Detail detail) {
		this.detail = detail;
	}

	public TransactionLog getTLog() {
		return TLog;
	}

	public void setTLog(TransactionLog tLog) {
		TLog = tLog;
	}

}
