/*
 * Stand-in for the Cocos2d-x engine's JS bridge, which is not rebuilt here: there is no script
 * engine, so the script it is given is logged, to show what reached the game script.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("Cocos2dxJavascriptJavaBridge", script);
    }
}
