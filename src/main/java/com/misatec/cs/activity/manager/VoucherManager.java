/*
 * Turns a PayOweEntity into one voucher header and its detail rows. VoucherPayEntity builds them
 * for a payment and VoucherReceiveEntity for a receipt. Both public methods hand the result to
 * save, which writes it inside one SQLite transaction on the database that MyDbUtils returns for
 * headerDao's merchant ID. Failure comes back as false, not as an exception, so callers only need
 * to check the boolean.
 */
package com.misatec.cs.activity.manager;

import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.biz.dao.impl.VoucherDetailDaoImpl;
import com.misatec.cs.biz.dao.impl.VoucherHeaderDaoImpl;
import com.misatec.cs.biz.dao.utils.MyDbUtils;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.entities.biz.VoucherPayEntity;
import com.misatec.cs.entities.biz.VoucherReceiveEntity;
import com.misatec.cs.ui.entity.PayOweEntity;
import com.pelvabex.pos.app.StoreApplication;

import java.util.List;

/**
 * service层 收付款
 * 把一次付款（给供应商）或收款（从客户）写成本地的一张单据及其明细，不在UI线程中执行
 */
public class VoucherManager {

	/**
	 * Stores the payment voucher (FP, VH_PR 1) of the bills in p; false when a write fails, and
	 * then nothing is kept.
	 */
	public static boolean payOwe(PayOweEntity p) {
		VoucherPayEntity entity = new VoucherPayEntity(p);
		return save(entity.getVoucherHeader(), entity.getVoucherDetailList());
	}

	/**
	 * Stores the receipt voucher (FR, VH_PR 2) of the bills in p; false when a write fails, and
	 * then nothing is kept.
	 */
	public static boolean ReceiveOwe(PayOweEntity p) {
		VoucherReceiveEntity entity = new VoucherReceiveEntity(p);
		return save(entity.getVoucherHeader(), entity.getVoucherDetailList());
	}

	/**
	 * Inserts the header first and then each detail in list order. An exception from any insert
	 * jumps to the catch and skips setTransactionSuccessful.
	 */
	private static boolean save(VoucherHeader header, List<VoucherDetail> details) {
		VoucherHeaderDaoImpl headerDao = new VoucherHeaderDaoImpl();
		VoucherDetailDaoImpl detailDao = new VoucherDetailDaoImpl();
		SQLiteDatabase db = MyDbUtils.getDbUtils(StoreApplication.getContext(), headerDao.getMerchantID()).getDatabase();
		db.beginTransaction();
		try {
			headerDao.InsertVoucherHeader(header);
			for (VoucherDetail detail : details) {
				detailDao.InsertVoucherDetail(detail);
			}
			// The transaction is marked only after the last detail insert. An empty detail list
			// still commits the header on its own.
			db.setTransactionSuccessful();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			// The finally also runs after both returns, so every beginTransaction is closed. An
			// unmarked transaction ends in a rollback.
			db.endTransaction();
		}
	}
}
