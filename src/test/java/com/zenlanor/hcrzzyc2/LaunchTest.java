package com.zenlanor.hcrzzyc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<SplashActivity> launch() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return splash;
    }

    @Test
    public void appStartInitialisesLoggingAnalyticsAndAds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ShadowLog.getLogsForTag("[MyApplication]MyApplication").stream()
                .anyMatch(log -> log.msg.equals("穿山甲SDK初始化完成")));
        assertEquals(Parameters.YMKEY, UMConfigure.sAppkey);
        assertEquals(Parameters.APPID, TTAdSdk.config.appId);
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndShowsSplashAd() {
        SplashActivity splash = launch().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Spanned text = (Spanned) ((TextView) consent.findViewById(R.id.pri_alert_dialog_message)).getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《隐私保护指引》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());

        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();
        idle();

        assertFalse(consent.isShowing());
        assertTrue(SdCard.getBoolean(splash, "agreement"));
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.splash_layout)).getChildCount());
    }

    @Test
    public void refuseClosesTheScreenAndAsksAgainNextLaunch() {
        SplashActivity splash = launch().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.pri_alert_dialog_pri).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(SdCard.getBoolean(splash, "agreement"));
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
