/*
 * Only four constants with no fields or methods; reordering them changes their ordinal() values.
 */
package com.misatec.cs.orm.sqlite;

/**
 * The SQLite storage classes a column converter declares.
 */
public enum ColumnDbType {
	INTEGER, REAL, TEXT, BLOB
}
