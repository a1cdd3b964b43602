/*
 * Pairs a merchant ID with image data, both set by the one constructor.
 */
package com.misatec.cs.entities.api;

public class ImgParam {
	public int Merchant_ID;//商户ID
	public String ImgCode;// 图片数据

	public ImgParam(int merchant_ID, String imgCode) {
		Merchant_ID = merchant_ID;
		ImgCode = imgCode;
	}

}
