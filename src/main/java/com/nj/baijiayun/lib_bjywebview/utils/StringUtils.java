/*
 * Reports whether a string is null or has zero length.
 */
package com.nj.baijiayun.lib_bjywebview.utils;

public class StringUtils {
    public static boolean  empty(String str){
        if(str==null || str.length()<=0){
            return true;
        }
        return  false;
    }
}
