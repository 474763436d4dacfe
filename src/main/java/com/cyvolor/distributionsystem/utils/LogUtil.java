/*
 * Offers debug and error logging entry points by tag or by value. Every method body is empty, so
 * calls produce no output.
 */
package com.cyvolor.distributionsystem.utils;

public class LogUtil {
    public static final String NAME = "PG";
    // 输入的最大的长度
    static int MAX_LOG_CONTENT_SIZE = 2048;


    public static void d(String msg) {
    }

    public static void d(int msg){
    }

    public static void e(String msg) {
    }

    public static void e(int msg){
    }
    public static void e(String tag, String msg) {
    }
    public static void d(String tag, String msg) {
    }


    public static void e(boolean msg){
    }

    public static void d(boolean msg){
    }

}
