/*
 * Static helpers that read and write single boolean, int and string values in one app-private
 * preferences file, so every caller with a Context sees the same stored values.
 */
package com.zenlanor.hcrzzyc2;

import android.content.Context;
import android.content.SharedPreferences;

public class SdCard {
    /**
     * Every method opens this file. SplashActivity keeps its consent flag here under the key
     * "agreement".
     */
    private static final String name="lyn_game";
   /*
   这个方法是调用sharedpreferences类中存值的方法
    */
   public static void putBoolean(Context context, String key, boolean value){
       SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);

       SharedPreferences.Editor editor=sharedPreferences.edit();
       editor.putBoolean(key,value);
       // commit writes synchronously on the calling thread, and its success result is ignored.
       editor.commit();
   }
    public static boolean getBoolean(Context context, String key){
        SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // A missing key reads as false, so before the first putBoolean the consent flag counts as
        // not given.
        return sharedPreferences.getBoolean(key,false);
    }



    public static void putInt(Context context, String key, int value){
        SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor =sharedPreferences.edit();
        editor.putInt(key,value);
        editor.commit();
    }

    public static int getInt(Context context, String key){

        SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        // An absent key returns 0, the same as a stored 0, so callers cannot tell the two apart.
        return sharedPreferences.getInt(key,0);
    }
    public static void putString(Context context, String key, String value){
        SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=sharedPreferences.edit();
        editor.putString(key,value);
        editor.commit();
    }

    public static String getString(Context context ,String key){
        SharedPreferences sharedPreferences=context.getSharedPreferences(name,Context.MODE_PRIVATE);
         // An absent key returns the empty string rather than null.
         return sharedPreferences.getString(key,"");
    }

}
