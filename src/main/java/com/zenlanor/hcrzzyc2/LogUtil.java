/*
 * Wraps android.util.Log so every level writes at debug priority, with the tag prefixed by the
 * app-wide tag from init, and drops all output once init gets isRelease true. Example: after
 * init("MyApplication", false), w("AdManager", m) logs under "[MyApplication]AdManager".
 */
package com.zenlanor.hcrzzyc2;

import android.util.Log;

public class LogUtil {

    public static boolean sIsRelease = false;

    public static String sTAG = "LogUtil";

    public static void init(String tag,boolean isRelease){
        sTAG = tag;
        sIsRelease = isRelease;
    }
    public static void d(String tag, String msg){
        if (!sIsRelease) {
            Log.d("[" + sTAG + "]" + tag, msg);
        }
    }

    public static void v(String tag, String msg){
        if (!sIsRelease) {
            Log.d("["+sTAG+"]"+tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if (!sIsRelease) {
            Log.d("["+sTAG+"]"+tag, msg);
        }
    }

    public static void w(String tag, String msg){
        if (!sIsRelease) {
            Log.d("["+sTAG+"]"+tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if (!sIsRelease) {
            Log.d("["+sTAG+"]"+tag, msg);
        }
    }
}
