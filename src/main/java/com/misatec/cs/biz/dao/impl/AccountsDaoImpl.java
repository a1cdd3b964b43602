/*
 * Builds an AccountsTotal for the current store by running one SQL statement six times, once per
 * period. getTotalAccounts sets the chosen day to midnight and derives each period's start.
 * getAccounts turns a start, an offset and a length into a half-open date range and binds it with
 * the store ID into the six sub-queries. A failed query is logged and gives an empty Accounts
 * rather than an exception.
 */
package com.misatec.cs.biz.dao.impl;

import com.misatec.cs.activity.manager.UserManager;
import com.misatec.cs.biz.dao.AccountsDao;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.ui.entity.Accounts;
import com.misatec.cs.ui.entity.AccountsTotal;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Management accounts of the current store for the day given, the day before, its week and the
 * week before (weeks start on Monday), its month and the month before. Only valid documents
 * (status 1) count; expense vouchers (detail type 7) give income (VH_PR 2) and outlay (VH_PR 1).
 */
public class AccountsDaoImpl extends BaseDaoImpl implements AccountsDao {
	/**
	 * Each figure is bound to the store and to [start, end) twice per sub-query.
	 */
	private static final String SQL_SELECT_ACCOUNTS = "SELECT "
			+ "ifnull((SELECT SUM(sh.SO_PlanAmount) FROM SO_Header AS sh WHERE sh.SO_Status = 1 AND sh.SO_Type IN (0,1,2) AND sh.SO_StoreID = ? AND sh.SO_Date >= ? AND sh.SO_Date < ?), 0) AS SaleAmount, "
			+ "ifnull((SELECT SUM(abs(sh.SO_PlanAmount)) FROM SO_Header AS sh WHERE sh.SO_Status = 1 AND sh.SO_Type IN (3,4,5,6) AND sh.SO_StoreID = ? AND sh.SO_Date >= ? AND sh.SO_Date < ?), 0) AS SaleReturnAmount, "
			+ "ifnull((SELECT SUM(ph.PO_PlanAmount) FROM PO_Header AS ph WHERE ph.PO_Status = 1 AND ph.PO_StoreID = ? AND ph.PO_Date >= ? AND ph.PO_Date < ?), 0) AS PurchaseAmount, "
			+ "ifnull((SELECT SUM(abs(rh.RTV_PlanAmount)) FROM RTV_Header AS rh WHERE rh.RTV_Status = 1 AND rh.RTV_StoreID = ? AND rh.RTV_Date >= ? AND rh.RTV_Date < ?), 0) AS PurchaseReturnAmount, "
			+ "ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherHeader AS vh INNER JOIN VoucherDetail AS vd ON vd.VH_ID = vh.VH_ID WHERE vh.VH_Status = 1 AND vh.VH_PR = 2 AND vd.VD_TransType = 7 AND vh.VH_StoreID = ? AND vh.VH_TransDate >= ? AND vh.VH_TransDate < ?), 0) AS IncomeAmount, "
			+ "ifnull((SELECT SUM(vd.VD_TransAmount) FROM VoucherHeader AS vh INNER JOIN VoucherDetail AS vd ON vd.VH_ID = vh.VH_ID WHERE vh.VH_Status = 1 AND vh.VH_PR = 1 AND vd.VD_TransType = 7 AND vh.VH_StoreID = ? AND vh.VH_TransDate >= ? AND vh.VH_TransDate < ?), 0) AS OutlayAmount";

	/**
	 * Kept as given and parsed on every getTotalAccounts call, so when it is unset each call
	 * reports the current day at that moment.
	 */
	private String mDate;

	/**
	 * date is "yyyy-MM-dd"; null or unreadable means today.
	 */
	public AccountsDaoImpl(String date) {
		super();
		mDate = date;
	}

	@Override
	public AccountsTotal getTotalAccounts() {
		Calendar day = Calendar.getInstance();
		// Parsed twice; a date that fails to parse leaves the calendar at the current time.
		if (mDate != null && DateTimeUtil.getSimpleTimestampFromString(mDate) != null) {
			day.setTime(DateTimeUtil.getSimpleTimestampFromString(mDate));
		}
		// Setting the calendar to midnight keeps every derived start on a day boundary; the bounds
		// are then bound as yyyy-MM-dd strings.
		day.set(Calendar.HOUR_OF_DAY, 0);
		day.set(Calendar.MINUTE, 0);
		day.set(Calendar.SECOND, 0);
		day.set(Calendar.MILLISECOND, 0);

		AccountsTotal total = new AccountsTotal();
		total.setToday(getAccounts(day, 0, Calendar.DAY_OF_MONTH, 1));
		total.setYesterday(getAccounts(day, -1, Calendar.DAY_OF_MONTH, 1));

		Calendar monday = (Calendar) day.clone();
		// Days since Monday: DAY_OF_WEEK runs from Sunday=1 to Saturday=7, so Monday (2) gives 0,
		// Wednesday (4) gives 2 and Sunday (1) gives 6, which puts Sunday at the end of the week.
		int shift = (monday.get(Calendar.DAY_OF_WEEK) + 5) % 7;
		monday.add(Calendar.DAY_OF_MONTH, -shift);
		total.setThisWeek(getAccounts(monday, 0, Calendar.DAY_OF_MONTH, 7));
		// The previous week starts seven days before this week's Monday and is also seven days
		// long.
		total.setLastWeek(getAccounts(monday, -7, Calendar.DAY_OF_MONTH, 7));

		Calendar first = (Calendar) day.clone();
		// Month ranges start on the 1st and add one MONTH, so months of 28 to 31 days all come out
		// right.
		first.set(Calendar.DAY_OF_MONTH, 1);
		total.setThisMonth(getAccounts(first, 0, Calendar.MONTH, 1));
		Calendar lastFirst = (Calendar) first.clone();
		lastFirst.add(Calendar.MONTH, -1);
		// Offset 0 here, because the start is already the previous month's first day and a day
		// offset cannot express a month step.
		total.setLastMonth(getAccounts(lastFirst, 0, Calendar.MONTH, 1));
		return total;
	}

	/**
	 * The figures from base shifted by offset days, over length units of field.
	 */
	private Accounts getAccounts(Calendar base, int offset, int field, int length) {
		// A new formatter on every call avoids sharing a SimpleDateFormat, which is not
		// thread-safe; Locale.US keeps the digits ASCII.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		Calendar start = (Calendar) base.clone();
		start.add(Calendar.DAY_OF_MONTH, offset);
		Calendar end = (Calendar) start.clone();
		// The end is exclusive: a one-day range ends at the next day, which the query's '<'
		// comparison leaves out.
		end.add(field, length);
		String store = String.valueOf(UserManager.getInstance().getCurrentStore().getStore_ID());
		String from = format.format(start.getTime());
		String to = format.format(end.getTime());
		// Eighteen parameters, in the order store, from, to for each of the six sub-queries,
		// matching the placeholder order in SQL_SELECT_ACCOUNTS.
		String[] args = new String[18];
		for (int i = 0; i < 6; i++) {
			args[i * 3] = store;
			args[i * 3 + 1] = from;
			args[i * 3 + 2] = to;
		}
		try {
			ArrayList<Accounts> list = SQLiteUtil.getQueryList(getDatabase(), SQL_SELECT_ACCOUNTS, Accounts.class, args);
			// An aggregate SELECT with no FROM yields exactly one row; an empty list or any query
			// error falls through to a blank Accounts.
			if (list.size() > 0) {
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new Accounts();
	}
}
