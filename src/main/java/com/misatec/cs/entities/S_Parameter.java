/*
 * Defines a parameter with a code, name, description and default value, as a plain bean with
 * pass-through accessors. Its int Parameter_ID matches the type of Parameter_ID in
 * S_StoreStaff_Parameter, and Module_ID has the same int type as in S_RoleModule.
 */
package com.misatec.cs.entities;

import com.misatec.cs.orm.annotation.ID;

/**
 * 权限参数表
 */

public class S_Parameter  extends EntitySync{

    private static final long serialVersionUID = -2322252488175040450L;
    @ID
    private int Parameter_ID;
    private String Parameter_Code;
    private String Parameter_Name;
    private String Parameter_Desccription;
    private String Default_Value;
    private int Module_ID;

    public int getParameter_ID() {
        return Parameter_ID;
    }
    public void setParameter_ID(int parameter_ID) {
        Parameter_ID = parameter_ID;
    }
    public String getParameter_Code() {
        return Parameter_Code;
    }
    public void setParameter_Code(String parameter_Code) {
        Parameter_Code = parameter_Code;
    }
    public String getParameter_Name() {
        return Parameter_Name;
    }
    public void setParameter_Name(String parameter_Name) {
        Parameter_Name = parameter_Name;
    }
    public String getParameter_Desccription() {
        return Parameter_Desccription;
    }
    public void setParameter_Desccription(String parameter_Desccription) {
        Parameter_Desccription = parameter_Desccription;
    }
    public String getDefault_Value() {
        return Default_Value;
    }
    /**
     * Default_Value is a String, the same type as Parameter_Value in S_StoreStaff_Parameter, so a
     * default and a per-staff value share one text form. It is null until set.
     */
    public void setDefault_Value(String default_Value) {
        Default_Value = default_Value;
    }
    public int getModule_ID() {
        return Module_ID;
    }
    public void setModule_ID(int module_ID) {
        Module_ID = module_ID;
    }
}
