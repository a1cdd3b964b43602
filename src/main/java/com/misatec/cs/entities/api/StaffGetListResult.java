/*
 * Result wrapper that adds to BaseResult a Data list of Staff records.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Staff;

import java.util.List;

public class StaffGetListResult extends BaseResult {// 客户列表,查询Result

	private static final long serialVersionUID = -6521877900369542644L;

	public List<Staff> Data;
}
