/*
 * Two sales kinds: wholesale and ordinary sale.
 */
package com.misatec.cs.biz.enumType;

/**
 * 销售类型
 */
public enum SalesType {
    WHOLESALE, SALE
}
