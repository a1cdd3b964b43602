/*
 * Builds the records for removing a product's stock from the current store: one stock header, one
 * stock detail carrying the goods' full amount, cost and sell price, and one transaction log that
 * copies them. The constructor runs setStockAndTransaction immediately, so the getters return
 * filled objects afterwards. Merchant, store and user come from UserManager, which must hold a
 * current user and store. Each record gets its own ID from IDUtil.getID.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.Stock_Detail;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.ui.entity.Goods;

public class DeleteProductEntity {
	
	private Stock_Header stock_Header;
	
	private Stock_Detail stock_Detail;
	
	private TransactionLog transactionLog;
	
	private Goods mGoods;

	public DeleteProductEntity(Goods goods){
		mGoods = goods;
		setStockAndTransaction();
	}
	
	/*
	 * 设定库存单和流水
	 */
	private void setStockAndTransaction(){
		
		int merchantID = UserManager.getInstance().getCurrentUser().getMerchant_ID();
		long storeID = UserManager.getInstance().getCurrentStore().getStore_ID();
		int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
		
		stock_Header = new Stock_Header();
		stock_Header.setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
		stock_Header.setMerchant_ID(merchantID);
		stock_Header.setStock_ID(IDUtil.getID());
		// The number is derived from the header ID, so the ID must be set first; the log copies
		// this number.
		stock_Header.setStock_Number("TO" + stock_Header.getStock_ID());
		stock_Header.setStock_Type((byte) 2);
		stock_Header.setStock_TransType((byte) 12);
		stock_Header.setStock_StoreID(storeID);
		// The time is read once here; the log reuses it as its posting date, so header and log
		// share one timestamp.
		stock_Header.setStock_TransDate(DateTimeUtil.getCurrentTime());
		stock_Header.setStock_TransStaff(userId);
		stock_Header.setStock_Status((byte) 1);
		
		stock_Detail = new Stock_Detail();
		stock_Detail.setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
		stock_Detail.setMerchant_ID(merchantID);
		stock_Detail.setSD_ID(IDUtil.getID());
		stock_Detail.setStock_ID(stock_Header.getStock_ID());
		// There is a single line per header, so the sequence is always 1.
		stock_Detail.setSequence_ID(1);
		stock_Detail.setProductSku_ID(mGoods.getSkuId());
		stock_Detail.setStock_Quantity(mGoods.getAmount());
		stock_Detail.setStock_Cost(mGoods.getCostPrice());
		stock_Detail.setStock_Price(mGoods.getSellPrice());
		// 增加流水
		transactionLog = new TransactionLog();
		transactionLog.setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
		transactionLog.setMerchant_ID(merchantID);
		transactionLog.setTLog_ID(IDUtil.getID());
		transactionLog.setTLog_AffectStock((byte) 1);
		transactionLog.setTLog_TransactionId(stock_Header.getStock_ID());
		transactionLog.setTLog_TransactionNumber(stock_Header.getStock_Number());
		// Type 11 is the same log type that UpdateProductEntity uses for its entry holding the
		// original quantity.
		transactionLog.setTLog_TransactionType(11);
		transactionLog.setTLog_PostingDate(stock_Header.getStock_TransDate());
		transactionLog.setTLog_StoreID(storeID);
		transactionLog.setTLog_ProductSku(stock_Detail.getProductSku_ID());
		// Quantity, cost and price are read back from the detail, so the log always matches it.
		transactionLog.setTLog_StockQuantity(stock_Detail.getStock_Quantity());
		transactionLog.setTLog_CostPrice(stock_Detail.getStock_Cost());
		transactionLog.setTLog_PriceSold(stock_Detail.getStock_Price());
		transactionLog.setTLog_IsLocal((byte) 1);// 标记为本地未提交
		transactionLog.setTLog_Status((byte) 1);
	}

	public Stock_Header getStock_Header() {
		return stock_Header;
	}

	public void setStock_Header(Stock_Header stock_Header) {
		this.stock_Header = stock_Header;
	}

	public Stock_Detail getStock_Detail() {
		return stock_Detail;
	}

	public void setStock_Detail(Stock_Detail stock_Detail) {
		this.stock_Detail = stock_Detail;
	}

	public TransactionLog getTransactionLog() {
		return transactionLog;
	}

	public void setTransactionLog(TransactionLog transactionLog) {
		this.transactionLog = transactionLog;
	}
}
