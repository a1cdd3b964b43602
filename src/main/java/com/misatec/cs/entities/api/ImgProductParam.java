/*
 * Ties image data to one merchant and one product or service item; its constructor takes the
 * product before the image, unlike ProductImgParam.
 */
package com.misatec.cs.entities.api;

/**
 * 上传商品或服务等项目图片
 * 
 *
 */
public class ImgProductParam {

	public int Merchant_ID;// 商户ID
	public long Product_ID;// 商品或服务等项目ID
	public String ImgCode;// 图片数据

	public ImgProductParam(int merchant_ID, long product_ID, String imgCode) {
		Merchant_ID = merchant_ID;
		Product_ID = product_ID;
		ImgCode = imgCode;
	}
}
