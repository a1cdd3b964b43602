/*
 * Create, update, delete and list operations for business units, plus a list of their IDs alone.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.LBU;

import java.util.ArrayList;

/** 经营单元 */
public interface LBUDao {
	void insert(LBU obj);
	void update(LBU obj);
	void delete(LBU obj);
	ArrayList<LBU> getAllLBU();
	ArrayList<Integer> getAllLBUID();
}
