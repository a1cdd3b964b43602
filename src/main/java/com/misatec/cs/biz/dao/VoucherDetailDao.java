package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.VoucherDetail;

/** 传票子表的Dao层接口*/
public interface VoucherDetailDao extends BaseDao {

    /** 插入传票子表 */
    boolean InsertVoucherDetail(VoucherDetail detail);
}
