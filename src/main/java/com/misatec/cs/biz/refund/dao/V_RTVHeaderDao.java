package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.V_RTVHeader;

/**
 * RTV单视图访问数据访问对象接口
 */
public interface V_RTVHeaderDao {
	/**
	 * 获取采购退货单视图
	 * @param RTV_ID 采购退货单ID
	 * @return V_RTVHeader
	 */
	public V_RTVHeader getV_RTVHeaderByRTV_ID(long RTV_ID);
}
