package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.VoucherHeader;

/** 传票主表的Dao层接口*/
public interface VoucherHeaderDao extends BaseDao {

    /** 插入传票主表 */
    boolean InsertVoucherHeader(VoucherHeader header);

    /** 更新传票主表 */
    boolean Update(VoucherHeader header);
}
