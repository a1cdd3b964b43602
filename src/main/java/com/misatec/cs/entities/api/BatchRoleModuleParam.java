/*
 * Request body pairing a merchant id with a list of S_RoleModule entries. The sole constructor
 * keeps the caller's list object itself, so later changes to that list show here.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_RoleModule;

import java.util.List;

public class BatchRoleModuleParam {
    public int Merchant_ID;
    public List<S_RoleModule> BatchRoleModule;
    
      public BatchRoleModuleParam(int merchant_ID, List<S_RoleModule> batchRoleModule) {
    	  Merchant_ID = merchant_ID;
          BatchRoleModule = batchRoleModule;
      }
}
