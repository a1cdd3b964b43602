/*
 * Handler subclass that keeps the Context given at construction and overrides no message handling.
 */
package com.pelvabex.pos.slides;

import android.content.Context;
import android.os.Handler;

public class CycleViewPagerHandler extends Handler {

    Context context;
    public CycleViewPagerHandler(Context context) {
        this.context = context;
    }
}
