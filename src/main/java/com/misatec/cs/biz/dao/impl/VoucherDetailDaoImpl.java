/*
 * Saves a voucher detail through the inherited insert-or-update helper, then records an
 * upload-sync entry tagged with the VoucherDetail simple class name.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.VoucherDetailDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.VoucherDetail;

public class VoucherDetailDaoImpl extends BaseDaoImpl implements VoucherDetailDao {
    S_Sync_UploadDao syncDao;
    public VoucherDetailDaoImpl() {
        syncDao = new S_Sync_UploadDaoImpl();
    }
    @Override
    public boolean InsertVoucherDetail(VoucherDetail detail) {
        insertOrUpdateObject(detail);
        S_Sync_Upload syncUpload = new S_Sync_Upload(VoucherDetail.class.getSimpleName());
        // Returns true once both calls finish without throwing; neither call's result is checked.
        syncDao.insert(syncUpload);
        return true;
    }
}
