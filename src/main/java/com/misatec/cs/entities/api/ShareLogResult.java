/*
 * Adds nothing to BaseResult, so a share-log call returns only the inherited fields.
 */
package com.misatec.cs.entities.api;

public class ShareLogResult extends BaseResult{//New增加分享记录
	private static final long serialVersionUID = -7602140496467531013L;
}
