/*
 * Declares a single clear operation with no arguments or result.
 */
package com.misatec.cs.biz.dao.trans;

public interface TransService {
    void clear();
}
