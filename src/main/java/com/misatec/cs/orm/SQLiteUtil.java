/*
 * Works in both directions over an open SQLiteDatabase. getQueryList runs a query and fills
 * objects by matching column names to fields. insertOrUpdateTable writes an entity by asking
 * SqlUtil for the SQL and bind values. Both take their field list from SqlUtil.getColumnFields, so
 * reading and writing see the same fields. The caller owns the database; nothing here opens it,
 * closes it or starts a transaction.
 */
package com.misatec.cs.orm;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.misatec.cs.common.utils.DateTimeUtil;

import java.lang.reflect.Field;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Reads query rows into objects and writes entities, by field name (see {@link SqlUtil}).
 */
public class SQLiteUtil {

	/**
	 * Runs sql and makes one cls object per row (cls needs a no-argument constructor). Each column
	 * goes to the field of the same name, in cls or a superclass; the name match ignores case.
	 * Columns with no such field, and SQL NULLs, are skipped.
	 */
	public static <T> ArrayList<T> getQueryList(SQLiteDatabase db, String sql, Class<T> cls)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		return getQueryList(db, sql, cls, (String[]) null);
	}

	/** The same, with the values of the sql's ? placeholders. */
	public static <T> ArrayList<T> getQueryList(SQLiteDatabase db, String sql, Class<T> cls, String... args)
			throws ClassNotFoundException, IllegalAccessException, InstantiationException {
		ArrayList<T> list = new ArrayList<T>();
		Map<String, Field> fieldMap = new HashMap<String, Field>();
		// Own fields come first and only the first field per lower-cased name is kept, so a
		// subclass field id hides a superclass field ID.
		for (Field field : SqlUtil.getColumnFields(cls)) {
			String key = field.getName().toLowerCase(Locale.US);
			if (!fieldMap.containsKey(key)) {
				fieldMap.put(key, field);
			}
		}
		Cursor cursor = db.rawQuery(sql, args);
		try {
			String[] columnNames = cursor.getColumnNames();
			Field[] fields = new Field[columnNames.length];
			// Columns are resolved to fields once per query, not per row. A column with no field
			// maps to null and is skipped. Two result columns with the same name map to one field,
			// and the later column wins.
			for (int i = 0; i < columnNames.length; i++) {
				fields[i] = fieldMap.get(columnNames[i].toLowerCase(Locale.US));
			}
			while (cursor.moveToNext()) {
				// Needs an accessible no-argument constructor; otherwise InstantiationException or
				// IllegalAccessException ends the whole query.
				T item = cls.newInstance();
				for (int i = 0; i < fields.length; i++) {
					// Skipping NULL keeps the value the constructor set, e.g. 0 for an int field
					// or null for a String.
					if (fields[i] != null && !cursor.isNull(i)) {
						setFieldValue(item, fields[i], cursor, i);
					}
				}
				list.add(item);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/**
	 * Inserts entity into its table, or, when a row with the same key exists, updates it as a
	 * local change (see SqlUtil UPDATELOCAL). An entity without key fields is always inserted.
	 */
	public static void insertOrUpdateTableLocal(SQLiteDatabase db, Object entity) {
		insertOrUpdateTable(db, SqlUtil.getTableName(entity.getClass()), entity);
	}

	/**
	 * As insertOrUpdateTableLocal, into the table named tableName.
	 */
	public static void insertOrUpdateTable(SQLiteDatabase db, String tableName, Object entity) {
		SqlUtil sqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, entity, tableName);
		// The INSERT builder is made first because it also collects the key names and values that
		// the existence check needs.
		if (!isExist(db, tableName, sqlUtil.getIdNames(), sqlUtil.getIdValus())) {
			db.execSQL(sqlUtil.getSqlBuffer(), sqlUtil.getParam().toArray());
		} else {
			sqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATELOCAL, entity, tableName);
			// Must run before the UPDATE. Its CASE reads the old Sync_Status, and the UPDATE sets
			// Sync_Status to 1. Run afterwards, a row with Sync_Status 3 and Sync_DataStatus 1
			// would keep 1 instead of getting 2.
			db.execSQL(sqlUtil.getUpdateForLocalBeforeSql());
			db.execSQL(sqlUtil.getSqlBuffer(), sqlUtil.getParam().toArray());
		}
	}

	private static boolean isExist(SQLiteDatabase db, String tableName, List<String> idNames, List<Object> idValues) {
		if (idNames.isEmpty()) {
			return false;
		}
		StringBuilder sql = new StringBuilder("SELECT COUNT(*) FROM " + tableName);
		for (int i = 0; i < idNames.size(); i++) {
			// For keys Merchant_ID and VH_ID this gives SELECT COUNT(*) FROM T WHERE Merchant_ID =
			// ? AND VH_ID = ?.
			sql.append(i == 0 ? " WHERE " : " AND ").append(idNames.get(i)).append(" = ?");
		}
		SQLiteStatement statement = db.compileStatement(sql.toString());
		try {
			for (int i = 0; i < idValues.size(); i++) {
				// Bind indexes start at 1. A null key binds NULL, and column = NULL is never true
				// in SQL, so such a row always counts as new and is inserted.
				DatabaseUtils.bindObjectToProgram(statement, i + 1, idValues.get(i));
			}
			return statement.simpleQueryForLong() > 0;
		} finally {
			statement.close();
		}
	}

	private static void setFieldValue(Object target, Field field, Cursor cursor, int index) throws IllegalAccessException {
		// Dispatch is on the field's declared type; fields of any other type, such as char or an
		// enum, are left untouched.
		Class<?> type = field.getType();
		if (type == String.class) {
			field.set(target, cursor.getString(index));
		} else if (type == int.class || type == Integer.class) {
			field.set(target, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(target, cursor.getLong(index));
		} else if (type == double.class || type == Double.class) {
			field.set(target, cursor.getDouble(index));
		} else if (type == float.class || type == Float.class) {
			field.set(target, cursor.getFloat(index));
		} else if (type == byte.class || type == Byte.class) {
			// The int is narrowed to a byte, so 200 is stored as -56.
			field.set(target, (byte) cursor.getInt(index));
		} else if (type == short.class || type == Short.class) {
			field.set(target, cursor.getShort(index));
		} else if (type == boolean.class || type == Boolean.class) {
			// Only "1" and "true" in any letter case give true; "0", "yes" or any other text gives
			// false.
			String text = cursor.getString(index);
			field.set(target, "1".equals(text) || "true".equalsIgnoreCase(text));
		} else if (type == Timestamp.class) {
			// An INTEGER column is taken as epoch milliseconds. Text, such as what SqlUtil writes,
			// goes to DateTimeUtil.
			if (cursor.getType(index) == Cursor.FIELD_TYPE_INTEGER) {
				field.set(target, new Timestamp(cursor.getLong(index)));
			} else {
				field.set(target, DateTimeUtil.getTimestampFromString(cursor.getString(index)));
			}
		}
	}
}
