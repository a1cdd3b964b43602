/*
 * Builds one voucher header and one voucher detail at construction time, describing a single
 * income or expense entry. The data comes from an Expense plus the current user and store held by
 * UserManager. The header step runs before the detail step because the detail copies the header's
 * VH_ID. Callers read the results through the getters; the setters replace them without rebuilding
 * anything.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.VoucherHeader;

/** 
 * 创建费用
 */
public class CreateExpenseEntity {
	private VoucherHeader voucherHeader;//费用主单
	private VoucherDetail voucherDetail;//费用明细单
	private Associate associate;//关联对象；
	private Expense expense;//费用；
	
	private long vIPID;
	private long supplierID;
	
	
	/**
	 * @Title: CreateExpenseEntity
	 * @Description: 根据费用类型，判断是收入还是支出
	 * @param newExpense
	 * @param income
	 */
	public CreateExpenseEntity(Expense newExpense,boolean income){
		expense = newExpense;
		// This must run before addVoucherDetail, which reads voucherHeader.getVH_ID() and would
		// throw a NullPointerException if the header did not exist yet.
		setVoucherHeader(income);
		addVoucherDetail();
	}
	
	/** 
	 * @Title: setVoucherHeader
	 * @Description: 创建VH
	 * @param income 判断是收入还是支出
	 */
	private void setVoucherHeader(boolean income){
		
		// UserManager must already have a current user and a current store when this runs, or
		// these lookups cannot return IDs.
		int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
		voucherHeader = new VoucherHeader();
		
		voucherHeader.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		voucherHeader.setVH_ID(IDUtil.getID());
		
		// Income gets the FR prefix and VH_PR 2; otherwise the prefix is FP and VH_PR is 1. For
		// example, VH_ID 1001 booked as income becomes VH_Number FR1001.
		if (income) {
			voucherHeader.setVH_Number("FR" + voucherHeader.getVH_ID());//编码
			voucherHeader.setVH_PR((byte) 2);//收支位置为收
		} else {
			voucherHeader.setVH_Number("FP" + voucherHeader.getVH_ID());//编码
			voucherHeader.setVH_PR((byte) 1);//收支位置为支
		}
		
		voucherHeader.setVH_Type((byte)2);//机构类型为费用
		voucherHeader.setVH_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());//所属机构
		// When the expense is flagged as current time, the cost time string is parsed with
		// getTimestampFromString; otherwise it is parsed with getTimeFromString.
		if(expense.isCurtime()){
			voucherHeader.setVH_TransDate(DateTimeUtil.getTimestampFromString(expense.getCostTime()));//费用发生时间
		}else{
			voucherHeader.setVH_TransDate(DateTimeUtil.getTimeFromString(expense.getCostTime()));//费用发生时间		
		}
		
		voucherHeader.setVH_TransStaff(userId);//交易员工
		voucherHeader.setVH_TransTotal(expense.getPayAmount());//合计金额
		voucherHeader.setVH_Status((byte)1);//状态
		voucherHeader.setVH_Remark("");//备注
	}
	
	
	/** 
	 * @Title: addVoucherDetail
	 * @Description: 创建VD
	 * @return VoucherDetail   
	 */
	private VoucherDetail addVoucherDetail() {
		S_User user = UserManager.getInstance().getCurrentUser();
		voucherDetail = new VoucherDetail();
		// The associate must be non-null, since its VIP and supplier IDs are copied into the
		// fields and into the detail right after.
		associate = expense.getAssociate();
		vIPID = associate.getAssciate_VIPID();
		supplierID = associate.getAssciate_SupplierID();
		
		voucherDetail.setCreateEntitySync(user.getUser_ID());
		voucherDetail.setMerchant_ID(user.getMerchant_ID());
		voucherDetail.setVH_ID(voucherHeader.getVH_ID());
		voucherDetail.setVD_ID(IDUtil.getID());
		voucherDetail.setVD_VIPID(vIPID);//客户或供应商
		voucherDetail.setVD_SupplierID(supplierID);
		// The transaction type is fixed at 7 for every expense detail built here.
		int transType = 7;
		voucherDetail.setVD_TransType(transType);//业务类型
		// The detail's transaction ID points at the expense's balance item, not at another
		// voucher.
		voucherDetail.setVD_TransID(expense.getItem().getBalanceItem_ID());//业务单号
		voucherDetail.setVD_TransAmount(expense.getPayAmount());//费用金额
		
		// The constructor ignores this return value, so callers get the detail through
		// getVoucherDetail.
		return voucherDetail;
	}
	
	
	
	public VoucherHeader getVoucherHeader() {
		return voucherHeader;
	}
	public void setVoucherHeader(VoucherHeader voucherHeader) {
		this.voucherHeader = voucherHeader;
	}
	public VoucherDetail getVoucherDetail() {
		return voucherDetail;
	}
	public void setVoucherDetail(VoucherDetail voucherDetail) {
		this.voucherDetail = voucherDetail;
	}
}
