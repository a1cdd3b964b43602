/*
 * Data-access object for ParamInfo whose constructor passes the given context and merchant ID
 * straight to BaseDaoImpl.
 */
package com.misatec.cs.biz.dao.impl;

import android.content.Context;

import com.misatec.cs.biz.dao.ParamInfoDao;
import com.misatec.cs.entities.ParamInfo;

public class ParamInfoDaoImpl extends BaseDaoImpl implements ParamInfoDao {

	public ParamInfoDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}
	
	@Override
	public int update(ParamInfo paramInfo) {
		return 1;
	}

}
