/*
 * Wraps three ad formats of the ad SDK behind a single eagerly created instance: rewarded video, a
 * bottom-centred banner and a full-screen video. Each format follows the same pattern: a load call
 * creates a loader, stores the returned ad and sets a ready flag, and a show call either plays the
 * stored ad or starts a new load. The banner runs on a timer loop: once shown it is removed after
 * data seconds and reloaded data seconds later, with isBannerShow guarding against overlapping
 * loads. Rewards reach the game script through SDKWrapper.callJsSuccess.
 */
package com.zenlanor.hcrzzyc2;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.List;

import org.cocos2dx.javascript.SDKWrapper;

public class AdManager {
    /**
     * Shared loader reference; every load method replaces it with a fresh one, so only the latest
     * is held.
     */
    public TTAdNative mTTAdNative;
    /**
     * True once the reward ad has loaded or cached; cleared on load error or playback error.
     */
    private boolean rewardLoad;
    private final static String TAG="AdManager";
    private View banner;
    private TTAdNative ttAdNative;
    /**
     * Static, so the banner guard spans the whole process; true from the start of a banner load
     * until failure or removal.
     */
    private static boolean isBannerShow = false;
    public TTRewardVideoAd rewardVideoAd;
    /**
     * Created at class load; the private constructor keeps this the only instance.
     */
    private static AdManager adManager = new AdManager();
    private TTFullScreenVideoAd mTtVideoAd;
    /**
     * Readiness flag for the full-screen video, set on load or cache and cleared on load error.
     */
    private boolean mIsLoaded = false;
    /**
     * The banner ad currently loaded, kept so removeBanner can destroy it.
     */
    public TTNativeExpressAd mTTAd;

    private AdManager() {

    }

    public static AdManager getInstance() {
        return adManager;
    }

    /**
     * Starts an asynchronous reward video load; results arrive through the listener and only set
     * fields, so callers learn of readiness by calling showRewardVideo later.
     */
    public void loadRewardVideo(Activity activity) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        int videoHeight = 500;
        int videoWidth = 500;
        AdSlot mAdSlot = new AdSlot.Builder()
                .setCodeId(Parameters.VIDEO)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setExpressViewAcceptedSize(videoWidth, videoHeight)
                .setUserID("tag123")
                .setMediaExtra("media_extra")
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();

        mTTAdNative.loadRewardVideoAd(mAdSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.w(TAG, "视频广告出现错误--------->" + s + "------->" + i);
                rewardLoad = false;
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                rewardVideoAd = ttRewardVideoAd;
                rewardLoad = true;

            }

            @Override
            public void onRewardVideoCached() {
                rewardLoad = true;
            }
        });
    }

    public void showRewardVideo(Activity activity) {
        // Both the ad and the flag must be present; onRewardVideoAdLoad sets both, while
        // onVideoError clears both.
        if (rewardVideoAd != null && rewardLoad) {
            rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                // Closing consumes the ad, so the reference is dropped and the next one is loaded
                // right away for the following show.
                @Override
                public void onAdClose() {
                    rewardVideoAd = null;
                    loadRewardVideo(activity);
                }

                @Override
                public void onVideoComplete() {

                }

                // Playback failure leaves no ad to retry; the next showRewardVideo call then takes
                // the else branch and reloads.
                @Override
                public void onVideoError() {
                    rewardLoad = false;
                    rewardVideoAd = null;
                }

                @Override
                public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                    LogUtil.w(TAG, "视频广告播放完成,开始发放奖励");
                    // The reward reaches the game script only through this callback, once verified.
                    if (rewardVerify) {
                        SDKWrapper.getInstance().callJsSuccess();
                    }
                }

                @Override
                public void onSkippedVideo() {
                    LogUtil.w(TAG, "视频广告跳过");
                    rewardVideoAd = null;
                    loadRewardVideo(activity);
                }
            });
            rewardVideoAd.showRewardVideoAd(activity);
        } else {
            // Nothing ready: the user is told to retry and a load begins, so a second tap after
            // loading completes will play.
            Toast.makeText(activity, "广告正在加载，请稍后重试", Toast.LENGTH_SHORT).show();
            loadRewardVideo(activity);
        }
    }


    /**
     * Requests a banner unless one is already loading or shown; data is the refresh period in
     * seconds used by the later timers.
     */
    public void showBanner(Activity activity, String data) {
        if (isBannerShow) {
            return;
        }
        // Set before the async load so repeated calls during loading return early. It is reset on
        // load error, on an empty load, on render failure and in removeBanner.
        isBannerShow = true;
        AdSlot adslot = new AdSlot.Builder()
                .setCodeId(Parameters.BANNER)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 60)
                .setImageAcceptedSize(640, 320)
                .build();
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        mTTAdNative.loadBannerExpressAd(adslot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int i, String s) {
                LogUtil.w(TAG, "banner广告出现错误---->" + s + "----->" + i);
                isBannerShow = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // An empty result clears the guard so the next showBanner call can try again.
                if (list == null || list.size() == 0) {
                    LogUtil.w(TAG, "onNativeExpressAdLoad: null or 0");
                    isBannerShow = false;
                    return;
                }
                TTNativeExpressAd ad = list.get(0);
                mTTAd = ad;
                bindAdListener(activity, ad, data);
                // The listener is bound first so that render's success or failure callbacks reach
                // bindAdListener's handlers, which attach the view.
                ad.render(); //主动调用render()
            }
        });
    }

    private void bindAdListener(Activity activity, TTNativeExpressAd ad, String data) {

        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
                // Each impression starts the timer that later removes and reloads the banner.
                flashBanner(activity, data);
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                //广告渲染失败时回调
                LogUtil.e(TAG, "render fail:" + code + msg);
                isBannerShow = false;
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //广告渲染成功时回调
                LogUtil.e(TAG, "render suc:");
                // Detaching first keeps addView from failing if this view is already a child of
                // the game view.
                SDKWrapper.getInstance().getGameView().removeView(view);
                banner = view;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER | Gravity.BOTTOM;
                SDKWrapper.getInstance().getGameView().addView(banner, params);
                isBannerShow = true;
            }
        });
        bindDislike(activity, ad, data);
    }

    private void bindDislike(Activity activity, TTNativeExpressAd ad, String data) {

        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Dismissal goes through the same timed cycle: remove now, then show a new banner
                // after data seconds.
                removeBanner(activity, data);
                ad.destroy();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    private void removeBanner(Activity activity, String data) {

        // data must be a whole number of seconds as a string; anything else makes Integer.valueOf
        // throw NumberFormatException before anything is scheduled.
        int bannerADrefreshtime = Integer.valueOf(data);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在主线程执行的方法

                removeBanner();

                // Created inside the UI-thread runnable, so this Handler posts to the main looper;
                // for data "30" the banner returns after 30 * 1000 = 30000 ms.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        showBanner(activity, data);
                    }
                }, bannerADrefreshtime * 1000);

            }
        });
    }

    /**
     * Detaches the view and destroys the loaded banner ad; isBannerShow is left as is when no
     * banner was ever rendered.
     * Clearing mTTAdNative does not affect later loads, because each load method creates its own.
     */
    public void removeBanner() {

        if (banner != null) {
            SDKWrapper.getInstance().getGameView().removeView(banner);
            isBannerShow = false;
        }
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTTAd != null) {
            mTTAd.destroy();
            mTTAd = null;
        }

    }


    /**
     * Schedules the banner's removal data seconds after it is shown; the removal in turn schedules
     * the next showBanner, so with data "20" a banner is visible for 20 s, hidden for about 20 s,
     * and so on.
     */
    private void flashBanner(Activity activity, String data) {

        int bannerADrefreshtime = Integer.valueOf(data);

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //在主线程执行的方法
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        removeBanner(activity, data);
                    }
                }, bannerADrefreshtime * 1000);

            }
        });
    }

    /**
     * Loads the full-screen video ad asynchronously into mTtVideoAd, setting mIsLoaded when it is
     * loaded or cached.
     */
    public void loadInteractionAd(Activity activity) {
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Parameters.INTER)
                .setSupportDeepLink(true)
                .setOrientation(TTAdConstant.HORIZONTAL)
                .build();
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.w(TAG, "onError: 请求全屏广告失败" + code + "错误" + message);
                mIsLoaded = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mTtVideoAd = ad;
                mIsLoaded = true;
            }

            @Override
            public void onFullScreenVideoCached() {
                mIsLoaded = true;
            }
        });
    }


    public void showInteractionAd(final Activity activity) {
        // Plays only when an ad is stored and flagged ready; otherwise it starts a load and this
        // call shows nothing.
        if (mTtVideoAd != null && mIsLoaded) {
            mTtVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                @Override
                public void onAdShow() {

                }

                @Override
                public void onAdVideoBarClick() {

                }

                @Override
                public void onAdClose() {
                    // After close the next full-screen ad is loaded so a later show can play it.
                    mTtVideoAd = null;
                    refreshVideo();
                    AdManager.getInstance().loadInteractionAd(activity);
                }

                @Override
                public void onVideoComplete() {
                    mTtVideoAd = null;
                    // Completing the video, not closing it, is what reports success to the game
                    // script.
                    SDKWrapper.getInstance().callJsSuccess();
                }

                @Override
                public void onSkippedVideo() {
                    refreshVideo();
                    AdManager.getInstance().loadInteractionAd(activity);
                }
            });
            mTtVideoAd.showFullScreenVideoAd(activity, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            // The reference is cleared as soon as playback starts, so the same ad object is never
            // shown twice.
            mTtVideoAd = null;
        } else {
            loadInteractionAd(activity);
            Log.w(TAG, "onFullScreenVideoAdLoad: ...............");
        }
    }

    private void refreshVideo() {
        if (mTtVideoAd != null) {
            mTtVideoAd = null;
        }
    }

    /**
     * Drops the loader, reward and full-screen references only; an attached banner view and its
     * loaded ad stay until removeBanner.
     */
    public void destroy() {
        if (mTTAdNative != null) {
            mTTAdNative = null;
        }
        if (mTtVideoAd != null) {
            mTtVideoAd = null;
        }
        if (rewardVideoAd != null) {
            rewardVideoAd = null;
        }
    }
}
