/*
 * Product image upload; constructor order is merchant, image, product, unlike ImgProductParam's
 * merchant, product, image.
 */
package com.misatec.cs.entities.api;

public class ProductImgParam  {
	public int Merchant_ID;
	public String ImgCode;
	public long Product_ID;

	public ProductImgParam(int merchant_ID, String imgCode, long product_ID) {
		Merchant_ID = merchant_ID;
		ImgCode = imgCode;
		Product_ID = product_ID;
	}

}
