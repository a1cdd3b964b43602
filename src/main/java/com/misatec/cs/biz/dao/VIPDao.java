/*
 * Customer storage: single and bulk insert, update, listing, lookup by name with a separate
 * getVipNameCancle lookup, and fuzzy search by text.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.VIP;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户数据库操作. Only customers with VIP_Status 1 are listed; status 2 marks a deleted one.
 */
public interface VIPDao extends BaseDao {
	boolean insert(VIP vip);
	boolean insertList(List<VIP> vips);
	boolean update(VIP vip);
	List<VIP> getListVips();
	VIP getVipName(String name);
	VIP getVipNameCancle(String name);
	ArrayList<VIP> getFuzzyVIP(String search);
}
