/*
 * Declares a lookup of one VIP group, where the query selects only VIPGroup_ID from a single row
 * whose VIPGroup_Type is 1.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.VIPGroup;

public interface VIPGroupDao extends BaseDao{
    public final static String VIPGROUP_SELECT = "SELECT  v.VIPGroup_ID  FROM VIPGroup AS v WHERE v.VIPGroup_Type = 1 limit 1";
    VIPGroup getSingleVIPGroup();
}
