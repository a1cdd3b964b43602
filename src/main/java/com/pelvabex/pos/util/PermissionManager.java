/*
 * Sorts the user's permitted modules, read from UserManager's module list, into the groups each
 * screen shows, and maps module codes to drawable icons. The static getters filter that list by
 * switching on each module's code, so only codes named in a case pass, in list order. A null code
 * would make such a switch throw NullPointerException. Grouped getters first turn the list into a
 * code-to-module map and then pick codes in a fixed order, so group order comes from the code, not
 * the list. Icon lookups turn a code into a position and build a drawable name from it at run
 * time.
 */
package com.pelvabex.pos.util;

import android.content.Context;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.define.Module_Code;
import com.misatec.cs.ui.entity.Module;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description 权限控制
 */
public class PermissionManager {
    /**
     * Only createModule reads this context, to resolve name strings; the other methods never use
     * it.
     */
    public Context mContext;

    public PermissionManager(Context context){
        this.mContext=context;
    }
    /*
   * 获取首页模块icon id
   * @param Module_Code type
   */
    public static int getHomeModuleIconId(Module_Code type){
        // Builds a name such as ic_goods_1 for Sale and asks the resources for its id by name. A
        // code with no case gives position -1, so the name becomes ic_goods_-1, which Android's
        // getIdentifier answers with 0 when no such drawable exists.
        return ResUtil.getDrawableId(String.format("ic_goods_%d",getHomeModuleResPosition(type)));
    }
    /**
     * Same lookup with the ic_function_ prefix; for example, Stock maps to 17 and so to
     * ic_function_17.
     */
    public static int getFunctionModuleIconId(Module_Code type){
        return ResUtil.getDrawableId(String.format("ic_function_%d",getFunctionModuleResPosition(type)));
    }
    /**
     * Same lookup with the ic_business_ prefix, over the four codes CreateGoods, Sale, Vip and
     * MoreFunction.
     */
    public static int getBusinessModuleIconId(Module_Code type){
        return ResUtil.getDrawableId(String.format("ic_business_%d",getbusinessModuleResPosition(type)));
    }
    /*
    * 获取首页模块资源所对应的position
    * @param Module_Code type
    * */
    private static int getHomeModuleResPosition(Module_Code type){
       // Stays -1 for every code not listed below; the numbers must match the suffixes of the
       // ic_goods_ drawables.
       int result=-1;
        switch (type){
            case Purchase:
                result=0;
                break;
            case Sale:
                result=1;
                break;
            case Report:
                result=2;
                break;
            case Stock:
                result=3;
                break;
            case Analysis:
                result=4;
                break;
            case Invent:
                result=5;
                break;
            case Return:
                result=6;
                break;
            case Settle:
                result=7;
                break;
        }
        return result;
    }
    /*
    * 获取其他功能资源所对应的position
     * @param Module_Code type
    * */
    private static int getFunctionModuleResPosition(Module_Code type){
        // Positions 0 to 17 follow the suffixes of the ic_function_ drawables, not the order of
        // any group built below; unmatched codes keep -1.
        int result=-1;
        switch (type){
            case Balance:
                result=0;
                break;
            case ProductGroup:
                result=1;
                break;
            case Transfer:
                result=2;
                break;
            case StockOut:
                result=3;
                break;
            case StockIn:
                result=4;
                break;
            case Store:
                result=5;
                break;
            case Staff:
                result=6;
                break;
            case Role:
                result=7;
                break;
            case Report:
                result=8;
                break;
            case Analysis:
                result=9;
                break;
            case Invent:
                result=10;
                break;
            case Purchase:
                result=11;
                break;
            case Vendor:
                result=12;
                break;
            case PurchaseReturn:
                result=13;
                break;
            case SaleReturn:
                result=14;
                break;
            case VipSettle:
                result=15;
                break;
            case VendorSettle:
                result=16;
                break;
            case Stock:
                result=17;
                break;
        }
        return result;
    }

    /*
     * 获取商品助手资源所对应的position
     * @param Module_Code type
     * */
    private static int getbusinessModuleResPosition(Module_Code type){
        // Unmatched codes keep -1, which gives a drawable name such as ic_business_-1.
        int result=-1;
        switch (type){
            case CreateGoods:
                result=0;
                break;
            case Sale:
                result=1;
                break;
            case Vip:
                result=2;
                break;
            case MoreFunction:
                result=3;
                break;
        }
        return result;
    }
    /**
     * desc:首页权限模块
     * @return ArrayList<Module>
     */
    public static ArrayList<Module> getHomePageModule(){
        ArrayList<Module> result = new ArrayList<Module>();
        // Reads the shared list on each call, so the result follows whatever UserManager holds at
        // that moment.
        ArrayList<Module> allModule = UserManager.getInstance().getListModule();
        for(int i = 0; i < allModule.size(); i++){
            Module module = allModule.get(i);
            // Keeps the same eight codes that getHomeModuleResPosition gives icon positions to, in
            // list order; every other code is dropped.
            switch (module.getModule_Code()){
                case Purchase:
                case Sale:
                case Report:
                case Stock:
                case Analysis:
                case Invent:
                case Return:
                case Settle:
                    result.add(module);
                    break;
            }
        }

        return  result;
    }

    /**
     * 获取主页可扫码功能模块的ID
     * @return
     */
    public static ArrayList<Module_Code> getMainScanModuleCode(){
        ArrayList<Module_Code> result = new ArrayList<Module_Code>();
        ArrayList<Module> allModule = UserManager.getInstance().getListModule();
        for(int i = 0; i < allModule.size(); i++){
            Module module = allModule.get(i);
            // Collects codes rather than modules: Purchase, Sale, Stock and Invent, in list order,
            // with one entry per matching module.
            switch (module.getModule_Code()){
                case Purchase:
                case Sale:
                case Stock:
                case Invent:
                    result.add(module.getModule_Code());
                    break;
            }
        }
        return result;
    }

    /**
     * desc：获取其他功能模块列表
     * @return ArrayList<ArrayList<Module>>
     */
    public ArrayList<ArrayList<Module>> getFunctionModule(){
        // Outer indexes are fixed as 0 sale, 1 purchase, 2 stock and 3 base settings. A group the
        // user has no rights for is still added as an empty list, so the outer size is always
        // four.
        ArrayList<ArrayList<Module>> result = new ArrayList<ArrayList<Module>>();

        ArrayList<Module> saleModule = getSaleModule();
        ArrayList<Module> purchaseModule = getPurchaseModule();
        ArrayList<Module> stockModule = getStockModule();
        ArrayList<Module> baseModule = getBaseModule();

        result.add(saleModule);
        result.add(purchaseModule);
        result.add(stockModule);
        result.add(baseModule);

        return result;
    }

    /**
     * desc:销售
     * @return ArrayList<Module>
     */
    public ArrayList<Module> getSaleModule(){
        ArrayList<Module> result = new ArrayList<Module>();
        // Each group getter rebuilds this map from the list, so getFunctionModule converts the
        // list four times.
        HashMap<Module_Code,Module> allModuleMap = getAllModuleMap();
        // The containsKey guards skip codes the user lacks; when both are present, SaleReturn
        // always comes before VipSettle.
        if(allModuleMap.containsKey(Module_Code.SaleReturn)){
            result.add(allModuleMap.get(Module_Code.SaleReturn));
        }
        if(allModuleMap.containsKey(Module_Code.VipSettle)){
            result.add(allModuleMap.get(Module_Code.VipSettle));
        }
        return result;
    }
    /**
     * desc:采购
     * @return ArrayList<Module>
     */
    public ArrayList<Module> getPurchaseModule(){
        ArrayList<Module> result = new ArrayList<Module>();
        HashMap<Module_Code,Module> allModuleMap = getAllModuleMap();
        // The order here is Purchase, PurchaseReturn, VendorSettle, whatever the list order.
        if(allModuleMap.containsKey(Module_Code.Purchase)){
            result.add(allModuleMap.get(Module_Code.Purchase));
        }
        if(allModuleMap.containsKey(Module_Code.PurchaseReturn)){
            result.add(allModuleMap.get(Module_Code.PurchaseReturn));
        }
        if(allModuleMap.containsKey(Module_Code.VendorSettle)){
            result.add(allModuleMap.get(Module_Code.VendorSettle));
        }
        return result;
    }
    /**
     * desc:库存功能模块
     * @return ArrayList<Module>
     */
    public ArrayList<Module> getStockModule(){
        ArrayList<Module> result = new ArrayList<Module>();
        HashMap<Module_Code,Module> allModuleMap = getAllModuleMap();
        // The six stock codes are appended in this fixed order; for example, a user with only
        // Stock and Invent gets [Invent, Stock].
        if(allModuleMap.containsKey(Module_Code.Invent)){
            result.add(allModuleMap.get(Module_Code.Invent));
        }
        if(allModuleMap.containsKey(Module_Code.Transfer)){
            result.add(allModuleMap.get(Module_Code.Transfer));
        }
        if(allModuleMap.containsKey(Module_Code.StockOut)){
            result.add(allModuleMap.get(Module_Code.StockOut));
        }
        if(allModuleMap.containsKey(Module_Code.StockIn)){
            result.add(allModuleMap.get(Module_Code.StockIn));
        }
        if(allModuleMap.containsKey(Module_Code.Stock)){
            result.add(allModuleMap.get(Module_Code.Stock));
        }
        if(allModuleMap.containsKey(Module_Code.Analysis)){
            result.add(allModuleMap.get(Module_Code.Analysis));
        }
        return result;
    }
    /**
     * desc:基础设置
     * @return ArrayList<Module>
     */
    public ArrayList<Module> getBaseModule(){
        ArrayList<Module> result = new ArrayList<Module>();
                // Same pattern for the six base-setting codes, in the order Store, Staff, Role,
                // Balance, ProductGroup, Vendor.
                HashMap<Module_Code,Module> allModuleMap = getAllModuleMap();
        if(allModuleMap.containsKey(Module_Code.Store)){
             result.add(allModuleMap.get(Module_Code.Store));
        }
        if(allModuleMap.containsKey(Module_Code.Staff)){
            result.add(allModuleMap.get(Module_Code.Staff));
        }
        if(allModuleMap.containsKey(Module_Code.Role)){
            result.add(allModuleMap.get(Module_Code.Role));
        }
        if(allModuleMap.containsKey(Module_Code.Balance)){
            result.add(allModuleMap.get(Module_Code.Balance));
        }
        if(allModuleMap.containsKey(Module_Code.ProductGroup)){
            result.add(allModuleMap.get(Module_Code.ProductGroup));
        }
        if(allModuleMap.containsKey(Module_Code.Vendor)){
            result.add(allModuleMap.get(Module_Code.Vendor));
        }
        return result;
    }
    /**
     * desc:获取所有权限模块的权限
     * @return HashMap<Module_Code,Module>
     */
    public HashMap<Module_Code,Module> getAllModuleMap(){
        ArrayList<Module> allModule = UserManager.getInstance().getListModule();
        HashMap<Module_Code,Module> allModuleMap = new HashMap<Module_Code,Module>();
        for(Module module:allModule){
            // When two modules share a code, the later one in the list replaces the earlier, so
            // the group getters see only the last.
            allModuleMap.put(module.getModule_Code(),module);
        }
        return allModuleMap;
    }
    /**
     * desc:创建model
     * @param code
     * @param string_ID
     * @return Module
     */
    public Module createModule(Module_Code code,int string_ID){
        // Builds a module that is not taken from the user's list; only its code and name are set.
        Module module = new Module();
        module.setModule_Code(code);
        // string_ID must be a string resource id known to mContext, or getString throws
        // Resources.NotFoundException.
        module.setModule_Name(mContext.getString(string_ID));
        return module;
    }
    /**
     * desc:重新排列商品助手模块
     * @return ArrayList<Module>
     */
    public static ArrayList<Module> getBusinessModule(){
        ArrayList<Module> result = new ArrayList<Module>();
        List<Module> allModule = UserManager.getInstance().getListModule();
        for(int i = 0;i<allModule.size();i++){
            Module module = allModule.get(i);
            switch (module.getModule_Code()){
                case CreateGoods:
                    // CreateGoods is inserted at the head and the other matches are appended; for
                    // example, [Sale, CreateGoods, Vip] becomes [CreateGoods, Sale, Vip] before
                    // the extra entry below.
                    result.add(0,module);
                    break;
                case Sale:
                    result.add(module);
                    break;
                case Vip:
                    result.add(module);
                    break;
                case MoreFunction:
                    result.add(module);
                    break;
            }
        }
        // A MoreFunction entry with the fixed label 更多 is always appended last, after any modules
        // taken from the list, so the result is never empty.
        Module module = new Module();
        module.setModule_Code(Module_Code.MoreFunction);
        module.setModule_Name("更多");
        result.add(result.size(),module);
        return result;
    }
}
