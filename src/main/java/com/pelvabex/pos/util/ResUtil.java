package com.pelvabex.pos.util;

import com.pelvabex.pos.app.StoreApplication;

/**
 * desc:获取资源文件的工具类
 */
public class ResUtil {
    /**
     * desc：获取资源文件中的string值
     * @param res_id
     * @return String
     */
    public static String getString(int res_id){
        return StoreApplication.getContext().getResources().getString(res_id);
    }
    /**
     * desc：获取资源文件中的string值,带占位符
     * @param res_id
     * @return String
     */
    public static String getFormatString(int res_id,Object formatArgs){
        // formatArgs is passed as one argument, so only the first placeholder is filled.
        return StoreApplication.getContext().getResources().getString(res_id,formatArgs);
    }
    /**
     * desc：获取color
     * @param res_id
     * @return int
     */
    public static int getColor(int res_id){
        return StoreApplication.getContext().getResources().getColor(res_id);
    }
    /**
     * desc：获取dimens
     * @param res_id
     * @return float
     */
    public static float getDimens(int res_id){
        // getDimensionPixelSize rounds to whole pixels, so the returned float never has a
        // fraction.
        return StoreApplication.getContext().getResources().getDimensionPixelSize(res_id);
    }

    /**
     * desc：获取drawable的id值
     * @param drawableName
     * @return Int
     */
    public static int getDrawableId(String drawableName){
        // Returns 0 when no drawable with this name exists in the app package.
        return StoreApplication.getContext().getResources().getIdentifier(
                drawableName,"drawable",StoreApplication.getContext().getPackageName());
    }

    /**
     * desc：根据id获取arrays，返回字符串数组
     * @param arrays
     * @return String[]
     */
    public static String[] getStringArrays(int arrays){
        String[] strings = StoreApplication.getContext().getResources().getStringArray(arrays);
        return strings;
    }
}
