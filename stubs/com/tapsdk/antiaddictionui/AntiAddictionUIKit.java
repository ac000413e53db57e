/*
 * Stand-in for the TapTap anti-addiction SDK, which is not rebuilt here: no service, so it gives
 * no answer of its own. init keeps the config and the callback,
 * startup the user id, and enterGame and leaveGame mark the game session; a test plays the
 * service's answer, a code, through the kept callback.
 */
package com.tapsdk.antiaddictionui;

import android.app.Activity;

import com.tapsdk.antiaddiction.Config;

public class AntiAddictionUIKit {
    public static Config config;
    public static AntiAddictionUICallback callback;
    public static String userId;
    public static boolean inGame;

    public interface AntiAddictionUICallback {
        void onCallback(int code, String msg);
    }

    public static void init(Activity activity, Config config, AntiAddictionUICallback callback) {
        AntiAddictionUIKit.config = config;
        AntiAddictionUIKit.callback = callback;
    }

    public static void startup(Activity activity, String userId) {
        AntiAddictionUIKit.userId = userId;
    }

    public static void enterGame() {
        inGame = true;
    }

    public static void leaveGame() {
        inGame = false;
    }
}
