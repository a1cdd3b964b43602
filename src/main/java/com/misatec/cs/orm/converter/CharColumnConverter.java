/*
 * Maps a Character field to an INTEGER column holding its char code, so 'A' is stored as 65 and
 * read back with a (char) cast.
 */
package com.misatec.cs.orm.converter;

import android.database.Cursor;
import android.text.TextUtils;

import com.misatec.cs.orm.sqlite.ColumnDbType;

public class CharColumnConverter implements ColumnConverter<Character> {
    @Override
    public Character getFieldValue(final Cursor cursor, int index) {
        return cursor.isNull(index) ? null : (char) cursor.getInt(index);
    }

    @Override
    public Character getFieldValue(final String fieldStringValue) {
        return TextUtils.isEmpty(fieldStringValue) ? null : Character.valueOf(fieldStringValue.charAt(0));
    }

    @Override
    public Object fieldValue2ColumnValue(Character fieldValue) {
        return fieldValue == null ? null : Integer.valueOf((int) fieldValue);
    }

    @Override
    public ColumnDbType getColumnDbType() {
        return ColumnDbType.INTEGER;
    }
}
