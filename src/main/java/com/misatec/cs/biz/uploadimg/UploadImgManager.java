package com.misatec.cs.biz.uploadimg;

/**
 * @描述:  图片上传的管理类
 *
 */
public class UploadImgManager {
}
