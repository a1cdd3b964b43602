/*
 * Builds a payment voucher from a PayOweEntity: one header for the whole amount, and one detail
 * per source document that receives part of it. The constructor must create the header before the
 * details, because each detail copies the header's VH_ID. Details are allocated greedily, settling
 * the smallest remaining balances first until the total runs out. The current user and store from
 * UserManager stamp both header and details.
 */
package com.misatec.cs.entities.biz;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.utils.IDUtil;
import com.misatec.cs.entities.S_User;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.VoucherHeader;
import com.misatec.cs.ui.entity.PayOweEntity;

import java.util.ArrayList;

public class VoucherPayEntity {
	private VoucherHeader voucherHeader;
	private ArrayList<VoucherDetail> voucherDetailList;
	private PayOweEntity mPayOwe;
	
	public VoucherPayEntity(PayOweEntity payOwe)
	{
		this.mPayOwe = payOwe;
		setVoucherHeader();
		setVoucherDetailList();
	}
	
	private void setVoucherHeader()
	{
		int userId = UserManager.getInstance().getCurrentUser().getUser_ID();
		voucherHeader = new VoucherHeader();
		voucherHeader.setMerchant_ID(UserManager.getInstance().getCurrentUser().getMerchant_ID());
		voucherHeader.setVH_ID(IDUtil.getID());
		// The visible number is the generated id with an FP prefix, so id and number stay paired.
		voucherHeader.setVH_Number("FP"+voucherHeader.getVH_ID());
		voucherHeader.setVH_PR((byte)1);
		voucherHeader.setVH_Type((byte)2);
		voucherHeader.setVH_StoreID(UserManager.getInstance().getCurrentStore().getStore_ID());
		voucherHeader.setVH_TransDate(mPayOwe.getPayTime());
		voucherHeader.setVH_TransStaff(userId);
		voucherHeader.setVH_TransTotal(mPayOwe.getTotalPayMoney());
		voucherHeader.setVH_Status((byte)1);
		voucherHeader.setVH_Remark("");
	}
	
	private void setVoucherDetailList()
	{
		ArrayList<V_HeaderForPay> payList = mPayOwe.getV_HeaderForPayList();
		voucherDetailList = new ArrayList<VoucherDetail>();
		double totalMoney = mPayOwe.getTotalPayMoney();
		// A single document takes the whole total, even when that differs from its RemainAmount.
		if(payList.size() == 1)
		{
			double payMoney = totalMoney;
			V_HeaderForPay pay = payList.get(0);
			addVoucherDetail(pay, payMoney);
		}
		else
		{
			// Selection step: documents at index i and above are still unsettled, and moving each
			// pick to index 0 shifts the settled ones to 1..i, so that boundary holds each round.
			// With remains 50, 30, 100 and a total of 120, the 30 is settled first, then the 50,
			// leaving 40.
			for(int i = 0; i < payList.size() -1; i++)
			{
				int minAmountIndex = i;
				for(int j = i + 1; j <payList.size(); j++)
				{
					if(payList.get(minAmountIndex).getRemainAmount() > payList.get(j).getRemainAmount())
					{
						minAmountIndex = j;
					}	
				}
				V_HeaderForPay pay = payList.remove(minAmountIndex);
				payList.add(0, pay);
				
				//全部合并扣除
				double amount = pay.getRemainAmount();
				// Strictly greater: when the total equals the balance, the else branch pays that
				// same amount and stops.
				if(totalMoney > amount)
				{
					double payMoney = amount;
					totalMoney = totalMoney - amount;
					
					addVoucherDetail(pay, payMoney);
					
					if(totalMoney != 0)
					{
						continue;
					}
					else
					{
						return;
					}
				}
				else
				{
					double payMoney = totalMoney;
					addVoucherDetail(pay, payMoney);
					
					return;
				}
			}
			
			// After the loop exactly one unsettled document sits at the end, the one with the
			// largest balance, and it absorbs the remainder (40 in the example) even if that
			// exceeds its own balance. An empty list reaches get(-1) and throws
			// IndexOutOfBoundsException.
			V_HeaderForPay pay = payList.get(payList.size() - 1);
			double payMoney = totalMoney;
			addVoucherDetail(pay, payMoney);
		}
	}
	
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
		// PX, PR, SX, SR, WX, WR map to 1 through 6; any other type stays 0, and a null TransType
		// throws NullPointerException.
		int type = 0;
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
	public VoucherHeader getVoucherHeader() {
		return voucherHeader;
	}
	public void setVoucherHeader(VoucherHeader voucherHeader) {
		this.voucherHeader = voucherHeader;
	}
	public ArrayList<VoucherDetail> getVoucherDetailList() {
		return voucherDetailList;
	}
	public void setVoucherDetailList(ArrayList<VoucherDetail> voucherDetailList) {
		this.voucherDetailList = voucherDetailList;
	}
}
