/*
 * Counts the sales for one store in a time window and sums their planned amounts from SO_Header.
 * Only headers with status 1 and type 0, 1 or 2 are counted. The placeholders are filled in by
 * text replacement before rawQuery runs.
 */
package com.misatec.cs.biz.dao.impl;

import android.database.Cursor;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.CalculatorDao;
import com.misatec.cs.ui.entity.Statistics;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class CalculatorDaoImpl extends BaseDaoImpl implements CalculatorDao {

	@Override
	public List<Statistics> getSalesCountAndMoney(long storeID,
			Timestamp startTime, Timestamp endTime) {
		String sql = 
			"SELECT COUNT(*)  AS Co, SUM(s.SO_PlanAmount) AS Amount FROM SO_Header AS s " +
			" WHERE s.SO_Status = 1 " + " AND " +
			" s.SO_Type IN (0,1,2) " + " AND " + " " +
			"s.SO_StoreID = <Strore_ID>" + " AND " +
			"s.SO_Date >= '<Start_Time>'" + " AND " +
			"s.SO_Date <= '<End_Time>'";

		// Each replace swaps a literal marker. The timestamps go in as their toString text, and
		// both bounds are inclusive.
		sql = sql.replace("<Strore_ID>", String.valueOf(storeID))
				 .replace("<Start_Time>", startTime + "")
				 .replace("<End_Time>", endTime + "");
		
		LogUtils.i(sql);
		
		Cursor cursor = getDatabase().rawQuery(sql, null);
		List<Statistics> statisticsList = new ArrayList<Statistics>();
		// The aggregate has no GROUP BY, so it returns one row and the list holds one element.
		// When no header matches, Co is 0 and Amount is SQL NULL.
		while (cursor.moveToNext()) {
			Statistics statistics = new Statistics();
			// The count is stored in TotalAmount and the summed plan amount in TotalCost, and
			// callers must read the fields with this mapping.
			statistics.setTotalAmount(cursor.getDouble(cursor
					.getColumnIndex("Co")));
			statistics.setTotalCost(cursor.getDouble(cursor
					.getColumnIndex("Amount")));
			statisticsList.add(statistics);
		}
		cursor.close();
		return statisticsList;
	}

}
