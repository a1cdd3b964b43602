package com.misatec.cs.biz.dao.impl;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.lidroid.xutils.util.LogUtils;
import com.misatec.cs.biz.dao.SyncDao;
import com.misatec.cs.biz.enumType.SyncStatus;
import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.common.utils.JsonUtil;
import com.misatec.cs.entities.EntitySync;
import com.misatec.cs.entities.ParamInfo;
import com.misatec.cs.entities.sync.DownLoadResultData;
import com.misatec.cs.entities.sync.ParamTable;
import com.misatec.cs.orm.SQLiteUtil;
import com.misatec.cs.orm.SqlUtil;
import com.misatec.cs.orm.TableUtil;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 同步: the sync times (the merchant's ParamInfo row), the rows waiting for upload (the tables named
 * in the upload queue S_Sync_Upload whose rows are not marked synced) and the downloaded rows.
 * Downloaded rows are written as synced (Sync_Status 3), so they are not uploaded back.
 */
public class SyncDaoImpl extends BaseDaoImpl implements SyncDao {

	/** 首次同步的时间: before any data */
	private static final String FIRST_SYNC_TIME = "1900-01-01 00:00:00.000";
	private static final int SYNC_ON = SyncStatus.SYNC_ON.getValue();
	private static final int SYNC_COMPLETE = SyncStatus.SYNC_COMPLETE.getValue();

	private static final String SELECT_PARAM_INFO = "SELECT * FROM ParamInfo WHERE merchantId = ?";
	private static final String SELECT_UPLOAD_TABLES = "SELECT DISTINCT TableName FROM S_Sync_Upload ORDER BY TableName";
	private static final String DELETE_UPLOAD_QUEUE = "DELETE FROM S_Sync_Upload WHERE TableName = ?";

	public SyncDaoImpl(Context context, int MerchantID) {
		super(context, MerchantID);
	}

	@Override
	public Timestamp getLastUploadTime() {
		ParamInfo paramInfo = getParamInfo();
		if (paramInfo == null || paramInfo.getLastUploadTime() == null) {
			return DateTimeUtil.getTimestampFromString(FIRST_SYNC_TIME);
		}
		return paramInfo.getLastUploadTime();
	}

	@Override
	public Timestamp getLastDownloadTime() {
		ParamInfo paramInfo = getParamInfo();
		if (paramInfo == null || paramInfo.getLastDownloadTime() == null) {
			return DateTimeUtil.getTimestampFromString(FIRST_SYNC_TIME);
		}
		return paramInfo.getLastDownloadTime();
	}

	@Override
	public boolean updateUploadTime(Timestamp uploadTime) {
		return updateTime("lastUploadTime", uploadTime);
	}

	@Override
	public boolean updateDownloadTime(Timestamp downloadTime) {
		return updateTime("lastDownloadTime", downloadTime);
	}

	/**
	 * After an upload: the rows it sent (marked 正在同步 by initSyncUploadData) are marked synced. A row
	 * saved or changed meanwhile is marked 需要同步 again, so it and its table's queue entry wait
	 * for the next upload; the entries of the other tables are deleted.
	 */
	@Override
	public boolean updateSyncUploadCompleteState() {
		SQLiteDatabase db = getDatabase();
		boolean flag = true;
		db.beginTransaction();
		try {
			for (String tableName : getUploadTableNames(db)) {
				try {
					db.execSQL("UPDATE " + tableName + " SET Sync_Status = ? WHERE Sync_Status = ?",
							new Object[] { SYNC_COMPLETE, SYNC_ON });
					if (DatabaseUtils.longForQuery(db, "SELECT count(*) FROM " + tableName + " WHERE Sync_Status IS NOT ?",
							new String[] { String.valueOf(SYNC_COMPLETE) }) > 0) {
						continue;
					}
				} catch (SQLException e) {
					LogUtils.i("sync: no table " + tableName);
				}
				db.execSQL(DELETE_UPLOAD_QUEUE, new Object[] { tableName });
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			db.endTransaction();
		}
		return flag;
	}

	/**
	 * For each table in the upload queue, its rows not yet synced, each a map of column name to
	 * value; they are marked 正在同步 (SyncStatus.SYNC_ON) as they are read. A queued name with no
	 * table is left out. Null on a database error.
	 */
	@Override
	public List<ParamTable> initSyncUploadData() {
		SQLiteDatabase db = getDatabase();
		List<ParamTable> paramTables = new ArrayList<ParamTable>();
		try {
			for (String tableName : getUploadTableNames(db)) {
				Cursor cursor;
				try {
					db.execSQL("UPDATE " + tableName + " SET Sync_Status = ? WHERE ifnull(Sync_Status, 0) <> ?",
							new Object[] { SYNC_ON, SYNC_COMPLETE });
					cursor = db.rawQuery("SELECT * FROM " + tableName + " WHERE Sync_Status = ?",
							new String[] { String.valueOf(SYNC_ON) });
				} catch (SQLException e) {
					LogUtils.i("sync: no table " + tableName);
					continue;
				}
				ParamTable paramTable = new ParamTable();
				paramTable.TableName = tableName;
				paramTable.Items = new ArrayList<Object>();
				try {
					String[] columns = cursor.getColumnNames();
					while (cursor.moveToNext()) {
						Map<String, Object> row = new LinkedHashMap<String, Object>();
						for (int i = 0; i < columns.length; i++) {
							row.put(columns[i], getValue(cursor, i));
						}
						paramTable.Items.add(row);
					}
				} finally {
					cursor.close();
				}
				paramTables.add(paramTable);
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
		return paramTables;
	}

	/**
	 * Writes one downloaded page into the local tables in one transaction: each item becomes the
	 * entity of its table (TableUtil), marked synced, and updates the row with the same key or is
	 * inserted. A table with no entity class is skipped. False when a write fails (nothing of the
	 * page is kept then).
	 */
	@Override
	public boolean updateSyncDownLoadDataToLocal(DownLoadResultData downLoadResultData) {
		if (downLoadResultData == null || downLoadResultData.Return_Data == null) {
			return true;
		}
		SQLiteDatabase db = getDatabase();
		boolean flag = true;
		db.beginTransaction();
		try {
			for (ParamTable paramTable : downLoadResultData.Return_Data) {
				if (paramTable.Items == null) {
					continue;
				}
				Class<?> cls;
				try {
					cls = Class.forName(TableUtil.getEntityClassName(paramTable.TableName));
				} catch (ClassNotFoundException e) {
					LogUtils.i("sync: no entity for " + paramTable.TableName);
					continue;
				}
				for (Object item : paramTable.Items) {
					Object entity = toEntity(item, cls);
					if (entity instanceof EntitySync) {
						((EntitySync) entity).setSync_Status(SYNC_COMPLETE);
					}
					saveSyncedRow(db, entity);
				}
			}
			db.setTransactionSuccessful();
		} catch (RuntimeException e) {
			e.printStackTrace();
			flag = false;
		} finally {
			db.endTransaction();
		}
		return flag;
	}

	private ParamInfo getParamInfo() {
		try {
			List<ParamInfo> list = SQLiteUtil.getQueryList(getDatabase(), SELECT_PARAM_INFO, ParamInfo.class,
					String.valueOf(getMerchantID()));
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Sets one time column of the merchant's ParamInfo row, making the row when there is none.
	 */
	private boolean updateTime(String column, Timestamp time) {
		String timeText = time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(time);
		SQLiteDatabase db = getDatabase();
		try {
			SQLiteStatement statement = db.compileStatement("UPDATE ParamInfo SET " + column + " = ? WHERE merchantId = ?");
			int count;
			try {
				DatabaseUtils.bindObjectToProgram(statement, 1, timeText);
				statement.bindLong(2, getMerchantID());
				count = statement.executeUpdateDelete();
			} finally {
				statement.close();
			}
			if (count == 0) {
				db.execSQL("INSERT INTO ParamInfo (merchantId, " + column + ", Sync_Status) VALUES (?, ?, ?)",
						new Object[] { getMerchantID(), timeText, SYNC_COMPLETE });
			}
		} catch (SQLException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private List<String> getUploadTableNames(SQLiteDatabase db) {
		List<String> names = new ArrayList<String>();
		Cursor cursor = db.rawQuery(SELECT_UPLOAD_TABLES, null);
		try {
			while (cursor.moveToNext()) {
				if (!cursor.isNull(0)) {
					names.add(cursor.getString(0));
				}
			}
		} finally {
			cursor.close();
		}
		return names;
	}

	private static Object getValue(Cursor cursor, int index) {
		switch (cursor.getType(index)) {
		case Cursor.FIELD_TYPE_INTEGER:
			return cursor.getLong(index);
		case Cursor.FIELD_TYPE_FLOAT:
			return cursor.getDouble(index);
		case Cursor.FIELD_TYPE_STRING:
			return cursor.getString(index);
		default:
			return null;
		}
	}

	/**
	 * A downloaded item (a JSON object read as a map) as an entity of cls. The database keeps
	 * booleans as 1/0, so numbers given for boolean fields are turned into booleans first.
	 */
	@SuppressWarnings("unchecked")
	private static Object toEntity(Object item, Class<?> cls) {
		if (item instanceof Map) {
			Map<String, Object> row = new LinkedHashMap<String, Object>((Map<String, Object>) item);
			for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
				for (Field field : c.getDeclaredFields()) {
					if (Modifier.isStatic(field.getModifiers())) {
						continue;
					}
					Object value = row.get(field.getName());
					if ((field.getType() == boolean.class || field.getType() == Boolean.class) && value instanceof Number) {
						row.put(field.getName(), ((Number) value).intValue() != 0);
					}
				}
			}
			item = row;
		}
		return JsonUtil.fromJson(JsonUtil.toJson(item), cls);
	}

	/**
	 * Updates the row with the entity's key, or inserts it when there is none (an entity without
	 * a key is always inserted). The sync columns are written as the entity holds them.
	 */
	private static void saveSyncedRow(SQLiteDatabase db, Object entity) {
		SqlUtil insertSqlUtil = new SqlUtil(SqlUtil.SqlType.INSERT, entity);
		int count = 0;
		if (!insertSqlUtil.getIdNames().isEmpty()) {
			SqlUtil updateSqlUtil = new SqlUtil(SqlUtil.SqlType.UPDATE, entity);
			SQLiteStatement statement = db.compileStatement(updateSqlUtil.getSqlBuffer());
			try {
				List<Object> param = updateSqlUtil.getParam();
				for (int i = 0; i < param.size(); i++) {
					DatabaseUtils.bindObjectToProgram(statement, i + 1, param.get(i));
				}
				count = statement.executeUpdateDelete();
			} finally {
				statement.close();
			}
		}
		if (count == 0) {
			db.execSQL(insertSqlUtil.getSqlBuffer(), insertSqlUtil.getParam().toArray());
		}
	}
}
