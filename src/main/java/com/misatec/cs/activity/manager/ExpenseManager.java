/*
 * Turns an Expense entry into the server's create request and passes the create, history, detail
 * and void requests on to Expense_API. Answers arrive as text in the caller's callback.
 * convertExpenseToParam fills only the voucher's time, total and single detail line. The caller
 * must set the remaining header fields before handing the param to createExpenseFromAPI.
 */
package com.misatec.cs.activity.manager;

import com.lidroid.xutils.http.callback.RequestCallBack;
import com.misatec.cs.biz.api.Expense_API;
import com.misatec.cs.entities.VoucherDetail;
import com.misatec.cs.entities.api.Expense_CreateParam;
import com.misatec.cs.entities.api.Expense_GetHistoryListParam;
import com.misatec.cs.entities.biz.Expense;
import com.misatec.cs.ui.entity.ExpenseHistory;

import java.util.ArrayList;
import java.util.List;

/**
 * service层 收支
 * 创建收支记录、获取收支历史和明细、作废收支记录，都通过 Expense_API 调用服务器
 */
public class ExpenseManager {

	/**
	 * The voucher of one entry: its time, total and one detail line of type 7 (expense) whose
	 * transaction is the cost item. The caller sets merchant, store, staff and income/outlay.
	 */
	public static Expense_CreateParam convertExpenseToParam(Expense expense) {
		// The header total and the one detail amount are both the pay amount, so the voucher
		// balances with a single line.
		Expense_CreateParam param = new Expense_CreateParam();
		param.setVH_TransDate(expense.getCostTime());
		param.setVH_TransTotal(expense.getPayAmount());
		// An empty remark is sent rather than leaving the field unset.
		param.setVH_Remark("");

		VoucherDetail detail = new VoucherDetail();
		detail.setVD_TransType(7);
		// The cost item's ID fills both VD_TransID and BalanceItem_ID.
		detail.setVD_TransID(expense.getItem().getBalanceItem_ID());
		detail.setBalanceItem_ID(expense.getItem().getBalanceItem_ID());
		detail.setVD_TransAmount(expense.getPayAmount());
		// The associate is optional. Only when one is picked are its VIP and supplier IDs copied
		// onto the detail.
		if (expense.getAssociate() != null) {
			detail.setVD_VIPID(expense.getAssociate().getAssciate_VIPID());
			detail.setVD_SupplierID(expense.getAssociate().getAssciate_SupplierID());
		}
		// The list always holds exactly one detail.
		List<VoucherDetail> details = new ArrayList<VoucherDetail>();
		details.add(detail);
		param.setDetail(details);
		return param;
	}

	public static void createExpenseFromAPI(Expense_CreateParam param, RequestCallBack<String> requestCallBack) {
		Expense_API.createExpense(param, requestCallBack);
	}

	/**
	 * Income and outlay histories are separate requests that share one param type.
	 */
	public static void getExpenseINHistoryFromAPI(Expense_GetHistoryListParam param, RequestCallBack<String> requestCallBack) {
		Expense_API.getExpenseINList(param, requestCallBack);
	}

	public static void getExpenseOUTHistoryFromAPI(Expense_GetHistoryListParam param, RequestCallBack<String> requestCallBack) {
		Expense_API.getExpenseOUTList(param, requestCallBack);
	}

	/**
	 * merchantID and vhID name the voucher header whose details come back.
	 */
	public static void getExpenseDetailFromAPI(int merchantID, long vhID, RequestCallBack<String> requestCallBack) {
		Expense_API.getExpenseDetail(merchantID, vhID, requestCallBack);
	}

	/**
	 * The void request is built from the whole history row the user picked.
	 */
	public static void deleteExpenseFromAPI(ExpenseHistory expenseHistory, RequestCallBack<String> requestCallBack) {
		Expense_API.deleteExpense(expenseHistory, requestCallBack);
	}
}
