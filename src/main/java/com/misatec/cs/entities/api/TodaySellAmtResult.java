/*
 * Wraps a single day's sales amount for a store under BaseResult. The amount sits in a nested data
 * object that has a getter but no setter.
 */
package com.misatec.cs.entities.api;

/**
 * 当日销售额: the amount a store has sold today.
 */
public class TodaySellAmtResult extends BaseResult {

	private static final long serialVersionUID = 3208824183374021647L;

	public TodaySellAmtResultData Data;

	public static class TodaySellAmtResultData {
		/**
		 * Private with no setter, so it reads 0.0 unless code that writes private fields fills it.
		 */
		private double Amount;

		public double getAmount() {
			return Amount;
		}
	}
}
