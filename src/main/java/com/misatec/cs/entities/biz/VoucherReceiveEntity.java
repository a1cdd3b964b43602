/*
 * Builds a receipt voucher from a PayOweEntity, following the same steps as the payment builder
 * but numbering with an FR prefix and setting VH_PR to 2. The header must exist before details are
 * added, since each detail copies its VH_ID. The total is spread over the source documents
 * smallest balance first, each settled in full until the money left is too small. The current user
 * and store come from UserManager.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.ui.entity.PayOweEntity;

import java.util.ArrayList;

public class VoucherReceiveEntity {
	private VoucherHeader voucherHeader;//单据
	private ArrayList<VoucherDetail> voucherDetailList;//单据明细
	private PayOweEntity mPayOwe;//对账实体
	
	/**
	 * 初始化对账单
	 * 
	 * @param payOwe 对账实体
	 */
	public VoucherReceiveEntity(PayOweEntity payOwe)
	{
		this.mPayOwe = payOwe;
		setVoucherHeader();//初始化单据
		setVoucherDetailList();//初始化单据明细
	}
	
	/**
	 * 初始化单据
	 */
	private void setVoucherHeader()
	{
		// UserManager must already have a current user and store, since the header and every
		// detail read them.
		int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
		voucherHeader = new VoucherHeader();
		voucherHeader.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		voucherHeader.setVH_ID(IDUtil.getID());
		voucherHeader.setVH_Number("FR"+voucherHeader.getVH_ID());
		voucherHeader.setVH_PR((byte)2);
		voucherHeader.setVH_Type((byte)2);
		voucherHeader.setVH_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
		voucherHeader.setVH_TransDate(mPayOwe.getPayTime());
		voucherHeader.setVH_TransStaff(userId);
		voucherHeader.setVH_TransTotal(mPayOwe.getTotalPayMoney());
		voucherHeader.setVH_Status((byte)1);
		voucherHeader.setVH_Remark("");
	}
	
	/**
	 * 初始化单据明细
	 */
	private void setVoucherDetailList()
	{
		// The loop below reorders this list in place by removing and reinserting elements.
		ArrayList<V_HeaderForPay> payList = mPayOwe.getV_HeaderForPayList();//原单列表
		voucherDetailList = new ArrayList<VoucherDetail>();
		double totalMoney = mPayOwe.getTotalPayMoney();//总额
		if(payList.size() == 1) //仅仅只有一个原单
		{
			double payMoney = totalMoney;
			V_HeaderForPay pay = payList.get(0);
			addVoucherDetail(pay, payMoney);//添加
		}
		else //多个原单
		{
			//筛选出余额最小的原单并做结算
			for(int i = 0; i < payList.size() -1; i++)
			{		
				//1.遍历找出原单剩余金额最小的原单
				int minAmountIndex = i;
				for(int j = i + 1; j <payList.size(); j++)
				{
					if(payList.get(minAmountIndex).getRemainAmount() > payList.get(j).getRemainAmount())
					{
						minAmountIndex = j;
					}	
				}
				// Positions i and above stay unsettled: each pick comes from there and goes to
				// index 0, pushing settled documents to 1..i. For example, balances 80, 20, 60
				// with a total of 90 settle the 20 first, leaving 70.
				V_HeaderForPay pay = payList.remove(minAmountIndex);//取出最小原单
				payList.add(0, pay);//添加到第一
				
				//2.将该最小原单进行全部扣除结算(生成明细)
				double amount = pay.getRemainAmount();//剩余金额
				// On equality the else branch runs instead and pays the exact total before
				// stopping.
				if(totalMoney > amount)//若余额小于当前对账额
				{
					double payMoney = amount;
					totalMoney = totalMoney - amount;//总金额减少
					addVoucherDetail(pay, payMoney);//添加
					
					if(totalMoney != 0)//若余额不为0 ,则进入下一个循环
					{
						continue;
					}
					else//若余额为0则结束
					{
						return;
					}
				}
				else//若最小原单余额足够全部扣除
				{
					// Here the document is only partly settled, and the remaining documents get no
					// detail at all.
					double payMoney = totalMoney;//剩余额等于总余额
					addVoucherDetail(pay, payMoney);//添加
					return;
				}
			}
			
			//循环结束后仍有余额,则用仅剩的一个单生成对账明细
			V_HeaderForPay pay = payList.get(payList.size() - 1);
			// In the example the 60 is settled next, leaving 10 for the 80 document, which sits
			// last because it has the largest balance. An empty list reaches get(-1) and throws
			// IndexOutOfBoundsException.
			double payMoney = totalMoney;
			addVoucherDetail(pay, payMoney);
		}
	}
	
	/**
	 * 真正添加单据明细
	 * 
	 * @param vPay 对账实体
	 * @param payMoney 金额
	 */
	private void addVoucherDetail(V_HeaderForPay vPay , double payMoney)
	{
		S_User user = UserManager.getInstance().getCurrentUser();
		VoucherDetail voucherDetail = new VoucherDetail();
		
		voucherDetail.setCreateEntitySync(user.getUser_ID());
		voucherDetail.setMerchant_ID(user.getMerchant_ID());
		voucherDetail.setVH_ID(voucherHeader.getVH_ID());
		voucherDetail.setVD_ID(IDUtil.getID());
		voucherDetail.setVD_VIPID(vPay.getVIP_ID());
		voucherDetail.setVD_SupplierID(vPay.getSupplier_ID());
		int type = 0;
		// PX, PR, SX, SR, WX, WR map to 1 through 6; other strings leave 0, and a null TransType
		// throws NullPointerException.
		if(vPay.getTransType().equals("PX") )
		{
			type = 1;
		}
		else if(vPay.getTransType().equals("PR"))
		{
			type = 2;
		}
		else if(vPay.getTransType().equals("SX"))
		{
			type = 3;
		}
		else if(vPay.getTransType().equals("SR"))
		{
			type = 4;
		}
		else if(vPay.getTransType().equals("WX"))
		{
			type = 5;
		}
		else if(vPay.getTransType().equals("WR"))
		{
			type = 6;
		}
		voucherDetail.setVD_TransType(type);
		voucherDetail.setVD_TransID(vPay.getTransID());
		voucherDetail.setVD_TransAmount(payMoney);
		
		voucherDetailList.add(voucherDetail);
	}
	
	/**
	 * 获取单据
	 * @return
	 */
	public VoucherHeader getVoucherHeader() {
		return voucherHeader;
	}
	
	/**
	 * 设置单据
	 * @param voucherHeader
	 */
	public void setVoucherHeader(VoucherHeader voucherHeader) {
		this.voucherHeader = voucherHeader;
	}
	
	/**
	 * 获取单据明细
	 * @return
	 */
	public ArrayList<VoucherDetail> getVoucherDetailList() {
		// Returns the live list, so changes made by the caller alter this entity's details.
		return voucherDetailList;
	}
	
	/**
	 * 设置单据明细
	 * 
	 * @param voucherDetailList
	 */
	public void setVoucherDetailList(ArrayList<VoucherDetail> voucherDetailList) {
		this.voucherDetailList = voucherDetailList;
	}
}
