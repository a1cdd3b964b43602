/*
 * Merchant image upload; the constructor takes the image first and the merchant ID second, the
 * reverse of ImgParam.
 */
package com.misatec.cs.entities.api;

public class MerchantImgUploadParam {
	public int Merchant_ID;
	public String ImgCode;

	public MerchantImgUploadParam(String imgCode,int merchant_ID) {
		Merchant_ID = merchant_ID;
		ImgCode = imgCode;
	}

}
