/*
 * Empty interface with no declared operations.
 */
package com.misatec.cs.biz.dao.trans;

public interface RegisterTrans {
}
