/*
 * Declares supplier reads and writes together with their SQL text, covering fuzzy and full lists
 * of status-1 suppliers, inserts, deletes, status changes and clearing of VIP links.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.Supplier;

import java.util.ArrayList;
import java.util.List;

public interface SupplierDao extends BaseDao{
    /**
     * The <Search> placeholder appears three times and must be filled with the same text, so one
     * term can match the name, contact or Supplier_NamePY anywhere inside the value.
     */
    final static String SUPPLIER_FUZZY_SELECT="SELECT * FROM Supplier WHERE Supplier_Status=1 And (Supplier_Name like '%<Search>%' or Supplier_Contact like '%<Search>%' or Supplier_NamePY like '%<Search>%') ORDER BY Supplier_Name";
    final static String SUPPLIER_SELECT="SELECT * FROM Supplier WHERE Supplier_STATUS=1 ORDER BY Supplier_Name";
    /**
     * Seventeen ? parameters bind in the column order listed, ending with VIP_ID and then
     * Supplier_Status.
     */
    final static String VIP_INSERT="INSERT INTO Supplier(Merchant_ID,Supplier_ID,SupplierGroup_ID,Supplier_Code,Supplier_Name,Supplier_Phone,Supplier_Contact,Supplier_Mobile,Supplier_FAX,Supplier_Email,Supplier_Zip,Supplier_Address,Supplier_QQ,Supplier_Remark,IS_MerchantSupplier,VIP_ID,Supplier_Status)VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    final static String SUPPLIER_DELETE="DELETE FROM SUPPLIER WHERE Supplier_ID=?";
    final static String SUPPLIER_UPDATEVIPSTATUS="UPDATE SUPPLIER SET Supplier_Status=? WHERE Supplier_ID=?";
    /**
     * Sets VIP_ID to 0 on every supplier linked to the given VIP ID rather than deleting those
     * suppliers.
     */
    final static String SUPPLIER_VIP_UPDATE="UPDATE Supplier SET VIP_ID = 0 WHERE VIP_ID = ?";
    ArrayList<Supplier> getFuzzySupplier(String search);
    List<Supplier> getListSuppliers();
    boolean insert(List<Supplier> supppliers);
    boolean insert(Supplier supplier);
    boolean delete(Supplier supplier);
    boolean update(Supplier supplier);
    Supplier getSupplierName(String name);
    Supplier getSupplierNameCancle(String name);
    List<Supplier> getAllSuppliers(int id);
}
