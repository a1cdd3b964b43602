/*
 * Gathers what createReturnSOHeader posts to build a return order: the merchant, user, VIP and
 * store ids, the date, the type, the order id, the actual amount and the returned product lines.
 * There is no explicit constructor, so callers start from default values and fill each one through
 * setters before sending.
 */
package com.misatec.cs.biz.api.salesreturn;

import com.misatec.cs.entities.EntityBase;

import java.sql.Timestamp;
import java.util.List;

public class CreateReturnSOHeaderParam extends EntityBase {
	private static final long serialVersionUID = 7564247897390264288L;
	private int Merchant_ID;
    private int User_ID;
    private long VIP_ID;
    private long Store_ID;
    private Timestamp SO_Date;
    private int SO_Type;
    private long SO_ID;
    private double SO_ActualAmount;
    /**
     * Entries are this package's ParamSellersProduct, each giving a SKU id, quantity, cost,
     * original price and promotional price. The list is stored by reference without copying.
     */
    private List<ParamSellersProduct> SellersProduct;

	public int getMerchant_ID() {
		return Merchant_ID;
	}
	public void setMerchant_ID(int merchant_ID) {
		Merchant_ID = merchant_ID;
	}
	public int getUser_ID() {
		return User_ID;
	}
	public void setUser_ID(int user_ID) {
		User_ID = user_ID;
	}
	public long getVIP_ID() {
		return VIP_ID;
	}
	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}
	public long getStore_ID() {
		return Store_ID;
	}
	public void setStore_ID(long store_ID) {
		Store_ID = store_ID;
	}
	public Timestamp getSO_Date() {
		return SO_Date;
	}
	public void setSO_Date(Timestamp sO_Date) {
		SO_Date = sO_Date;
	}
	public int getSO_Type() {
		return SO_Type;
	}
	public void setSO_Type(int sO_Type) {
		SO_Type = sO_Type;
	}
	public List<ParamSellersProduct> getSellersProduct() {
		return SellersProduct;
	}
	public void setSellersProduct(List<ParamSellersProduct> sellersProduct) {
		SellersProduct = sellersProduct;
	}
	public long getSO_ID() {
		return SO_ID;
	}
	public void setSO_ID(long sO_ID) {
		SO_ID = sO_ID;
	}
	public double getSO_ActualAmount() {
		return SO_ActualAmount;
	}
	public void setSO_ActualAmount(double sO_ActualAmount) {
		SO_ActualAmount = sO_ActualAmount;
	}
}
