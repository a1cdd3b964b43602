/*
 * Result wrapper that adds to BaseResult an ArrayList of S_RoleModule entities in Data.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_RoleModule;

import java.util.ArrayList;

public class RoleModuleGetResult extends BaseResult{//复数实体类集合(批量增加Role Module时，需传入的RoleModule实体类集合)
	private static final long serialVersionUID = 3724574892697634421L;
	
	public ArrayList<S_RoleModule> Data;//RoleModule实体类List
}
