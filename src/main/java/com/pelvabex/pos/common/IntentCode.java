/*
 * Collects shared constants: String keys for passed data, order type ints, and request and result
 * int codes in the nested classes. Nothing ties the groups together, so equal numbers appear in
 * more than one group.
 */
package com.pelvabex.pos.common;

public class IntentCode {
	
	public static final String REQUEST_CODE = "requestCode"; 
	
	/**
	 * 销售页面选择商品
	 */
	public static final String DATA_SEARCH = "search_goods";
	/**
	 * 销售页面选择商品 是否显示条形码图片
	 */
	public static final String DATA_PRODUCT_BARCODE = "product_barcode";
	/**
	 * 销售页面选择VIP
	 */
	public static final String SALE_CHOOSE_VIP = "sale_choose_vip";
	/**
	 * 采购页面选择供应商
	 */
	public static final String PURCHASE_CHOOSE_SUPPLIER = "purchase_choose_supplier";
	/**
	 * 返回要编辑的关联人对象
	 */
	public static final String CHOOSE_ASSOCIATE = "choose_associate";
	
	/**
	 * 显示作废按钮，true,false
	 */
	public static final String IS_SHOW_VOIDED_BUTTON = "is_show_voided_button";
	
	/** 入库单 */
	public static final int STORAGE_ORDER = 7;
	/** 采购单 */
	public static final int PURCHASE_ORDER = 8;
	/** 销售单 */
	public static final int SALSE_ORDER = 9;
	
	/**
	 * Values 1 to 8 are distinct within this class, but 7 and 8 equal STORAGE_ORDER and
	 * PURCHASE_ORDER, and Result reuses 4 and 5, so a new code only needs to be unique among the
	 * codes it is compared with.
	 */
	public static final class Request {
		/**
		 * 选择商品
		 */
		public static final int CHOOSE_GOODS = 1;
		/**
		 * 选择关联人 - 客户
		 */
		public static final int ASSOCIATE_CUSTOMER = 2;
		/**
		 * 选择关联人 - 供应商
		 */
		public static final int ASSOCIATE_SUPPLIER = 3;
		/**
		 * 入库单 - 搜索商品
		 */
		public static final int SEARCH_GOODS = 4;
		
		/**
		 * 选择员工
		 */
		public static final int CHOOSE_STAFF = 5;
		
		/**
		 * 门店商品分类请求码
		 */
		public static final int CHOOSE_PRODUCT_GROUP = 6;
		
		/**
		 * 选择VIP请求码
		 */
		public static final int CHOOSE_VIP = 7;
		/**
		 * 选择供应商
		 */
		public static final int CHOOSE_SUPPLIER = 8;
	}
	/**
	 *  购物车 完结/退货
	 */
	public static final class Result{
		/**
		 * 完成
		 */
		public static final int CART_FINISH = 5;
		/**
		 * 退货
		 */
		public static final int CART_RETURE = 4;
		
	}
}
