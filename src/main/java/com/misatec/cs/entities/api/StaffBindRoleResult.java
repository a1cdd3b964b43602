/*
 * Result wrapper whose Data is the Staff record as it stands after the role binding.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.Staff;

public class StaffBindRoleResult extends BaseResult {// 客户绑定角色

	private static final long serialVersionUID = 29442148572114666L;

	public Staff Data;// 操作后的Staff[包含Role List]
}
