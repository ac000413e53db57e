package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;

import com.zenlanor.hcrzzyc2.AdManager;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.function.Consumer;

/**
 * The game's activity, handed to SDKWrapper when it is created. The game script reaches the ads
 * through its static methods, as the engine's JS-to-Java bridge calls only static methods.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SDKWrapper.getInstance().init(this, mFrameLayout);
    }

    private static void onGameActivity(Consumer<Activity> call) {
        Activity activity = SDKWrapper.getInstance().getActivity();
        activity.runOnUiThread(() -> call.accept(activity));
    }

    public static void showRewardVideo() {
        onGameActivity(activity -> AdManager.getInstance().showRewardVideo(activity));
    }

    public static void showInteractionAd() {
        onGameActivity(activity -> AdManager.getInstance().showInteractionAd(activity));
    }

    public static void showBanner(String seconds) {
        onGameActivity(activity -> AdManager.getInstance().showBanner(activity, seconds));
    }

    public static void removeBanner() {
        onGameActivity(activity -> AdManager.getInstance().removeBanner());
    }
}
