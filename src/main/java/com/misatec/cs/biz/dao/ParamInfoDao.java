/*
 * Updates one parameter record and returns an int result.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.ParamInfo;

/** 参数 */
public interface ParamInfoDao {
	int update(ParamInfo paramInfo);
}
