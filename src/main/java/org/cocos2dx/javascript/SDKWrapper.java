package org.cocos2dx.javascript;

import android.app.Activity;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * Joins the Java side to the running game: the game activity, the view the game renders in, and
 * the way back to the game script.
 */
public class SDKWrapper {
    private static final SDKWrapper instance = new SDKWrapper();
    private Cocos2dxActivity activity;
    private ViewGroup gameView;

    private SDKWrapper() {
    }

    public static SDKWrapper getInstance() {
        return instance;
    }

    public void init(Cocos2dxActivity activity, ViewGroup gameView) {
        this.activity = activity;
        this.gameView = gameView;
    }

    public Activity getActivity() {
        return activity;
    }

    public ViewGroup getGameView() {
        return gameView;
    }

    /** Tells the game script that the ad succeeded, on the engine's thread. */
    public void callJsSuccess() {
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString("window.onAdSuccess && window.onAdSuccess()"));
    }
}
