package com.pelvabex.pos.interfaces;

import android.view.ViewGroup;

/**
 * 需要添加顶部栏与主体栏的 Activity 实现此接口
 */
public interface TopBarFunctional {
    /**
     * 加载主体布局
     */
    void addBody(ViewGroup viewGroup);
}
