/*
 * Models a paged, day-grouped history response. Data holds an OweHistoryHeader with a page number,
 * a total count, a total amount and a list of OweHistoryGroup entries. Each group carries a date
 * string, a weekday name, a day amount and its own list of OweHistory rows. The classes only store
 * values, and nothing here checks that the totals match the grouped rows.
 */
package com.misatec.cs.entities.api.owe;

import com.misatec.cs.entities.api.BaseResult;
import com.misatec.cs.ui.entity.OweHistory;

import java.util.List;

public class OweHistoryResult extends BaseResult {
	private static final long	serialVersionUID	= 5284151430602711485L;
	public OweHistoryHeader		Data;

	/**
	 * A non-static inner class, so each instance is tied to an enclosing OweHistoryResult and
	 * cannot be created without one.
	 */
	public class OweHistoryHeader {
		private int						Page;
		private int						TotalCount;
		private double					TotalAmt;
		private List<OweHistoryGroup>	Data;

		public int getPage() {
			return Page;
		}

		public int getTotalCount() {
			return TotalCount;
		}

		public double getTotalAmt() {
			return TotalAmt;
		}

		public void setPage(int page) {
			Page = page;
		}

		public void setTotalCount(int totalCount) {
			TotalCount = totalCount;
		}

		public void setTotalAmt(double totalAmt) {
			TotalAmt = totalAmt;
		}

		public List<OweHistoryGroup> getData() {
			return Data;
		}

		public void setData(List<OweHistoryGroup> data) {
			Data = data;
		}

		/**
		 * Also non-static and nested inside OweHistoryHeader, so creating a group needs a header
		 * instance first.
		 */
		public class OweHistoryGroup {
			private String			TransDate;
			private double			DayAmount;
			private String			WeekName;
			private List<OweHistory>	Data;

			public String getTransDate() {
				return TransDate;
			}

			public double getDayAmount() {
				return DayAmount;
			}

			public String getWeekName() {
				return WeekName;
			}

			public void setTransDate(String transDate) {
				TransDate = transDate;
			}

			public void setDayAmount(double dayAmount) {
				DayAmount = dayAmount;
			}

			public void setWeekName(String weekName) {
				WeekName = weekName;
			}

			public List<OweHistory> getData() {
				return Data;
			}

			public void setData(List<OweHistory> data) {
				Data = data;
			}
		}
	}
}
