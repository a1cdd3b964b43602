/*
 * Saves transfer headers and reads them back a page at a time for the store that was current when
 * the DAO was built. A save goes through the inherited insert-or-update and is then followed by an
 * S_Sync_Upload record named Transfer_Header. Each reader fills a SQL template by text replacement
 * of store ID, page size and page index, then maps the rows to Transfer_Header through
 * SQLiteUtil.getQueryList on the inherited database. The readers differ only in direction (source
 * or destination store), in table versus view, and in an optional Transfer_Status filter.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.S_Sync_UploadDao;
import com.misatec.cs.biz.dao.TransferHeadDao;
import com.misatec.cs.entities.S_Sync_Upload;
import com.misatec.cs.entities.Transfer_Header;
import com.misatec.cs.orm.SQLiteUtil;

import java.util.List;

public class TransferHeadDaoImpl extends BaseDaoImpl implements
		TransferHeadDao {

	S_Sync_UploadDao daoImpl = new S_Sync_UploadDaoImpl();
	/**
	 * Read once, when the instance is created, so every query of this instance uses that store
	 * even if the current store changes later; construction needs UserManager to already have a
	 * current store.
	 */
	long store_ID = UserManager.getInstance().getCurrentStore().getStore_ID();

	@Override
	public void InsertTransferHeader(Transfer_Header header) {
		insertOrUpdateObject(header);
		S_Sync_Upload s_Sync_Upload =new S_Sync_Upload(Transfer_Header.class.getSimpleName());
		daoImpl.insert(s_Sync_Upload);
	}


	@Override
	public List<Transfer_Header> GetAllTransferHeader(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Reads the V_TransferHeader view rather than the table, with no status filter; pageIndex
		// is 1-based, so pageSize 20 and pageIndex 3 give LIMIT 20 OFFSET (3-1)*20 = 40, the 41st
		// to 60th rows by descending Transfer_ID.
		String transferHeaderSQL = "SELECT * FROM V_TransferHeader AS th WHERE th.Transfer_FromStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		// String.replace substitutes every occurrence, so both uses of the page-size token, in
		// LIMIT and in the OFFSET expression, get the same value.
		transferHeaderSQL = transferHeaderSQL.replace("<当前门店>", String.valueOf(store_ID));
		transferHeaderSQL = transferHeaderSQL.replace("<pageSize>",
				String.valueOf(pageSize));
		transferHeaderSQL = transferHeaderSQL.replace("<pageIndex>",
				String.valueOf(pageIndex));
		// Stays null if reflective row mapping throws, so callers get null rather than an empty
		// list in that case; otherwise the result is whatever getQueryList built.
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,
					transferHeaderSQL, Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

	@Override
	public List<Transfer_Header> GetAllCancleTransfer(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Same paging as GetAllTransferHeader, but against the Transfer_Header table, keeping only
		// rows with Transfer_Status 8 whose source is the current store.
		String sql = "SELECT * FROM Transfer_Header where Transfer_Status=8 AND Transfer_FromStoreID=<当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		sql = sql.replace("<当前门店>", String.valueOf(store_ID));
		sql = sql.replace("<pageSize>", String.valueOf(pageSize));
		sql = sql.replace("<pageIndex>", String.valueOf(pageIndex));
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,sql,Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

	@Override
	public List<Transfer_Header> GetAllNormalTransferHeader(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Table query limited to Transfer_Status 1 with the current store as source; ordering and
		// page arithmetic match the other readers.
		String sql = "SELECT * FROM Transfer_Header where Transfer_Status=1 AND Transfer_FromStoreID=<当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		sql = sql.replace("<当前门店>", String.valueOf(store_ID));
		sql = sql.replace("<pageSize>", String.valueOf(pageSize));
		sql = sql.replace("<pageIndex>", String.valueOf(pageIndex));
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,sql,Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

	@Override
	public List<Transfer_Header> GetAllTransferHeaderAccept(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Receiving-side mirror of GetAllTransferHeader: the view is filtered by
		// Transfer_ToStoreID, so page 1 with size 10 returns the ten highest Transfer_IDs sent to
		// this store.
		String transferHeaderSQL = "SELECT * FROM V_TransferHeader AS th WHERE th.Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		transferHeaderSQL = transferHeaderSQL.replace("<当前门店>", String.valueOf(store_ID));
		transferHeaderSQL = transferHeaderSQL.replace("<pageSize>",
				String.valueOf(pageSize));
		transferHeaderSQL = transferHeaderSQL.replace("<pageIndex>",
				String.valueOf(pageIndex));
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,
					transferHeaderSQL, Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

	@Override
	public List<Transfer_Header> GetAllNormalTransferHeaderAccept(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Receiving-side counterpart of GetAllNormalTransferHeader: status 1, with the current
		// store as destination.
		String sql = "SELECT * FROM Transfer_Header where Transfer_Status=1 AND Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		sql = sql.replace("<当前门店>", String.valueOf(store_ID));
		sql = sql.replace("<pageSize>", String.valueOf(pageSize));
		sql = sql.replace("<pageIndex>", String.valueOf(pageIndex));
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,sql,Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

	@Override
	public List<Transfer_Header> GetAllCancleTransferAccept(int pageSize,
			int pageIndex) {
		SQLiteDatabase db = getDatabase();
		// Receiving-side counterpart of GetAllCancleTransfer: status 8, with the current store as
		// destination.
		String sql = "SELECT * FROM Transfer_Header where Transfer_Status=8 AND Transfer_ToStoreID = <当前门店> ORDER BY Transfer_ID DESC LIMIT <pageSize> OFFSET (<pageIndex>-1)*<pageSize>";
		sql = sql.replace("<当前门店>", String.valueOf(store_ID));
		sql = sql.replace("<pageSize>", String.valueOf(pageSize));
		sql = sql.replace("<pageIndex>", String.valueOf(pageIndex));
		List<Transfer_Header> transferHeaderList = null;
		try {
			transferHeaderList = SQLiteUtil.getQueryList(db,sql,Transfer_Header.class);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		return transferHeaderList;
	}

}
