/*
 * Each instance is used once. The constructor reads every column field of the entity, records the
 * key fields, and builds one statement and its argument list, which callers then read through
 * getSqlBuffer and getParam. SQLiteUtil builds an INSERT first to learn the key, then an
 * UPDATELOCAL when the row exists. Field lists are worked out once per class and cached in a
 * static map shared by all threads.
 */
package com.misatec.cs.orm;

import android.database.DatabaseUtils;

import com.misatec.cs.orm.annotation.ID;
import com.misatec.cs.orm.annotation.Table;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Builds one INSERT or UPDATE statement for an entity, with its bind arguments.
 * The table is the orm @Table name, else the xUtils @Table name, else the simple class name.
 * The columns are the entity's non-static, non-transient fields, inherited ones included; the
 * key is the fields marked @ID. Timestamps are bound as text "yyyy-MM-dd HH:mm:ss.SSS", booleans
 * as 1/0.
 * <ul>
 * <li>INSERT: INSERT INTO T(all columns) VALUES(?...)</li>
 * <li>UPDATE: UPDATE T SET every non-key column = ? WHERE key = ?...</li>
 * <li>UPDATELOCAL: the same update for a change made on this device: Sync_DataStatus is left to
 * {@link #getUpdateForLocalBeforeSql()}, and the row is marked Sync_DataType = 2, Sync_Status = 1
 * (an update that needs uploading).</li>
 * </ul>
 */
public class SqlUtil {

	public enum SqlType {
		INSERT, UPDATE, UPDATELOCAL
	}

	private static final String SYNC_DATASTATUS = "Sync_DataStatus";
	private static final String SYNC_DATATYPE = "Sync_DataType";
	private static final String SYNC_STATUS = "Sync_Status";

	/**
	 * Two threads may build the same list at once; whichever put comes last stays, and both lists
	 * hold the same fields.
	 */
	private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<Class<?>, List<Field>>();

	private final String tableName;
	private final List<String> idNames = new ArrayList<String>();
	private final List<Object> idValues = new ArrayList<Object>();
	private final List<Object> param = new ArrayList<Object>();
	private String sqlBuffer;

	public SqlUtil(SqlType type, Object entity) {
		this(type, entity, getTableName(entity.getClass()));
	}

	/**
	 * Package-private; outside callers use the public constructor, which takes the table name from
	 * the class's annotations.
	 */
	SqlUtil(SqlType type, Object entity, String tableName) {
		this.tableName = tableName;
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		for (Field field : getColumnFields(entity.getClass())) {
			Object value;
			try {
				// Values are converted before use, so key values are converted too; for example, a
				// Timestamp key becomes text.
				value = toColumnValue(field.get(entity));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
			// Key fields also go into names and values, so an INSERT writes them; only the UPDATE
			// forms keep them out of SET.
			if (field.isAnnotationPresent(ID.class)) {
				idNames.add(field.getName());
				idValues.add(value);
			}
			names.add(field.getName());
			values.add(value);
		}
		if (type == SqlType.INSERT) {
			buildInsert(names, values);
		} else {
			buildUpdate(names, values, type == SqlType.UPDATELOCAL);
		}
	}

	private void buildInsert(List<String> names, List<Object> values) {
		StringBuilder columns = new StringBuilder();
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				columns.append(", ");
				marks.append(", ");
			}
			columns.append(names.get(i));
			marks.append("?");
			// Arguments follow column order, so the n-th ? gets the n-th field's value; fields A
			// and B give INSERT INTO T (A, B) VALUES (?, ?).
			param.add(values.get(i));
		}
		sqlBuffer = "INSERT INTO " + tableName + " (" + columns + ") VALUES (" + marks + ")";
	}

	private void buildUpdate(List<String> names, List<Object> values, boolean local) {
		StringBuilder sql = new StringBuilder("UPDATE " + tableName + " SET ");
		boolean first = true;
		for (int i = 0; i < names.size(); i++) {
			String name = names.get(i);
			if (idNames.contains(name)) {
				continue;
			}
			// In local mode the entity's own sync values are never written; the fixed assignments
			// below and the separate before-statement set them instead.
			if (local && (SYNC_DATASTATUS.equals(name) || SYNC_DATATYPE.equals(name) || SYNC_STATUS.equals(name))) {
				continue;
			}
			if (!first) {
				sql.append(", ");
			}
			first = false;
			sql.append(name).append(" = ?");
			param.add(values.get(i));
		}
		if (local) {
			if (!first) {
				sql.append(", ");
			}
			// For fields ID (key), Name and Sync_Status this gives UPDATE T SET Name = ?,
			// Sync_DataType = 2, Sync_Status = 1 WHERE ID = ? with arguments [Name, ID].
			sql.append(SYNC_DATATYPE).append(" = 2, ").append(SYNC_STATUS).append(" = 1");
		}
		// Key arguments go last to match the WHERE placeholders. With no key field no WHERE is
		// added, and the statement applies to every row.
		for (int i = 0; i < idNames.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(idNames.get(i)).append(" = ?");
			param.add(idValues.get(i));
		}
		sqlBuffer = sql.toString();
	}

	public String getSqlBuffer() {
		return sqlBuffer;
	}

	public List<Object> getParam() {
		// Returns the live list, not a copy.
		return param;
	}

	/**
	 * Run without bind arguments just before the UPDATELOCAL statement: a row that was never
	 * synced (Sync_DataStatus 1 and Sync_Status not 3) keeps Sync_DataStatus 1, any other gets 2.
	 * The key values are written into the statement.
	 */
	public String getUpdateForLocalBeforeSql() {
		StringBuilder sql = new StringBuilder("UPDATE " + tableName + " SET " + SYNC_DATASTATUS
				+ " = CASE WHEN Sync_Status <> 3 AND Sync_DataStatus = 1 THEN 1 ELSE 2 END");
		for (int i = 0; i < idNames.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(idNames.get(i)).append(" = ")
					.append(toSqlLiteral(idValues.get(i)));
		}
		return sql.toString();
	}

	public List<String> getIdNames() {
		return idNames;
	}

	/**
	 * Live list in field order, parallel to getIdNames; SQLiteUtil uses both to test whether the
	 * row exists.
	 */
	public List<Object> getIdValus() {
		return idValues;
	}

	static String getTableName(Class<?> cls) {
		Table table = cls.getAnnotation(Table.class);
		// An annotation with an empty name is passed over, and the next source is used.
		if (table != null && table.name().length() > 0) {
			return table.name();
		}
		com.lidroid.xutils.db.annotation.Table xTable = cls.getAnnotation(com.lidroid.xutils.db.annotation.Table.class);
		if (xTable != null && xTable.name().length() > 0) {
			return xTable.name();
		}
		return cls.getSimpleName();
	}

	/**
	 * The non-static, non-transient fields of cls and its superclasses, the class's own first.
	 */
	static List<Field> getColumnFields(Class<?> cls) {
		List<Field> fields = FIELDS.get(cls);
		if (fields == null) {
			fields = new ArrayList<Field>();
			// Stops at Object, so its fields never become columns.
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					int modifiers = field.getModifiers();
					// Synthetic fields, such as an inner class's link to its outer instance, are
					// not columns.
					if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
						continue;
					}
					field.setAccessible(true);
					fields.add(field);
				}
			}
			// Made read-only so that no caller can change the cached list.
			fields = Collections.unmodifiableList(fields);
			FIELDS.put(cls, fields);
		}
		return fields;
	}

	static Object toColumnValue(Object value) {
		if (value instanceof Timestamp) {
			// A new formatter is made per call, so none is shared between threads. The time is
			// written in the device's default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format((Timestamp) value);
		}
		if (value instanceof Boolean) {
			return ((Boolean) value) ? 1 : 0;
		}
		if (value instanceof Character) {
			// A char is stored as its code, e.g. 'A' becomes 65.
			return (int) ((Character) value).charValue();
		}
		// Other values, null included, pass through unchanged.
		return value;
	}

	private static String toSqlLiteral(Object value) {
		if (value == null) {
			return "NULL";
		}
		if (value instanceof Number) {
			// 12.5 becomes 12.5. Strings and other objects are quoted by sqlEscapeString, which
			// doubles single quotes.
			return value.toString();
		}
		return DatabaseUtils.sqlEscapeString(value.toString());
	}
}
