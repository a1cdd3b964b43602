/*
 * Connects the associate screens to three sources of data. Remote VIP and supplier calls are
 * passed straight to VIP_API and Supplier_API together with the caller's callback. Local reads and
 * writes go through a DAO. The phone's address book is read through the contacts provider.
 * Associate is the common view type: stored VIP and supplier rows are mapped into it for lists and
 * searches, and imported Associates are split by their customer and supplier flags into new VIP
 * and Supplier rows. The shared associate field and SpellUtil take part in those mappings, and
 * every database and provider call here is synchronous.
 */
package com.misatec.cs.activity.manager;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.api.Supplier_API;
import com.misatec.cs.biz.api.VIP_API;
import com.misatec.cs.biz.dao.SupplierDao;
import com.misatec.cs.biz.dao.SupplierGroupDao;
import com.misatec.cs.biz.dao.VIPDao;
import com.misatec.cs.biz.dao.VIPGroupDao;
import com.misatec.cs.biz.dao.impl.SupplierDaoImpl;
import com.misatec.cs.biz.dao.impl.SupplierGroupDaoImpl;
import com.misatec.cs.biz.dao.impl.VIPDaoImpl;
import com.misatec.cs.biz.dao.impl.VIPGroupImpl;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.SpellUtil;
import com.misatec.cs.entities.Supplier;
import com.misatec.cs.entities.SupplierGroup;
import com.misatec.cs.entities.VIP;
import com.misatec.cs.entities.VIPGroup;
import com.misatec.cs.entities.api.AssociateListParam;
import com.misatec.cs.entities.api.BaseListParam;
import com.misatec.cs.entities.api.SupplierCreateListParam;
import com.misatec.cs.entities.api.Supplier_DeleteParam;
import com.misatec.cs.entities.api.Supplier_Result;
import com.misatec.cs.entities.api.VIPCreateListParam;
import com.misatec.cs.entities.api.VIP_DeleteParam;
import com.misatec.cs.entities.api.VIP_Result;
import com.misatec.cs.entities.biz.Associate;
import com.pelvabex.pos.app.StoreApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * service层 上下游客户
 * 不允许在UI线程中执行-----执行单表的数据库查询 向某一组表中批量插入,或者从数据库中得到一组表数据,
 * 直接调用数据库的，直接里面运行，其余放在UI线程外面执行
 */
public class AssociateManager {
    /**
     * Scratch slot written by initAssociateSupplier and initAssociateVIP. After either method
     * returns, it holds the last Associate built, which is also the last element of the returned
     * list.
     */
    private Associate associate;
    /**
     * Produces the first-letter spelling stored in the NamePY field of each imported VIP and
     * supplier.
     */
    private SpellUtil spellUtil = new SpellUtil();

    /**
     * 获取 客户列表
     * 
     * @param getListParam
     * @param callBack
     */
    public static void getVipListFromAPI(BaseListParam getListParam,
            RequestCallBack<String> callBack)
    {
        // Returns at once. The JSON reply arrives in callBack, and getVipListResultFromJoson turns
        // it into VIPResultData.
        VIP_API.getVipList(getListParam, callBack);
    }

    /**
     * 得到vip 模糊搜索
     */
    public static void getVipFuzzyListFromAPI(AssociateListParam listParam,
            RequestCallBack<String> requestCallBack) {
        VIP_API.getVipFuzzyList(listParam, requestCallBack);
    }

    /**
     * 将vip数据 从json转换成RESULT
     * 
     * @param jsonResult
     * @return
     */
    public static VIP_Result.VIPResultData getVipListResultFromJoson(
            String jsonResult)
    {
        // Parses list replies into the nested VIPResultData type. Replies to create calls go
        // through getVipResultFromJoson instead, so pick the parser that matches the request that
        // produced the JSON.
        return VIP_API.getAPIResultFromJson(jsonResult,
                VIP_Result.VIPResultData.class);
    }

    /**
     * 创建客户
     * 
     * @param listParam
     * @param requestCallBack
     */
    public static void createVIPfromAPI(VIPCreateListParam listParam,
            RequestCallBack<String> requestCallBack) {
        VIP_API.createVip(listParam, requestCallBack);
    }

    /**
     * 创建客户列表
     * 
     * @param listParam
     * @param requestCallBack
     */
    public static void createVIPListfromAPI(VIPCreateListParam listParam,
            RequestCallBack<String> requestCallBack)
    {
        VIP_API.createVipList(listParam, requestCallBack);
    }

    /**
     * 更新客户
     * 
     * @param vip
     * @param requestCallBack
     */
    public static void updateVIPfromAPI(VIP vip,
            RequestCallBack<String> requestCallBack)
    {
        VIP_API.updateVip(vip, requestCallBack);
    }

    /**
     * 删除客户
     * 
     * @param deleteParam
     * @param requestCallBack
     */
    public static void deleteVIPfromAPI(VIP_DeleteParam deleteParam,
            RequestCallBack<String> requestCallBack)
    {
        VIP_API.deleteVip(deleteParam, requestCallBack);
    }

    /**
     * 创建客户的时候,转换成VIP_Result
     * 
     * @param jsonResult
     * @return
     */
    public static VIP_Result getVipResultFromJoson(String jsonResult) {
        // Parses into the full VIP_Result envelope rather than its nested list data.
        return VIP_API.getAPIResultFromJson(jsonResult, VIP_Result.class);
    }

    /**
     * 获取 供应商列表
     * 
     * @param listParam
     * @param callBack
     */
    public static void getSupplierListFromAPI(BaseListParam listParam,
            RequestCallBack<String> callBack) {
        Supplier_API.getSupplierList(listParam, callBack);
    }

    /**
     * 供应商信息从json转换为SupplierResultData
     * 
     * @param jsonResult
     * @return
     */
    public static Supplier_Result.SupplierResultData getSupplierListResultFromJoson(
            String jsonResult) {
        // Supplier counterpart of getVipListResultFromJoson. It targets the nested list payload
        // type.
        return Supplier_API.getAPIResultFromJson(jsonResult,
                Supplier_Result.SupplierResultData.class);
    }

    /**
     * 创建供应商
     * 
     * @param listParam
     * @param requestCallBack
     */
    public static void createSupplierfromAPI(SupplierCreateListParam listParam,
            RequestCallBack<String> requestCallBack) {
        Supplier_API.createSupplier(listParam, requestCallBack);
    }

    /**
     * 创建供应商列表
     * 
     * @param listParam
     * @param requestCallBack
     */
    public static void createSupplierListfromAPI(
            SupplierCreateListParam listParam,
            RequestCallBack<String> requestCallBack)
    {
        Supplier_API.createSupplierList(listParam, requestCallBack);
    }

    /**
     * 更新供应商
     * 
     * @param supplier
     * @param requestCallBack
     */
    public static void updateSupplierfromAPI(Supplier supplier,
            RequestCallBack<String> requestCallBack) {
        Supplier_API.updateSupplier(supplier, requestCallBack);
    }

    /**
     * 删除供应商
     * 
     * @param deleteParam
     * @param requestCallBack
     */
    public static void deleteSupplierfromAPI(Supplier_DeleteParam deleteParam,
            RequestCallBack<String> requestCallBack)
    {
        Supplier_API.deleteSupplier(deleteParam, requestCallBack);
    }

    /**
     * 创建供应商返回的结果转换成Supplier_Result
     * 
     * @param jsonResult
     * @return
     */
    public static Supplier_Result getSupplierResultFromJoson(String jsonResult) {
        // Supplier counterpart of getVipResultFromJoson, for replies to create calls.
        return Supplier_API.getAPIResultFromJson(jsonResult,
                Supplier_Result.class);
    }

    /**
     * 导入 上下游,客户和供应商,不在UI线程中执行
     */
    public boolean ImportAssociateOutUIThread(long SupplierGroupID,
            long VIPGroupID, int merchantID, int User_ID,
            List<Associate> associates, SupplierDao supplierDao, VIPDao vipDao)
    {
        // Suppliers are built and stored before VIPs. An Associate flagged as both customer and
        // supplier yields one row in each table, and each row gets its own new ID.
        List<Supplier> suppliers = initSupplier(merchantID, SupplierGroupID,
                User_ID, associates, supplierDao);
        List<VIP> vips = initVIP(merchantID, VIPGroupID, User_ID, associates,
                vipDao);
        vipDao.insertList(vips);
        supplierDao.insert(suppliers);
        for (Associate associate : associates) {
            LogUtils.d("associates-------" + associate.toString());
        }
        // Reports true whatever the DAO calls returned.
        return true;
    }

    /**
     * Copies each Associate whose isCustomer flag is set into a new VIP. Company becomes the VIP
     * name, and the contact name, mobile and phone carry over. Status, merchant flag and type are
     * fixed values, and the group is the one passed in. The batch is written through
     * vipDao.insertList before the list is returned.
     */
    public List<VIP> initVIP(int merchantID, long VIPGroupID, int User_ID,
            List<Associate> associates, VIPDao vipDao)
    {
        List<Associate> alist = new ArrayList<Associate>();

        // associates must not be null, because the for-each dereferences it as soon as the loop
        // starts. Entries without the customer flag are dropped in this first pass.
        for (Associate associate : associates) {
            if (associates == null) {
                associates = new ArrayList<Associate>();
            } else {
                // 有客户关系
                if (associate.isCustomer()) {
                    alist.add(associate);
                }
            }
        }
        List<VIP> vips = new ArrayList<VIP>();
        for (Associate associate : alist) {
            VIP vip = new VIP();
            // The ID is freshly generated by IDUtil; no ID carried by the Associate is used.
            vip.setVIP_ID(IDUtil.getID());
            vip.setMerchant_ID(merchantID);
            vip.setVIP_Name(associate.getCompany());
            vip.setVIP_Contact(associate.getName());
            vip.setVIP_Mobile(associate.getMobile());
            vip.setVIP_Phone(associate.getPhone());
            vip.setVIP_Status((byte) 1);
            vip.setIS_MerchantVIP((byte) 1);
            vip.setVIPGroup_ID(VIPGroupID);
            vip.setVIP_Type((byte) 2);
            vip.setCreateEntitySync(User_ID);
            // 转换下成拼音
            String namePy = spellUtil.getFirstSpell(vip.getVIP_Name());
            LogUtils.d("导入往来单位" + vip.getVIP_Name() + ":" + namePy);
            vip.setVIP_NamePY(namePy);
            LogUtils.d("vip-------" + vip.toString());
            // 不立即执行插入，之后批量插入
            vips.add(vip);// 添加到List容器中
        }
        // The whole batch is written in one call after the loop instead of row by row.
        vipDao.insertList(vips);
        LogUtils.d("viplist-------" + vips.toString());
        return vips;
    }

    // 导入供应商，不在UI线程中执行
    public List<Supplier> initSupplier(int merchantID, long SupplierGroupID,
            int User_ID, List<Associate> associates, SupplierDao supplierDao) {
        // Mirror of initVIP for entries whose isSupplier flag is set. Status and merchant flag are
        // fixed, no type field is set, and the batch goes through supplierDao.insert with the
        // whole list.
        List<Supplier> suppliers = new ArrayList<Supplier>();
        List<Associate> alist = new ArrayList<Associate>();

        // As in initVIP, a null associates list fails at the start of the loop.
        for (Associate associate : associates) {
            if (associates == null) {
                associates = new ArrayList<Associate>();
            } else {
                // 有供应商关系
                if (associate.isSupplier()) {
                    alist.add(associate);
                }
            }
        }

        for (Associate associate : alist) {
            Supplier supplier = new Supplier();
            supplier.setMerchant_ID(merchantID);
            supplier.setSupplier_ID(IDUtil.getID());
            supplier.setSupplier_Name(associate.getCompany());
            supplier.setSupplier_Contact(associate.getName());
            supplier.setSupplier_Mobile(associate.getMobile());
            supplier.setSupplier_Phone(associate.getPhone());
            supplier.setIS_MerchantSupplier((byte) 1);
            supplier.setSupplier_Status((byte) 1);
            supplier.setSupplierGroup_ID(SupplierGroupID);
            supplier.setCreateEntitySync(User_ID);
            // 转换下成拼音
            String namePy = spellUtil.getFirstSpell(supplier.getSupplier_Name());
            LogUtils.d("导入往来单位" + supplier.getSupplier_Name() + ":" + namePy);
            supplier.setSupplier_NamePY(namePy);
            // 不立即执行插入，之后批量插入
            suppliers.add(supplier);
            LogUtils.d("supplier-------" + supplier.toString());
        }
        // The suppliers are stored before the list is returned to the caller.
        supplierDao.insert(suppliers);
        return suppliers;
    }

    // 插入操作
    public boolean InsertVIPOutUIThread(int merchantID, VIPDao vipDao, VIP vip) {
        // merchantID is not used, and the DAO's boolean result is returned unchanged. The same
        // holds for the other Insert and Update wrappers below.
        return vipDao.insert(vip);
    }

    // 插入操作
    public boolean InsertSupplierOutUIThread(int merchantID,
            SupplierDao supplierDao, Supplier supplier)
    {
        return supplierDao.insert(supplier);
    }

    // 插入操作
    public boolean InsertVIPAndSupplierOutUIThread(int merchantID,
            SupplierDao supplierDao, Supplier supplier, VIPDao vipDao, VIP vip)
    {
        // The VIP is written first and its result is discarded, so the return value reflects only
        // the supplier insert.
        vipDao.insert(vip);
        return supplierDao.insert(supplier);
    }

    // 查询操作,不在UI线程中执行
    public List<Associate> GetSupplierOutUIThread(int merchantID,
            SupplierDao supplierDao)
    {
        // A null list from the DAO gives a null result rather than an empty list, so callers must
        // check for null.
        List<Supplier> listSuppliers = supplierDao.getListSuppliers();
        List<Associate> list = null;
        // 将Supplier对象添加到关联单位列表里面
        if (listSuppliers != null) {
            list = initAssociateSupplier(merchantID, listSuppliers, supplierDao);
        }
        return list;
    }

    // 关联单位列表中的供应商转换
    public List<Associate> initAssociateSupplier(int merchantID,
            List<Supplier> listSuppliers, SupplierDao supplierDao)
    {
        // Each supplier becomes an Associate with the supplier flag set. Only a nonzero VIP_ID
        // turns the customer flag on here: for example, VIP_ID 0 leaves the flag as
        // convertSupplierToAsso set it, while VIP_ID 17 sets it.
        List<Associate> alist = new ArrayList<Associate>();
        for (Supplier supplier : listSuppliers) {
            // The result is stored in the shared field, not a local variable, which is why that
            // field ends up holding the last element.
            associate = convertSupplierToAsso(supplier);// 将Supplier
                                                        // 对象转换成Associate对象
            if (supplier.getVIP_ID() != 0) {
                associate.setCustomer(true);
            }
            alist.add(associate);
            LogUtils.d("associate-------" + associate.toString());
        }
        return alist;
    }

    // 查询操作,不在UI线程中执行
    public List<Associate> GetVIPsOutUIThread(int merchantID, VIPDao vipDao) {
        // As in GetSupplierOutUIThread, a null DAO list yields null rather than an empty list.
        List<VIP> listVips = vipDao.getListVips();
        List<Associate> list = null;
        // 将VIP对象添加到关联单位列表里面
        if (listVips != null) {
            list = initAssociateVIP(merchantID, listVips, vipDao);
        }
        return list;
    }

    // 关联单位列表中的客户转换
    public List<Associate> initAssociateVIP(int merchantID, List<VIP> listVips,
            VIPDao vipDao)
    {
        // convertVIPToAsso always sets the customer flag. A nonzero Supplier_ID adds the supplier
        // flag, so a VIP linked to a supplier shows both roles.
        List<Associate> alist = new ArrayList<Associate>();
        for (VIP vip : listVips) {
            associate = convertVIPToAsso(vip);// 将VIP
                                              // 对象转换成Associate对象
            if (vip.getSupplier_ID() != 0) {
                associate.setSupplier(true);
            }
            alist.add(associate);
        }
        LogUtils.d("viplist-------" + listVips.toString());
        LogUtils.d("alist----associate---" + alist.toString());
        return alist;
    }

    /**
     * Keeps both linked IDs, so the Associate can be traced back to its VIP row and, when
     * Supplier_ID is nonzero, to its supplier row. It also copies the weixin, remark, type and
     * merchant fields that the supplier mapping does not.
     */
    public Associate convertVIPToAsso(VIP vip) {

        Associate associate = new Associate();
        associate.setCompany(vip.getVIP_Name());
        associate.setMobile(vip.getVIP_Mobile());
        associate.setName(vip.getVIP_Contact());
        associate.setPhone(vip.getVIP_Phone());
        associate.setCode(vip.getVIP_Code());
        associate.setEmail(vip.getVIP_Email());
        associate.setFax(vip.getVIP_FAX());
        associate.setQq(vip.getVIP_QQ());
        associate.setAddress(vip.getVIP_Address());
        associate.setAssciate_VIPID(vip.getVIP_ID());
        associate.setAssciate_SupplierID(vip.getSupplier_ID());
        associate.setAssociate_Status(vip.getVIP_Status());
        associate.setCustomer(true);
        associate.setVIPType(vip.getVIP_Type());
        associate.setAssociate_createID(vip.getCreate_ID());
        associate.setAssociate_createDT(vip.getCreate_DT());
        associate.setWeixin(vip.getVIP_WX());
        associate.setZip(vip.getVIP_Zip());
        associate.setRemark(vip.getVIP_Remark());
        associate.setMerchant_ID(vip.getMerchant_ID());
        return associate;
    }

    /**
     * The VIP_ID carried over lets initAssociateSupplier detect suppliers that are also customers.
     */
    public Associate convertSupplierToAsso(Supplier supplier) {

        Associate associate = new Associate();
        associate.setCompany(supplier.getSupplier_Name());
        associate.setMobile(supplier.getSupplier_Mobile());
        associate.setName(supplier.getSupplier_Contact());
        associate.setPhone(supplier.getSupplier_Phone());
        associate.setCode(supplier.getSupplier_Code());
        associate.setEmail(supplier.getSupplier_Email());
        associate.setFax(supplier.getSupplier_FAX());
        associate.setQq(supplier.getSupplier_QQ());
        associate.setAddress(supplier.getSupplier_Address());
        associate.setAssciate_SupplierID(supplier.getSupplier_ID());
        associate.setSupplier(true);
        associate.setAssciate_VIPID(supplier.getVIP_ID());
        associate.setAssciate_SupplierID(supplier.getSupplier_ID());
        associate.setAssociate_Status(supplier.getSupplier_Status());
        associate.setAssociate_createID(supplier.getCreate_ID());
        associate.setAssociate_createDT(supplier.getCreate_DT());
        associate.setZip(supplier.getSupplier_Zip());

        return associate;
    }

    // 更新操作
    public boolean UpdateVIPOutUIThread(int merchantID, VIPDao vipDao, VIP vip) {
        return vipDao.update(vip);
    }

    // 更新操作
    public boolean UpdateSupplierOutUIThread(int merchantID,
            SupplierDao supplierDao, Supplier supplier)
    {
        return supplierDao.update(supplier);
    }

    // 删除操作
    public void DeleteSupplierOutUIThread(int merchantID,
            SupplierDao supplierDao, Supplier supplier)
    {
        // Whatever the DAO's delete reports is not passed back to the caller.
        supplierDao.delete(supplier);
    }

    /**
     * 将手机通讯录中的联系人添加到商家自己的通讯录列表里
     * 
     * @return
     */
    public static List<Associate> getAssociateListOutUIThread() {
        // Builds one Associate per address-book contact. The name comes from the display name,
        // mobile and phone come from the contact's phone rows, and the company comes from its
        // organization row. Reading the contacts provider needs the contacts read permission.
        // Because up to two further queries run per contact, the method blocks for a while on
        // large address books.
        List<Associate> AssociateList = new ArrayList<Associate>();
        // 得到ContentResolver对象
        ContentResolver mContentResolver = StoreApplication.getContext()
                .getContentResolver();
        // 取得电话本中所有联系人的光标
        Cursor cursor = mContentResolver.query(
                ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        // An empty address book skips the loop, and the method returns an empty list.
        if (cursor.moveToFirst()) {
            // Phone._ID and Contacts._ID both resolve to the BaseColumns _id column, so this index
            // reads the contact's ID.
            int columnIndex = cursor
                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID);// ContactsContract的内部类Phone实现了接口BaseColumns
            int displayColumnName = cursor
                    .getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
            do {
                Associate Partner = new Associate();
                String ContanctId = cursor.getString(columnIndex);
                String ContactName = cursor.getString(displayColumnName);
                Partner.setName(ContactName);
                // HAS_PHONE_NUMBER is nonzero only when the contact has at least one number, and
                // only then is the phone table queried.
                int PhoneCount = cursor
                        .getInt(cursor
                                .getColumnIndex(ContactsContract.CommonDataKinds.Phone.HAS_PHONE_NUMBER));
                if (PhoneCount > 0) {
                    // 得到联系人的所有电话号码
                    Cursor cursorPhone = StoreApplication.getContext()
                            .getContentResolver()
                            .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                    null,
                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                            + "=" + ContanctId, null, null);
                    // For the phone rows of this contact, the first number becomes the mobile and
                    // later numbers go to other.
                    String phoneNum = null, other = null;
                    StringBuffer buffer = null;
                    if (cursorPhone.moveToFirst()) {
                        buffer = new StringBuffer();
                        do {
                            if (phoneNum == null) {
                                // Spaces are stripped, so a number stored as 138 0000 0000 is kept
                                // as 13800000000.
                                phoneNum = cursorPhone
                                        .getString(
                                                cursorPhone
                                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        .replace(" ", "");
                                buffer.append(phoneNum);
                            } else {
                                // Each later row overwrites other. With numbers A, B and C, the
                                // mobile is A and the phone is C.
                                other = cursorPhone
                                        .getString(
                                                cursorPhone
                                                        .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                                        .replace(" ", "");
                                buffer.append("/" + other);
                            }
                        } while (cursorPhone.moveToNext());
                        // With a single number, other is still null, so the phone is set to null.
                        Partner.setPhone(other);
                        Partner.setMobile(phoneNum);
                    }
                    closeCursor(cursorPhone);
                }

                // 查询联系人的公司信息
                Cursor orgnizationCursor = StoreApplication
                        .getContext()
                        .getContentResolver()
                        .query(ContactsContract.Data.CONTENT_URI,
                                new String[] { "data1", "data4" },
                                "contact_id="
                                        + ContanctId
                                        + " AND mimetype='vnd.android.cursor.item/organization'",
                                null, null);
                // The projection columns data1 and data4 are the columns that Organization.COMPANY
                // and TITLE resolve to. When a contact has several organization rows, the last
                // row's company is kept.
                if (orgnizationCursor.moveToFirst()) {
                    String company, cwInfo;
                    do {
                        company = orgnizationCursor
                                .getString(orgnizationCursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY));
                        cwInfo = orgnizationCursor
                                .getString(orgnizationCursor
                                        .getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE));
                    } while (orgnizationCursor.moveToNext());
                    Partner.setCompany(company);
                } else {
                    // 没有公司信息时用联系人姓名
                    Partner.setCompany(ContactName);
                }
                // Runs after either branch, so both per-contact cursors are released before the
                // next contact is read.
                closeCursor(orgnizationCursor);

                AssociateList.add(Partner);
            } while (cursor.moveToNext());
        }
        closeCursor(cursor);
        return AssociateList;
    }

    private static void closeCursor(Cursor cursor) {
        // Accepts null or already-closed cursors, so callers can call it unconditionally.
        if ((cursor != null) && (!cursor.isClosed())) {
            cursor.close();
        }
    }

    /**
     * Creates a new DAO on each call and returns the single group it reports.
     */
    public VIPGroup getVIPGroupOutUIThread() {
        VIPGroupDao vipGroupDao = new VIPGroupImpl();
        return vipGroupDao.getSingleVIPGroup();
    }

    /**
     * Same pattern as getVIPGroupOutUIThread, for supplier groups.
     */
    public SupplierGroup getSupplierGroupOutUIThread() {
        SupplierGroupDao supplierGroupDao = new SupplierGroupDaoImpl();
        return supplierGroupDao.getSingleSupplierGroup();
    }

    /**
     * merchantID is ignored: the lookup is by name alone, through a new VIPDaoImpl.
     * GetVIPNameCancle and the two supplier methods below follow the same pattern with their own
     * DAO calls.
     */
    public static VIP GetVIPName(int merchantID, String vipName) {
        VIPDao vipDao = new VIPDaoImpl();
        return vipDao.getVipName(vipName);
    }

    public static VIP GetVIPNameCancle(int merchantID, String vipName) {
        VIPDao vipDao = new VIPDaoImpl();
        return vipDao.getVipNameCancle(vipName);
    }

    public static Supplier GetSupplierName(int merchantID, String supplierName) {
        SupplierDao supplierDao = new SupplierDaoImpl();
        return supplierDao.getSupplierName(supplierName);
    }

    public static Supplier GetSupplierNameCancle(int merchantID,
            String supplierName)
    {
        SupplierDao supplierDao = new SupplierDaoImpl();
        return supplierDao.getSupplierNameCancle(supplierName);
    }

    /**
     * Filters suppliers by condtion, then maps them with the current user's merchant ID. The cast
     * holds because initAssociateSupplier builds an ArrayList. A null DAO result returns null, and
     * the mapping also overwrites the shared associate field.
     */
    public ArrayList<Associate> getFuzzySupplier(String condtion) {
        ArrayList<Supplier> listSuppliers;
        ArrayList<Associate> associates = null;
        SupplierDao supplierDao = new SupplierDaoImpl();
        listSuppliers = supplierDao.getFuzzySupplier(condtion);
        // 将Supplier对象添加到关联单位列表里面
        if (listSuppliers != null) {
            associates = (ArrayList<Associate>) initAssociateSupplier(
                    UserManager.getInstance().getCurrentUser().getMerchant_ID(),
                    listSuppliers, supplierDao);
        }
        return associates;
    }

    /**
     * VIP counterpart of getFuzzySupplier: filters by condtion through the VIP DAO. It carries the
     * same null rule and overwrites the same shared field.
     */
    public ArrayList<Associate> getFuzzyVip(String condtion) {
        ArrayList<VIP> listSuppliers;
        ArrayList<Associate> associates = null;
        VIPDao vipDao = new VIPDaoImpl();
        listSuppliers = vipDao.getFuzzyVIP(condtion);
        // 将VIP对象添加到关联单位列表里面
        if (listSuppliers != null) {
            associates = (ArrayList<Associate>) initAssociateVIP(
                    UserManager.getInstance().getCurrentUser().getMerchant_ID(),
                    listSuppliers, vipDao);
        }
        return associates;
    }

    /**
     * 转换 Associate---->VIP
     * 
     * @param associate
     * @return
     */
    public VIP convertAssoToVIP(Associate associate, int merchantID) {
        // Copies only merchant, name, code and contact or address fields. ID, group, status, type
        // and pinyin are left unset for the caller to fill in.
        VIP vip = new VIP();
        vip.setMerchant_ID(merchantID);
        vip.setVIP_Name(associate.getCompany());
        vip.setVIP_Code(associate.getCode());
        vip.setVIP_Address(associate.getAddress());
        vip.setVIP_FAX(associate.getFax());
        vip.setVIP_Contact(associate.getName());
        vip.setVIP_Mobile(associate.getMobile());
        vip.setVIP_Phone(associate.getPhone());
        vip.setVIP_QQ(associate.getQq());
        vip.setVIP_Email(associate.getEmail());
        vip.setVIP_Zip(associate.getZip());
        vip.setVIP_Remark(associate.getRemark());
        return vip;
    }

    /**
     * 转换 Associate---->Supplier
     * 
     * @param associate
     * @return
     */
    public Supplier convertAssoToSupplier(Associate associate, int merchantID) {
        // Supplier counterpart of convertAssoToVIP, with the same fields left unset.
        Supplier supplier = new Supplier();
        supplier.setMerchant_ID(merchantID);
        supplier.setSupplier_Name(associate.getCompany());
        supplier.setSupplier_Code(associate.getCode());
        supplier.setSupplier_Address(associate.getAddress());
        supplier.setSupplier_FAX(associate.getFax());
        supplier.setSupplier_Contact(associate.getName());
        supplier.setSupplier_Mobile(associate.getMobile());
        supplier.setSupplier_Phone(associate.getPhone());
        supplier.setSupplier_QQ(associate.getQq());
        supplier.setSupplier_Email(associate.getEmail());
        supplier.setSupplier_Zip(associate.getZip());
        supplier.setSupplier_Remark(associate.getRemark());
        return supplier;
    }

    /**
     * supplier--->VIP
     * 
     * @param supplier
     * @return
     */
    public VIP convertSupToVIP(Supplier supplier) {
        // Carries the contact fields across and applies the fixed status, merchant flag and type
        // values that initVIP uses. No ID, merchant or group is set.
        VIP vip = new VIP();
        vip.setVIP_Name(supplier.getSupplier_Name());
        vip.setVIP_Address(supplier.getSupplier_Address());
        vip.setVIP_Code(supplier.getSupplier_Code());
        vip.setVIP_Contact(supplier.getSupplier_Contact());
        vip.setVIP_Email(supplier.getSupplier_Email());
        vip.setVIP_FAX(supplier.getSupplier_FAX());
        vip.setVIP_Mobile(supplier.getSupplier_Mobile());
        vip.setVIP_Phone(supplier.getSupplier_Phone());
        vip.setVIP_QQ(supplier.getSupplier_QQ());
        vip.setVIP_Zip(supplier.getSupplier_Zip());

        vip.setVIP_Status((byte) 1);
        vip.setIS_MerchantVIP((byte) 1);
        vip.setVIP_Type((byte) 2);
        return vip;
    }

    /**
     * VIP--->supplier
     * 
     * @param vip
     * @return
     */
    public Supplier convertVIPToSup(VIP vip) {
        // Only the merchant flag is fixed here. Status, ID, merchant and group are left unset.
        Supplier supplier = new Supplier();
        supplier.setSupplier_Name(vip.getVIP_Name());
        supplier.setSupplier_Address(vip.getVIP_Address());
        supplier.setSupplier_Code(vip.getVIP_Code());
        supplier.setSupplier_Contact(vip.getVIP_Contact());
        supplier.setSupplier_Email(vip.getVIP_Email());
        supplier.setSupplier_FAX(vip.getVIP_FAX());
        supplier.setSupplier_Mobile(vip.getVIP_Mobile());
        supplier.setSupplier_Phone(vip.getVIP_Phone());
        supplier.setSupplier_QQ(vip.getVIP_QQ());
        supplier.setSupplier_Zip(vip.getVIP_Zip());

        supplier.setIS_MerchantSupplier((byte) 1);
        return supplier;
    }
}
