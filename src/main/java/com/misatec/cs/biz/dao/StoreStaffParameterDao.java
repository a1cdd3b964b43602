/*
 * Declares one read that returns all V_Parameter records as a list.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.biz.V_Parameter;

import java.util.List;

public interface StoreStaffParameterDao {
	List<V_Parameter> getAllParameter();
}
