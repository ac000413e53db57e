/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. The last listener of each kind of load is
 * kept, so that a test can play another answer of the network (an error, a time-out).
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
    public static SplashAdListener splashAdListener;
    public static RewardVideoAdListener rewardVideoAdListener;
    public static FullScreenVideoAdListener fullScreenVideoAdListener;
    public static NativeExpressAdListener nativeExpressAdListener;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        splashAdListener = listener;
        handler.post(() -> listener.onSplashAdLoad(new TTSplashAd(blankView(slot.imageWidth, slot.imageHeight))));
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        rewardVideoAdListener = listener;
        handler.post(() -> {
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(slot.rewardName, slot.rewardAmount));
            listener.onRewardVideoCached();
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        fullScreenVideoAdListener = listener;
        handler.post(() -> {
            listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
            listener.onFullScreenVideoCached();
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        nativeExpressAdListener = listener;
        handler.post(() -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.adCount; i++) {
                ads.add(new TTNativeExpressAd(blankView(dp(slot.expressWidth), dp(slot.expressHeight)),
                        slot.expressWidth, slot.expressHeight));
            }
            listener.onNativeExpressAdLoad(ads);
        });
    }

    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }

    /** The ad's creative: a plain grey box of the given size in pixels. */
    private View blankView(int width, int height) {
        View view = new View(context);
        view.setMinimumWidth(width);
        view.setMinimumHeight(height);
        view.setBackgroundColor(Color.LTGRAY);
        return view;
    }
}
