package com.misatec.cs.biz.refund.dao;

import com.misatec.cs.biz.refund.V_SOHeader;

/**
 * SO单视图访问数据访问对象接口
 */
public interface V_SOHeaderDao {
	/**
	 * 获取销售退货单视图
	 * @param SO_ID 销售退货单ID
	 * @return V_SOHeader
	 */
	public V_SOHeader getV_SOHeaderBySO_ID(long SO_ID);
}
