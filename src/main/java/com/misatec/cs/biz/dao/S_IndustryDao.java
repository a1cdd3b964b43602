/*
 * Industry records: insert, update and delete report success, and lookups go by numeric ID or by
 * name.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.S_Industry;

/** 行业 */
public interface S_IndustryDao {
	boolean insert(S_Industry obj);
	boolean update(S_Industry obj);
	boolean delete(S_Industry obj);
	S_Industry getIndustryById(int Industry_ID);
	S_Industry getIndustryByName(String Industry_Name);
}
