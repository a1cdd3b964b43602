/*
 * Result whose Data is one product record, with barcode, name, spec, unit, maker, image URL and
 * three prices kept as doubles.
 */
package com.misatec.cs.entities.api;

import java.sql.Timestamp;

public class ProductGetResult extends BaseResult {

	private static final long serialVersionUID = 1862520238755162921L;

	public DC_ProductVO Data;
	
	/**
	 * Non-static, so instances need an enclosing ProductGetResult.
	 */
	public class DC_ProductVO{
		public int ID;
		public String Barcode;
		public String Name;//名称
		public String Spec;//售规格
		public String Unit;//单位
		public String Manufacturer;//生产厂商
		public String ImageURL;//图片URL
		public double Retail_Price;//零售价
		public double Wholesale_Price;//批发价格
		public double Purchase_Price;//进货价格
		public Timestamp Create_DT;
	}
}
