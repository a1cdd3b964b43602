/*
 * Declares a custom permission name string as a constant for code referring to it.
 */
package com.pelvabex.pos;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.pelvabex.pos.permission.JPUSH_MESSAGE";
    }
}
