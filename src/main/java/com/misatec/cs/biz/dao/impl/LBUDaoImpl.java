/*
 * Reads the LBU_ID column of every LBU row from the merchant database chosen at construction and
 * returns the values as a list.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.LBUDao;
import com.misatec.cs.entities.LBU;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;

public class LBUDaoImpl extends BaseDaoImpl implements LBUDao {

	/**
	 * Binds to the application context and to the merchant of UserManager's current user, so a
	 * current user must exist before this object is created.
	 */
	public LBUDaoImpl() {
		super(StoreApplication.getContext(), UserManager.getInstance().getCurrentUser().getMerchant_ID());
	}
	
	@Override
	public void insert(LBU obj) {}

	@Override
	public void update(LBU obj) {}

	@Override
	public void delete(LBU obj) {}

	@Override
	public ArrayList<LBU> getAllLBU() {
		return null;
	}

	
	private final String SELECT_LBU_ID = "SELECT l.LBU_ID FROM LBU AS l";

	@Override
	public ArrayList<Integer> getAllLBUID() {
		ArrayList<Integer> listLbuId = new ArrayList<Integer>();
		
		SQLiteDatabase database = getDatabase();
		Cursor cursor = database.rawQuery(SELECT_LBU_ID, null);

		// Each row adds one integer, so an empty LBU table gives an empty list rather than null.
		while (cursor.moveToNext()) {
			listLbuId.add(cursor.getInt(cursor.getColumnIndex("LBU_ID")));
		}
		return listLbuId;
	}

}
