/*
 * Holds one counted product. It is Serializable, so a whole check can be put into an Intent extra
 * or a Bundle as long as ProductVO can be serialized too.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

/**
 * One inventory check of a single product: the time (IsCurtime tells whether it is the save time
 * or a picked date), the product with its quantity on hand, and the quantity counted.
 */
public class Invent implements Serializable {
	/**
	 * Fixed serialization version that Java compares when it reads a serialized copy back.
	 */
	private static final long serialVersionUID = 1L;

	private String Time;
	private boolean IsCurtime;
	private ProductVO Goods;
	/**
	 * Quantity counted, kept apart from the product's own on-hand figure; comparing the two is
	 * left to callers.
	 */
	private double Onhand_Scan;

	public String getTime() {
		return Time;
	}

	public void setTime(String time) {
		Time = time;
	}

	public boolean isIsCurtime() {
		return IsCurtime;
	}

	public void setIsCurtime(boolean isCurtime) {
		IsCurtime = isCurtime;
	}

	public ProductVO getGoods() {
		return Goods;
	}

	public void setGoods(ProductVO goods) {
		Goods = goods;
	}

	public double getOnhand_Scan() {
		return Onhand_Scan;
	}

	public void setOnhand_Scan(double onhand_Scan) {
		Onhand_Scan = onhand_Scan;
	}
}
