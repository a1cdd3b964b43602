/*
 * Describes an industry record as a plain bean. Each field carries an xUtils @Column naming its
 * column, and the project's own @ID marks Industry_ID. The class-level @Table comes from xUtils,
 * not from the orm package that the SD_ and SO_ entities use.
 */
package com.misatec.cs.entities;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.misatec.cs.orm.annotation.ID;

/**
 * 行业
 */
@Table(name = "S_Industry")
public class S_Industry extends EntitySync{
    private static final long serialVersionUID = -5622713158417293649L;
    /**行业ID*/
    @ID
    @Column(column = "Industry_ID")
    private int Industry_ID;
    /**行业名称*/
    @Column(column = "Industry_Name")
    private String Industry_Name;
    /**行业说明*/
    @Column(column = "Industry_Description")
    private String Industry_Description;
    /**行业状态：0无效1有效-1删除*/
    @Column(column = "Industry_Status")
    private byte Industry_Status;

    public int getIndustry_ID() {
        return Industry_ID;
    }

    public void setIndustry_ID(int industry_ID) {
        Industry_ID = industry_ID;
    }

    public String getIndustry_Name() {
        return Industry_Name;
    }

    public void setIndustry_Name(String industry_Name) {
        Industry_Name = industry_Name;
    }

    public String getIndustry_Description() {
        return Industry_Description;
    }

    public void setIndustry_Description(String industry_Description) {
        Industry_Description = industry_Description;
    }

    public byte getIndustry_Status() {
        return Industry_Status;
    }

    /**
     * Any byte is accepted, so the status codes listed on the field are not enforced, and a status
     * that is never set reads 0.
     */
    public void setIndustry_Status(byte industry_Status) {
        Industry_Status = industry_Status;
    }
}
