/*
 * Tests the launch flow: the application's start-up, the consent dialog, the splash ad and how the
 * splash screen hands over to MainActivity. The ad loaders answer on the main looper and keep
 * their last listener in static fields, so a test can play an error or a time-out itself. Consent
 * is kept under "agreement" through SdCard; with it missing, a launch shows the dialog first. The
 * last two tests cover SdCard's typed settings and LogUtil's levels.
 */
package com.zenlanor.hcrzzyc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.commonsdk.UMConfigure;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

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

    /**
     * Nothing posted to the main looper runs, the ad load answers included, until this drains
     * every task due now; the clock does not move.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    private static ClickableSpan privacyLink(Spanned text) {
        return text.getSpans(0, text.length(), ClickableSpan.class)[0];
    }

    /**
     * getNextStartedActivity removes the intent it returns, so a second call gives null; the
     * splash loop relies on this to prove the game started only once.
     */
    private static void assertGameStarted(SplashActivity splash) {
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    private static ActivityController<SplashActivity> launch() {
        // setup runs the activity up to resumed, and idle then delivers the posted splash load, so
        // the screen shows either the consent dialog or the loaded ad.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        idle();
        return splash;
    }

    @Test
    public void appStartInitialisesLoggingAnalyticsAndAds() {
        // The manifest's application is created before the test runs, so its start-up logs and SDK
        // set-up are already done here.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The tag has LogUtil's "[prefix]tag" form, the same form the last test checks.
        assertTrue(ShadowLog.getLogsForTag("[MyApplication]MyApplication").stream()
                .anyMatch(log -> log.msg.equals("穿山甲SDK初始化完成")));
        assertEquals(Parameters.YMKEY, UMConfigure.sAppkey);
        assertEquals(Parameters.APPID, TTAdSdk.config.appId);
    }

    @Test
    public void firstLaunchAgreeStoresConsentAndShowsSplashAd() {
        // Leaving the screen and coming back while the dialog is open must neither start the game
        // nor close the dialog.
        SplashActivity splash = launch().pause().resume().get();
        assertNull(shadowOf(splash).getNextStartedActivity());
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        Spanned text = (Spanned) ((TextView) consent.findViewById(R.id.pri_alert_dialog_message)).getText();
        ClickableSpan link = privacyLink(text);
        // The span must cover exactly the bracketed title and nothing around it.
        assertEquals("《隐私保护指引》", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        consent.findViewById(R.id.pri_alert_dialog_yes).performClick();
        // Agreeing starts the splash load, and idle delivers it, adding the ad view as the only
        // child checked below.
        idle();

        assertFalse(consent.isShowing());
        assertTrue(SdCard.getBoolean(splash, "agreement"));
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.splash_layout)).getChildCount());
    }

    @Test
    public void refuseClosesTheScreenAndAsksAgainNextLaunch() {
        SplashActivity splash = launch().get();
        // There is no idle after the click, because refusing must finish the screen at once.
        ShadowDialog.getLatestDialog().findViewById(R.id.pri_alert_dialog_pri).performClick();

        assertTrue(splash.isFinishing());
        assertFalse(SdCard.getBoolean(splash, "agreement"));
        // Nothing true was stored, so a fresh launch must show the consent dialog again.
        launch();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void privacyLinkOpensThePageAndItsConfirmLeavesConsentOpen() {
        launch();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView message = consent.findViewById(R.id.pri_alert_dialog_message);
        // Calling the span's onClick directly acts as a tap on the link text.
        privacyLink((Spanned) message.getText()).onClick(message);

        // The privacy page is a second dialog over the consent dialog; confirming it closes only
        // the page.
        Dialog page = ShadowDialog.getLatestDialog();
        assertTrue(page.isShowing());
        WebView web = page.findViewById(R.id.priv_web);
        assertEquals("https://docs.example/privacy", shadowOf(web).getLastLoadedUrl());
        page.findViewById(R.id.sure).performClick();
        assertFalse(page.isShowing());
        assertTrue(consent.isShowing());
    }

    @Test
    public void laterLaunchShowsTheSplashAdThenTheGame() {
        // Storing consent before the launch makes this a later launch, so no dialog is shown and
        // the ad loads at once.
        SdCard.putBoolean(context(), "agreement", true);
        SplashActivity splash = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.splash_layout)).getChildCount());
        // While the ad is up, Back is consumed (returns true) and the screen stays open.
        assertTrue(splash.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(splash.isFinishing());

        // With no call from the ad at all, moving the clock 5 seconds must by itself start the
        // game and clear the ad view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertGameStarted(splash);
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_layout)).getChildCount());
    }

    @Test
    public void everyOtherSplashOutcomeStartsTheGameOnce() {
        SdCard.putBoolean(context(), "agreement", true);
        // The four outcomes are a skip, a load error, a load time-out, and leaving and returning
        // to the screen.
        List<Consumer<ActivityController<SplashActivity>>> outcomes = Arrays.asList(
                splash -> splash.get().onAdSkip(),
                splash -> TTAdNative.splashAdListener.onError(40001, "no fill"),
                splash -> TTAdNative.splashAdListener.onTimeout(),
                splash -> splash.pause().resume());
        for (Consumer<ActivityController<SplashActivity>> outcome : outcomes) {
            ActivityController<SplashActivity> splash = launch();
            outcome.accept(splash);
            // A late time-out on the latest launch's listener must not start a second
            // MainActivity; for the time-out outcome, this is the second one.
            TTAdNative.splashAdListener.onTimeout();
            assertGameStarted(splash.get());
            assertNull(shadowOf(splash.get()).getNextStartedActivity());
        }
    }

    @Test
    public void storedSettingsKeepEachTypeAndDefaultWhenMissing() {
        Context context = context();
        // Missing keys default to false, 0 and the empty string.
        assertFalse(SdCard.getBoolean(context, "b"));
        assertEquals(0, SdCard.getInt(context, "i"));
        assertEquals("", SdCard.getString(context, "s"));
        SdCard.putBoolean(context, "b", true);
        SdCard.putInt(context, "i", 7);
        SdCard.putString(context, "s", "x");
        assertTrue(SdCard.getBoolean(context, "b"));
        assertEquals(7, SdCard.getInt(context, "i"));
        assertEquals("x", SdCard.getString(context, "s"));
        // All three types land in the one private file "lyn_game"; it starts empty in each test,
        // so exactly the three keys are there.
        SharedPreferences file = context.getSharedPreferences("lyn_game", Context.MODE_PRIVATE);
        assertEquals(3, file.getAll().size());
    }

    @Test
    public void everyLogLevelWritesWithThePrefixAndReleaseWritesNothing() {
        LogUtil.init("P", false);
        LogUtil.d("T", "d");
        LogUtil.v("T", "v");
        LogUtil.i("T", "i");
        LogUtil.w("T", "w");
        LogUtil.e("T", "e");
        // Each of the five levels writes one entry under the prefixed tag "[P]T".
        assertEquals(5, ShadowLog.getLogsForTag("[P]T").size());
        LogUtil.init("P", true);
        LogUtil.d("T", "d");
        LogUtil.e("T", "e");
        // After init with true, neither call writes anything, so the count stays at 5.
        assertEquals(5, ShadowLog.getLogsForTag("[P]T").size());
    }
}
