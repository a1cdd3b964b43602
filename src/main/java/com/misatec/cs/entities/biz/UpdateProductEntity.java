/*
 * Builds stock records for a product edit in which its cost or amount changed. It makes two
 * parallel sets of header, detail and transaction log: index 0 records the old values and index 1
 * the new ones. The constructor runs setPrice_Change right away. When neither cost nor amount
 * differs, for example when only the sell price changed, no arrays are created and all three
 * getters return null. User, merchant and store come from UserManager, which must hold a current
 * user and store.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.Stock_Detail;
import com.misatec.cs.entities.Stock_Header;
import com.misatec.cs.entities.TransactionLog;
import com.misatec.cs.ui.entity.Goods;

public class UpdateProductEntity {
	/**
	 * When built, the three arrays have length 2 and share indexes: element i of each belongs to
	 * the same step.
	 */
	private Stock_Header[] stock_Header;
	
	private Stock_Detail[] stock_Detail;
	
	private TransactionLog[] transactionLog;
	
	private Goods mGoods;
	
	public UpdateProductEntity(Goods goods){
		mGoods = goods;
		setPrice_Change();
	}
	
	
	/*
	 * 设定库存单和流水
	 */
	private void setPrice_Change(){
		// Example: cost unchanged and amount 5 to 8 builds the records; cost and amount both
		// unchanged builds nothing, even if the sell price changed.
		if(mGoods.getCostPrice()!=mGoods.getNewCostPrice()||mGoods.getAmount()!=mGoods.getNewAmount()){
			stock_Header = new Stock_Header[2]; 
			stock_Detail = new Stock_Detail[2];
			transactionLog = new TransactionLog[2];
			setCostUpdate();
		}
	}
	
	/**
	 * Relies on setPrice_Change having sized the arrays first.
	 */
	private void setCostUpdate(){
		for(int i = 0; i < stock_Header.length;i++){
			stock_Header[i] = new Stock_Header();
			stock_Header[i].setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
			stock_Header[i].setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
			stock_Header[i].setStock_ID(IDUtil.getID());
			// Both headers get the same trans type: 0 when the amount changed, 11 when only the
			// cost changed. Example: amount 5 to 8 gives type 0 on both headers.
			if(mGoods.getAmount()!= mGoods.getNewAmount()){
				stock_Header[i].setStock_TransType((byte) 0);
			}else{
				stock_Header[i].setStock_TransType((byte) 11);
			}
			stock_Header[i].setStock_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
			// Each header reads the current time separately, so the two dates can differ slightly;
			// each log posts with its own header's date.
			stock_Header[i].setStock_TransDate(DateTimeUtil.getCurrentTime());
			stock_Header[i].setStock_TransStaff(UserManager.getInstance().getCurrentUser().getUser_ID());
			stock_Header[i].setStock_Status((byte) 1);
			
			stock_Detail[i] = new Stock_Detail();
			stock_Detail[i].setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
			stock_Detail[i].setMerchant_ID(stock_Header[i].getMerchant_ID());
			stock_Detail[i].setSD_ID(IDUtil.getID());
			stock_Detail[i].setStock_ID(stock_Header[i].getStock_ID());
			stock_Detail[i].setSequence_ID(1);
			stock_Detail[i].setProductSku_ID(mGoods.getSkuId());
			
			transactionLog[i] = new TransactionLog();
			transactionLog[i].setCreateEntitySync(UserManager.getInstance().getCurrentUser().getUser_ID());
			transactionLog[i].setMerchant_ID(stock_Header[i].getMerchant_ID());
			transactionLog[i].setTLog_ID(IDUtil.getID());
			transactionLog[i].setTLog_AffectStock((byte) 1);
			transactionLog[i].setTLog_TransactionId(stock_Header[i].getStock_ID());
			transactionLog[i].setTLog_PostingDate(stock_Header[i].getStock_TransDate());
			transactionLog[i].setTLog_StoreID(stock_Header[i].getStock_StoreID());
			transactionLog[i].setTLog_ProductSku(stock_Detail[i].getProductSku_ID());
			// Index 0 is written like a removal: a "TO" number, log type 11, and the old amount,
			// cost and sell price. Index 1 is written like an intake: a "TI" number, type 10, and
			// the new values. Example: amount 5 to 8 gives quantity 5 and then 8.
			if(i==0){
				//提交原始数量
				stock_Header[i].setStock_Number("TO" + stock_Header[i].getStock_ID());
				stock_Detail[i].setStock_Cost(mGoods.getCostPrice());
				stock_Detail[i].setStock_Price(mGoods.getSellPrice());
				transactionLog[i].setTLog_TransactionType(11);
				stock_Detail[i].setStock_Quantity(mGoods.getAmount());
			}else{
				//提交变更后数量
				stock_Header[i].setStock_Number("TI" + stock_Header[i].getStock_ID());
				stock_Detail[i].setStock_Cost(mGoods.getNewCostPrice());
				stock_Detail[i].setStock_Price(mGoods.getNewSellPrice());
				transactionLog[i].setTLog_TransactionType(10);
				stock_Detail[i].setStock_Quantity(mGoods.getNewAmount());
			}
			// 单号在上面才生成，流水单号须在其后取
			transactionLog[i].setTLog_TransactionNumber(stock_Header[i].getStock_Number());
			transactionLog[i].setTLog_StockQuantity(stock_Detail[i].getStock_Quantity());
			transactionLog[i].setTLog_CostPrice(stock_Detail[i].getStock_Cost());
			transactionLog[i].setTLog_PriceSold(stock_Detail[i].getStock_Price());
			transactionLog[i].setTLog_IsLocal((byte) 1);// 标记为本地未提交
			transactionLog[i].setTLog_Status((byte) 1);
		}	
	}
	public Stock_Header[] getStock_Header() {
		return stock_Header;
	}

	public void setStock_Header(Stock_Header[] stock_Header) {
		this.stock_Header = stock_Header;
	}

	public Stock_Detail[] getStock_Detail() {
		return stock_Detail;
	}

	public void setStock_Detail(Stock_Detail[] stock_Detail) {
		this.stock_Detail = stock_Detail;
	}

	public TransactionLog[] getTransactionLog() {
		return transactionLog;
	}

	public void setTransactionLog(TransactionLog[] transactionLog) {
		this.transactionLog = transactionLog;
	}

}
