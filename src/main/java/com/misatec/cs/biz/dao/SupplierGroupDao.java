/*
 * Declares a lookup of one supplier group, where the query returns only the SupplierGroup_ID of a
 * single row with SupplierGroup_Type 1.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.SupplierGroup;

public interface SupplierGroupDao extends BaseDao{
    public final static String SUPPLIERGROUP_SELECT = "SELECT  SupplierGroup_ID  FROM SupplierGroup  WHERE SupplierGroup_Type = 1 limit 1";
    SupplierGroup getSingleSupplierGroup();
}
