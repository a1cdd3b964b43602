/*
 * Declares a batch insert that takes a list of transfer detail rows in one call and returns
 * nothing.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Transfer_Detail;

import java.util.List;

/** 库存调拨：调拨单子表Dao接口 */
public interface TransferDetailDao {

    void InsertTransferDetail(List<Transfer_Detail> transferDetails);

}
