/*
 * Carries one row of statistics report data as plain fields with getters and setters, with no
 * logic linking one field to another. The fields form groups: business figures with plan, actual
 * and remaining amounts; overall quantity, amount, cost and profit totals; a product SKU with name
 * and image; one transaction detail with type, quantity, price and amount; and the VIP, supplier
 * and balance item a row refers to. A report fills only the groups it needs, so unfilled numeric
 * fields read as 0 and unfilled strings as null.
 */
package com.misatec.cs.ui.entity;

public class Statistics extends BaseEntity{
	private static final long serialVersionUID = 8616450424758789441L;
	private long BusinessID;
	private String BusinessName;
	/**
	 * Plan, actual and remaining amounts are each stored as set; RemainAmount is not computed from
	 * the other two here, so a caller that changes one must set the others to keep them
	 * consistent.
	 */
	private double PlanAmount;
	private double ActualAmount;
	private double RemainAmount;
	/**
	 * TotalAmount and TotalAmt are separate fields with their own accessors; writing one leaves
	 * the other unchanged.
	 */
	private double TotalAmount;
	private double TotalAmt;
	private double TotalQty;
	private double TotalCost;
	/**
	 * TotalProfit is stored, not derived from TotalAmt or TotalCost, so it reflects them only if
	 * the caller computes and sets it.
	 */
	private double TotalProfit;
	private long ProductSku_ID;
	private String ProductSku_Name;
	private String ProductSku_Image;
	private long TransDetailID;
	private String TransType;
	private String TransTypeName;
	/**
	 * TransAmount is not recomputed from TransQty times TransPrice; each of the three keeps the
	 * value last set.
	 */
	private double TransQty;
	private double TransPrice;
	private double TransAmount;
	/**
	 * The transaction date is kept as a String in whatever format the caller supplies; nothing
	 * here parses or checks it.
	 */
	private String transdate;
	/**
	 * ID fields are long and default to 0 when a row does not set them, so 0 is what a missing
	 * VIP, supplier or SKU reads as.
	 */
	private long VIP_ID;
	private String VIP_Name;
	private long Supplier_ID;
	private String Supplier_Name;
	private long VD_TransID;
	private String BalanceItem_Name;
	
	public String getTransdate() {
		return transdate;
	}
	public void setTransDate(String transdate) {
		this.transdate = transdate;
	}
	public double getTotalQty() {
		return TotalQty;
	}
	public void setTotalQty(double totalQty) {
		TotalQty = totalQty;
	}
	public double getTotalAmount() {
		return TotalAmount;
	}
	public void setTotalAmount(double totalAmount) {
		TotalAmount = totalAmount;
	}
	public double getTotalAmt() {
		return TotalAmt;
	}
	public void setTotalAmt(double totalAmt) {
		TotalAmt = totalAmt;
	}
	public double getTotalCost() {
		return TotalCost;
	}
	public void setTotalCost(double totalCost) {
		TotalCost = totalCost;
	}
	public double getTotalProfit() {
		return TotalProfit;
	}
	public void setTotalProfit(double totalProfit) {
		TotalProfit = totalProfit;
	}
	public long getBusinessID() {
		return BusinessID;
	}
	public void setBusinessID(long businessID) {
		BusinessID = businessID;
	}
	public String getBusinessName() {
		return BusinessName;
	}
	public void setBusinessName(String associate) {
		BusinessName = associate;
	}
	public double getPlanAmount() {
		return PlanAmount;
	}
	public void setPlanAmount(double planAmount) {
		PlanAmount = planAmount;
	}
	public double getActualAmount() {
		return ActualAmount;
	}
	public void setActualAmount(double actualAmount) {
		ActualAmount = actualAmount;
	}
	public double getRemainAmount() {
		return RemainAmount;
	}
	public void setRemainAmount(double remainAmount) {
		RemainAmount = remainAmount;
	}
	public long getProductSku_ID() {
		return ProductSku_ID;
	}
	public void setProductSku_ID(long productSku_ID) {
		ProductSku_ID = productSku_ID;
	}
	public String getProductSku_Name() {
		return ProductSku_Name;
	}
	public void setProductSku_Name(String productSku_Name) {
		ProductSku_Name = productSku_Name;
	}
	public String getProductSku_Image() {
		return ProductSku_Image;
	}
	public void setProductSku_Image(String productSku_Image) {
		ProductSku_Image = productSku_Image;
	}
	public long getTransDetailID() {
		return TransDetailID;
	}
	public void setTransDetailID(long transDetailID) {
		TransDetailID = transDetailID;
	}
	public String getTransType() {
		return TransType;
	}
	public void setTransType(String transType) {
		TransType = transType;
	}
	public String getTransTypeName() {
		return TransTypeName;
	}
	public void setTransTypeName(String transTypeName) {
		TransTypeName = transTypeName;
	}
	public double getTransQty() {
		return TransQty;
	}
	public void setTransQty(double transQty) {
		TransQty = transQty;
	}
	public double getTransPrice() {
		return TransPrice;
	}
	public void setTransPrice(double transPrice) {
		TransPrice = transPrice;
	}
	public double getTransAmount() {
		return TransAmount;
	}
	public void setTransAmount(double transAmount) {
		TransAmount = transAmount;
	}
	public long getVIP_ID() {
		return VIP_ID;
	}
	public String getVIP_Name() {
		return VIP_Name;
	}
	public void setVIP_ID(long vIP_ID) {
		VIP_ID = vIP_ID;
	}
	public void setVIP_Name(String vIP_Name) {
		VIP_Name = vIP_Name;
	}
	public long getSupplier_ID() {
		return Supplier_ID;
	}
	public String getSupplier_Name() {
		return Supplier_Name;
	}
	public void setSupplier_ID(long supplier_ID) {
		Supplier_ID = supplier_ID;
	}
	public void setSupplier_Name(String supplier_Name) {
		Supplier_Name = supplier_Name;
	}
	public long getVD_TransID() {
		return VD_TransID;
	}
	public String getBalanceItem_Name() {
		return BalanceItem_Name;
	}
	public void setVD_TransID(long vD_TransID) {
		VD_TransID = vD_TransID;
	}
	public void setBalanceItem_Name(String balanceItem_Name) {
		BalanceItem_Name = balanceItem_Name;
	}
	
}
