/*
 * Lists the permission modules as constants that module rows are matched to by name.
 */
package com.misatec.cs.define;

/**
 * Permission modules. Each constant's name is the Module_Code text that S_Module rows carry, so
 * valueOf turns a module row into its constant.
 */
public enum Module_Code {
	/**
	 * A row whose code differs from every constant in case or spelling makes valueOf throw
	 * IllegalArgumentException.
	 */
	Purchase,
	Sale,
	Report,
	Stock,
	Analysis,
	Invent,
	Return,
	Settle,
	Balance,
	ProductGroup,
	Transfer,
	StockOut,
	StockIn,
	Store,
	Staff,
	Role,
	Vendor,
	PurchaseReturn,
	SaleReturn,
	VipSettle,
	VendorSettle,
	CreateGoods,
	Vip,
	MoreFunction
}
