package com.misatec.cs.orm;

import com.misatec.cs.entities.EntitySync;

public class TableUtil {

	/**
	 * Keeps EntitySync's package and replaces its simple name, so "Order" gives
	 * com.misatec.cs.entities.Order.
	 */
	public static String getEntityClassName(String tableName) {
		String baseString = EntitySync.class.getName();
		int baseLength = baseString.length();
		int replacLength = EntitySync.class.getSimpleName().length();
		StringBuffer buffer = new StringBuffer(baseString);
		buffer.replace(baseLength - replacLength, baseLength, tableName);
		return buffer.toString();
	}
	
}
