/*
 * Enumerates document kinds keyed by an int code, with a lookup that maps a code back to its
 * constant and falls back to UNKNOWN rather than returning null.
 */
package com.pelvabex.pos.ui.activity.scan;

import java.io.Serializable;

public enum BusinessType implements Serializable {
    UNKNOWN(-1),
    // 销售单
    SALL(0),
    // 采购单
    PURCHASE(1),
    // 盘点单
    CHECK(2),
    // 商品
    PRODUCT(3);

    private int value;

    BusinessType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    public static BusinessType fromValue(int value) {

        BusinessType ret = null;
        BusinessType[] types = BusinessType.values();
        // The loop stops at the first match once ret is set; an unmatched code such as 7 leaves
        // ret null, so UNKNOWN is returned.
        for (int i = 0; i < types.length && ret == null; i++) {
            if (types[i].value == value) {
                ret = types[i];
            }
        }
        if (ret == null) {
            ret = UNKNOWN;
        }
        return ret;
    }
}
