package com.misatec.cs.orm.converter;

import android.database.Cursor;

import com.misatec.cs.orm.sqlite.ColumnDbType;

/**
 * Contract that converts one Java field type between cursor values, string form and a column
 * value, and names the SQLite column type to declare.
 */
public interface ColumnConverter<T> {
    T getFieldValue(final Cursor cursor, int index);
    T getFieldValue(final String fieldStringValue);
    /**
     * Returns Object so each converter picks its stored form, such as Integer or Long.
     */
    Object fieldValue2ColumnValue(T fieldValue);
    ColumnDbType getColumnDbType();
}
