/*
 * Sales document headers: the inserts report success, and the lookup by ID comes in two forms, one
 * of which reads through a database the caller supplies.
 */
package com.misatec.cs.biz.dao;

import android.database.sqlite.SQLiteDatabase;

import com.misatec.cs.entities.SO_Header;

import java.util.List;

/** 销售单 */
public interface SO_HeaderDao {
	boolean insert(SO_Header so_Header);
	boolean insertList(List<SO_Header> so_Headers);
	SO_Header getSO_HeaderBySO_ID(SQLiteDatabase db, long SO_ID);
	SO_Header getSO_HeaderBySO_ID(long SO_ID);
}
