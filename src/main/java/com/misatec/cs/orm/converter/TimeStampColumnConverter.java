/*
 * Maps a Timestamp field to a column declared TEXT; both read paths parse text through
 * DateTimeUtil.getTimestampFromString.
 */
package com.misatec.cs.orm.converter;

import android.database.Cursor;
import android.text.TextUtils;

import com.misatec.cs.common.utils.DateTimeUtil;
import com.misatec.cs.orm.sqlite.ColumnDbType;

import java.sql.Timestamp;

public class TimeStampColumnConverter implements ColumnConverter<Timestamp> {
	
	@Override
	public Timestamp getFieldValue(Cursor cursor, int index) {
		return cursor.isNull(index) ? null : DateTimeUtil.getTimestampFromString(cursor.getString(index));
	}

	@Override
	public Timestamp getFieldValue(String fieldStringValue) {
		return TextUtils.isEmpty(fieldStringValue) ? null : DateTimeUtil.getTimestampFromString(fieldStringValue);
	}

	@Override
	public ColumnDbType getColumnDbType() {
		return ColumnDbType.TEXT;
	}

	@Override
	public Object fieldValue2ColumnValue(Timestamp fieldValue) {
		return fieldValue == null ? null : fieldValue.getTime();
	}

}
