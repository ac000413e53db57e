/*
 * Launch screen that puts one-time consent and a splash ad in front of the game. onCreate reads
 * the stored agreement flag. Without it, PrivateService asks first, then saves the flag and loads
 * the ad on accept, or finishes on decline. loadSplashAd either shows the ad view in frameLayout
 * or, on error, timeout or a null ad, calls startMain, and the ad's skip and time-over callbacks
 * also call startMain. Several of these paths can fire, so startMain relies on isFinishing to
 * start MainActivity only once.
 */
package com.zenlanor.hcrzzyc2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends Activity implements TTSplashAd.AdInteractionListener {
    /**
     * Stays false until the first onPause, so the onResume that follows onCreate never jumps to
     * the game.
     */
    private boolean goMain = false;
    private static final String TAG = "SplashActivity";
    private FrameLayout frameLayout;
    private TTAdNative adNative;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        frameLayout=findViewById(R.id.splash_layout);
        // A missing key reads as false, so on a first launch the consent dialog is shown before
        // any ad is requested.
        boolean agreement = SdCard.getBoolean(this, "agreement");
        if(!agreement){
            new PrivateService(this, new TermsofServiceListener() {
                @Override
                public void onAgree() {
                    SdCard.putBoolean(SplashActivity.this, "agreement",true);
                    //巨量SDK进行开屏真正展示
                    loadSplashAd();
                }

                @Override
                public void onCancel() {
                    // Declining closes the splash screen without starting the game or requesting
                    // an ad.
                    finish();
                }
            }).showPrivate();
        }else{
            loadSplashAd();
        }
    }

    //开屏结束启动游戏
    private void startMain() {
        // Finishing means the game was already started, so a late ad answer starts no second one.
        if (isFinishing()) {
            return;
        }
        LogUtil.w(TAG, "启动游戏Activity----->");
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        //移除所有子View
        frameLayout.removeAllViews();
        finish();
    }

    private void loadSplashAd(){
        //创建TTAdNative对象
        adNative = TTAdSdk.getAdManager().createAdNative(this);
        //创建开屏广告请求参数AdSlot,具体参数含义参考文档
        AdSlot.Builder builder = new AdSlot.Builder();
        // Parameters.SPLASH supplies the ad code id. 1920 by 1080 is the image size in pixels
        // requested from the SDK.
        AdSlot adSlot = builder.setCodeId(Parameters.SPLASH)
                .setImageAcceptedSize(1920, 1080) //单位px
                .build();
        //请求广告，调用开屏广告异步请求接口，对请求回调的广告作渲染处理
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            public void onError(int code, String message) {
                LogUtil.d(TAG, "开屏广告出现错误---->"+message+"错误码----->"+code);
                // A failed load still leads to the game, so the user does not stay on an empty
                // splash screen.
                startMain();
            }

            @Override
            public void onTimeout() {
                LogUtil.w(TAG, "开屏广告超时-------->");
                startMain();
            }

            @Override
            public void onSplashAdLoad(TTSplashAd ad) {
                LogUtil.d(TAG, "开屏广告展示-------->");
                if (ad == null) {
                    startMain();
                    return;
                }
                ad.setSplashInteractionListener(SplashActivity.this);
                //获取开屏广告视图并添加到容器中
                View view = ad.getSplashView();
                // The ad may arrive after the activity has begun finishing. It is then not
                // attached, as the game has already been started.
                if (frameLayout != null && !SplashActivity.this.isFinishing()) {
                    frameLayout.removeAllViews();
                    frameLayout.addView(view);
                } else {
                    startMain();
                }
            }
        });
    }
    @Override
    public void onAdSkip() {
        // Skipping the ad and the end of its display time both lead to the game through startMain.
        startMain();
    }

    @Override
    public void onAdTimeOver() {
        LogUtil.w(TAG, "开屏广告结束=====================");
        startMain();
    }

    @Override
    public void onAdShow(View view, int i) {
    }

    @Override
    public void onAdClicked(View view, int i) {
    }
    @Override
    protected void onResume() {
        // goMain is set in onPause. Once consent is given, coming back to this screen, for example
        // after an ad opens another screen, goes straight to the game instead of resuming the ad.
        if (goMain && SdCard.getBoolean(this, "agreement")) {
            startMain();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        goMain = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adNative != null) {
            adNative = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the splash and consent screens cannot be left with it. Other keys
        // keep their default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
