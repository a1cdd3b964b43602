/*
 * Static pass-throughs to RoleAPI for managing a merchant's roles and their module bindings.
 * Request methods send asynchronously and deliver raw JSON to a string callback. Parse methods,
 * one per result type, turn such JSON into typed objects through RoleAPI's generic helper. The
 * caller must pick the parser that matches the request it made, since nothing here links the two.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.RoleAPI;
import com.misatec.cs.entities.api.BatchRoleModuleParam;
import com.misatec.cs.entities.api.RoleCUDResult;
import com.misatec.cs.entities.api.RoleCreateParam;
import com.misatec.cs.entities.api.RoleDeleteParam;
import com.misatec.cs.entities.api.RoleGetListResult;
import com.misatec.cs.entities.api.RoleModuleGetResult;
import com.misatec.cs.entities.api.RoleModuleListResult;
import com.misatec.cs.entities.api.RoleUpdateParam;
import com.misatec.cs.entities.api.ViewRoleModuleGetListResult;

public class RoleManager {

    //创建角色
    public static void createRoleFromApi(RoleCreateParam createParam, RequestCallBack<String> requestCallBack) {
        RoleAPI.createRoleFromAPI(createParam, requestCallBack);
    }

    //删除角色
    public static void deleteRoleFromApi(RoleDeleteParam deleteParam, RequestCallBack<String> requestCallBack) {
        RoleAPI.deleteRoleFromAPI(deleteParam, requestCallBack);
    }

    //修改角色
    public static void updateRoleFromApi(RoleUpdateParam updateParam, RequestCallBack<String> requestCallBack) {
        RoleAPI.updateRoleFromAPI(updateParam, requestCallBack);
    }

    //所有角色
    public static void getAllRolesFromApi(int MerchantID, RequestCallBack<String> requestCallBack) {
        RoleAPI.getRoleFromAPI(MerchantID, requestCallBack);
    }

    /**
     * Despite the FromApi name, this only parses JSON and makes no network call.
     */
    public static RoleGetListResult getAllRolesListFromApi(String jsonResult) {
        return RoleAPI.<RoleGetListResult>getAPIResultFromJson(jsonResult, RoleGetListResult.class);
    }

    public static RoleCUDResult getRoleCudResultFromAPI(String jsonResult) {
        return RoleAPI.<RoleCUDResult>getAPIResultFromJson(jsonResult, RoleCUDResult.class);
    }

    /**
     * Sends a batch role-module binding request; the reply comes back as JSON to requestCallBack.
     */
    public static void batchBindRoleModule(BatchRoleModuleParam param, RequestCallBack<String> requestCallBack) {
        RoleAPI.batchBindRoleModule(param, requestCallBack);
    }

    public static ViewRoleModuleGetListResult getViewRoleModuleResultFromAPI(String jsonResult) {
        return RoleAPI.<ViewRoleModuleGetListResult>getAPIResultFromJson(jsonResult, ViewRoleModuleGetListResult.class);
    }

    /**
     * Overloaded with the String version below: this one sends the request for one role's modules,
     * and the other parses a reply.
     */
    public static void getRoleModuleFromAPI(int MerchantID, long Role_ID, RequestCallBack<String> requestCallBack) {
        RoleAPI.getRoleModule(MerchantID, Role_ID, requestCallBack);
    }

    public static RoleModuleListResult getRoleModuleFromAPI(String jsonResult) {
        return RoleAPI.<RoleModuleListResult>getAPIResultFromJson(jsonResult, RoleModuleListResult.class);
    }

    /**
     * Same JSON source type as the parsers above, but mapped to RoleModuleGetResult instead of the
     * list result.
     */
    public static RoleModuleGetResult getRoleModuleBindFromAPI(String jsonResult) {
        return RoleAPI.<RoleModuleGetResult>getAPIResultFromJson(jsonResult, RoleModuleGetResult.class);
    }
}
