package com.misatec.cs.biz.dao;

/**
 * Marks the DAO interfaces of the local database.
 */
public interface BaseDao {
}
