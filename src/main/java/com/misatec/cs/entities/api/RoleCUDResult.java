/*
 * Result wrapper whose Data holds the one S_Role that a role change touched.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_Role;

public class RoleCUDResult extends BaseResult{//配置Role基表 result
	private static final long serialVersionUID = 3547642920770248492L;
	
	public S_Role Data;//Role实体类,仅返回此条记录
}
