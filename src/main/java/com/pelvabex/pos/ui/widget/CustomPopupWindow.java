/*
 * A transparent, focusable popup that wraps a given content view and sizes it to its content
 * unless the caller passes a width or both dimensions. It is shown either anchored under a view or
 * at a gravity position in a window.
 */
package com.pelvabex.pos.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

@SuppressLint("ViewConstructor") public class CustomPopupWindow extends PopupWindow {

    public CustomPopupWindow(Context context, View emtView){
        super(context);
        this.setContentView(emtView);
        this.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Fully transparent background, so only the content view is visible.
        ColorDrawable color = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(color);
        this.setFocusable(true);
    }
    

    public CustomPopupWindow(Context context, View emtView, int width, int height){
        // The base setup runs first, then the given size replaces the wrap-content defaults.
        this(context,emtView);
        this.setWidth(width);
        this.setHeight(height);
    }

    public  CustomPopupWindow(Context context, View emtView, int width){
        this(context,emtView);
        this.setWidth(width);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
    }
    

    public void showMenu(View parent, int x, int y){
        this.showAsDropDown(parent,x,y);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // Focus and outside-touch changes made while the popup is already showing only reach the
        // window after update().
        this.update();
    }

    public void showMenu(View parent,int gravity, int x, int y){
        this.showAtLocation(parent,gravity,x,y);
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.update();
    }
    
}
