/*
 * Result whose Data string carries the image's digital signature.
 */
package com.misatec.cs.entities.api;

/**
 * 操作返回结果图片数字签名
 * 
 *
 */
public class ImgResult extends BaseResult {

	private static final long serialVersionUID = 6612968357372735065L;

	public String Data;// 图片数字签名

}
