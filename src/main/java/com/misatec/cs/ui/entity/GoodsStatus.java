/*
 * Holds a goods status code and turns it into its display name by looking it up in a string array.
 */
package com.misatec.cs.ui.entity;

import com.misatec.cs.common.utils.ResUtil;
import com.pelvabex.pos.R;

/**
 * 商品状态: 1 on the shelf, 2 off the shelf, 3 off for good. The name is item id - 1 of
 * R.array.product_statu.
 */
public class GoodsStatus {

	private byte id;

	public byte getId() {
		return id;
	}

	public void setId(byte id) {
		this.id = id;
	}

	public String getName() {
		// Id 1 reads item 0; an id of 0 or one past the array throws
		// ArrayIndexOutOfBoundsException.
		return ResUtil.getStringArrays(R.array.product_statu)[id - 1];
	}
}
