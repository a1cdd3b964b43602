/*
 * Expense result whose Data holds history data, while the nested ExpenseDetaildata carries one
 * ExpenseHeadResultData instead.
 */
package com.misatec.cs.entities.api;

public class ExpenseResult extends BaseResult {

	private static final long serialVersionUID = 1190411118126120758L;

	public ExpenseHistoryResultData Data;

	/**
	 * Non-static, so an instance needs an enclosing ExpenseResult.
	 */
	public class ExpenseDetaildata extends BaseResult{
		private static final long serialVersionUID = 1L;
		public ExpenseHeadResultData Data;
}

}
