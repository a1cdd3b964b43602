package com.pelvabex.pos;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
