/*
 * Declares single and batch inserts of transaction logs, each reporting success as a boolean, plus
 * a lookup of logs by a status byte.
 */
package com.misatec.cs.biz.dao;

import com.misatec.cs.entities.TransactionLog;

import java.util.List;

public interface TransactionLogDao {
	boolean insert(TransactionLog log);
	boolean insertList(List<TransactionLog> logList);
	List<TransactionLog> getTransactionLogListByTLOG_Status(byte Tlog_Status);
}
