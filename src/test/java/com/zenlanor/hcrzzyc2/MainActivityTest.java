/*
 * Tests the game activity: sign-in, the anti-addiction check, the exit dialog, and the ads that
 * the game script reaches through AppActivity's static methods. The SDK classes answer on the main
 * looper and keep their last listener, callback or banner in static fields; the tests call these
 * to play network and player answers. A success delivered to the game script is counted by the log
 * entries under the bridge's tag. startGame empties the AdManager singleton first, so no ad or
 * banner from an earlier test is left.
 */
package com.zenlanor.hcrzzyc2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

import java.time.Duration;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.SDKWrapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper clock forward and runs every task that falls due, which drives the banner's
     * timed cycle.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static ActivityController<MainActivity> startGame() {
        AdManager.getInstance().destroy();
        AdManager.getInstance().removeBanner();
        // setup runs the activity up to resumed, and idle then delivers the posted ad preloads and
        // sign-in work.
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return game;
    }

    private static int successesInGameScript() {
        return ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").size();
    }

    private static void assertRewardToast() {
        // Resetting clears the latest toast, so a later check sees only new toasts, and the null
        // check after a skip passes only if no toast was shown.
        assertEquals("广告正在加载，请稍后重试", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
    }

    private static AlertDialog shownDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        // Each dialog checked this way must be non-cancelable, so Back cannot dismiss it without a
        // choice.
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void createPreloadsRewardAndFullScreenVideo() {
        MainActivity game = startGame().get();
        assertNotNull(AdManager.getInstance().rewardVideoAd);
        // The full-screen video was preloaded too, so showing it at once plays it through; after
        // idle, its one success has reached the script.
        AdManager.getInstance().showInteractionAd(game);
        idle();
        assertEquals(1, successesInGameScript());
    }

    @Test
    public void signInRunsTheAntiAddictionCheckWithTheOpenidAndEntersTheGame() {
        // Leaving first resets inGame, so the last assertion proves this start entered the game.
        AntiAddictionUIKit.leaveGame();
        startGame();
        assertEquals(TapLoginHelper.getCurrentProfile().getOpenid(), AntiAddictionUIKit.userId);
        assertEquals("YOUR_ANTI_ADDICTION_CLIENT_ID", AntiAddictionUIKit.config.clientId);
        assertTrue(AntiAddictionUIKit.inGame);
    }

    @Test
    public void signInCancelAsksAgainAndErrorOnlyShowsTheToast() {
        startGame();
        // Logging out clears the profile, so the non-null check after the retry proves that
        // sign-in ran again.
        TDSUser.logOut();
        TapLoginHelper.callback.onLoginCancel();
        // The positive button of the sign-in prompt retries sign-in; idle delivers it.
        shownDialog("您需要登录账号才能继续游戏！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(TapLoginHelper.getCurrentProfile());

        TDSUser.logOut();
        // An error only toasts: nothing retries, so the profile stays null.
        TapLoginHelper.callback.onLoginError(new AccountGlobalError(500, "network"));
        idle();
        assertEquals("登录失败,请重试", ShadowToast.getTextOfLatestToast());
        assertNull(TapLoginHelper.getCurrentProfile());
    }

    @Test
    public void antiAddictionAnswers() {
        startGame();
        String openid = AntiAddictionUIKit.userId;

        AntiAddictionUIKit.AntiAddictionUICallback first = AntiAddictionUIKit.callback;
        first.onCallback(9002, null);
        // Clearing the id means the check below passes only if the button restarted the check,
        // with a new callback and the same openid.
        AntiAddictionUIKit.userId = null;
        shownDialog("您需要完成实名认证才能继续游戏").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(first, AntiAddictionUIKit.callback);
        assertEquals(openid, AntiAddictionUIKit.userId);

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // This answer opens no new dialog; it only writes the log line checked below.
        AntiAddictionUIKit.callback.onCallback(500, null);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("onCallback: 成年======")));

        // This answer signs out at once, then signs back in with the same openid once idle runs.
        AntiAddictionUIKit.callback.onCallback(1001, null);
        assertNull(TapLoginHelper.getCurrentProfile());
        idle();
        assertEquals(openid, TapLoginHelper.getCurrentProfile().getOpenid());

        AntiAddictionUIKit.callback.onCallback(1030, null);
        assertNotNull(shownDialog("未成年人仅可在周五、周六、周日和法定节假日的每日20时至21时进行游玩！")
                .getButton(AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void backAsksBeforeExitAndCancelKeepsPlaying() {
        MainActivity game = startGame().get();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // The key event has a repeat count of 1, and a repeated Back must not open the exit
        // dialog.
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出游戏吗？", shadowOf(exit).getMessage().toString());
        assertNotNull(exit.getButton(AlertDialog.BUTTON_POSITIVE));
        // Cancel closes only the dialog; the activity keeps running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void destroyDropsTheAdsAndLeavesTheGame() {
        // Destroying through the controller runs the activity's onDestroy, which must drop the
        // loaded reward ad and leave the game.
        startGame().destroy();
        assertNull(AdManager.getInstance().rewardVideoAd);
        assertFalse(AntiAddictionUIKit.inGame);
    }

    @Test
    public void rewardVideoShowsAndItsRewardReachesTheGameScript() {
        startGame();
        TTRewardVideoAd shown = AdManager.getInstance().rewardVideoAd;
        AppActivity.showRewardVideo();
        idle();
        assertEquals(1, successesInGameScript());
        assertNotNull(AdManager.getInstance().rewardVideoAd);
        // After the reward succeeds a new ad is loaded at once, so the next show finds a different
        // object.
        assertNotSame(shown, AdManager.getInstance().rewardVideoAd);
    }

    @Test
    public void rewardVideoWithNothingLoadedToastsAndLoadsAndSkipReloads() {
        startGame();
        // Emptying the manager leaves nothing to show: the call toasts right away and starts a
        // load, which idle delivers.
        AdManager.getInstance().destroy();
        AppActivity.showRewardVideo();
        assertRewardToast();
        idle();
        assertNotNull(AdManager.getInstance().rewardVideoAd);

        // An error played on the last load's listener must clear the loaded ad; the next show
        // toasts again and starts a load with a new listener.
        TTAdNative.rewardVideoAdListener.onError(20001, "no fill");
        TTAdNative.RewardVideoAdListener failed = TTAdNative.rewardVideoAdListener;
        AppActivity.showRewardVideo();
        assertRewardToast();
        assertNotSame(failed, TTAdNative.rewardVideoAdListener);
        idle();

        TTRewardVideoAd ad = AdManager.getInstance().rewardVideoAd;
        AppActivity.showRewardVideo();
        TTAdNative.RewardVideoAdListener loading = TTAdNative.rewardVideoAdListener;
        // The skip is played before idle, so the show's own posted play never runs; skipping drops
        // the ad and starts a reload without a toast.
        ad.listener.onSkippedVideo();
        assertNull(AdManager.getInstance().rewardVideoAd);
        assertNotSame(loading, TTAdNative.rewardVideoAdListener);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void fullScreenVideoShowsOnceThenLoads() {
        startGame();
        AppActivity.showInteractionAd();
        TTAdNative.FullScreenVideoAdListener loading = TTAdNative.fullScreenVideoAdListener;
        // The first call used up the preloaded ad, so this one finds none and starts a new load;
        // only the first ad plays, giving one success.
        AppActivity.showInteractionAd();
        assertNotSame(loading, TTAdNative.fullScreenVideoAdListener);
        idle();
        assertEquals(1, successesInGameScript());
    }

    @Test
    public void bannerCyclesAtTheBottomCentreAndRemoveTakesItAway() {
        startGame();
        ViewGroup gameView = SDKWrapper.getInstance().getGameView();
        AppActivity.showBanner("2");
        TTAdNative.NativeExpressAdListener loading = TTAdNative.nativeExpressAdListener;
        // A second call while the banner is loading must not start another load, so the kept
        // listener stays the same.
        AppActivity.showBanner("2");
        assertEquals(loading, TTAdNative.nativeExpressAdListener);
        idle();
        assertEquals(1, gameView.getChildCount());
        View banner = gameView.getChildAt(0);
        assertEquals(Gravity.CENTER | Gravity.BOTTOM, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
        TTNativeExpressAd shown = TTNativeExpressAd.last;

        // With "2" given, the banner is taken down after 2 seconds and its ad destroyed, which
        // clears the kept dislike callback.
        idleFor(2);
        assertEquals(0, gameView.getChildCount());
        assertNull(shown.dislikeCallback);
        // After another 2 seconds a new banner is shown, so the cycle alternates in 2-second
        // steps.
        idleFor(2);
        assertEquals(1, gameView.getChildCount());

        // A dislike removes the banner at once, yet the cycle goes on and shows the next one 2
        // seconds later.
        TTNativeExpressAd.last.dislikeCallback.onSelected(0, "不感兴趣", false);
        assertEquals(0, gameView.getChildCount());
        idleFor(2);
        assertEquals(1, gameView.getChildCount());

        // Removing takes the banner off the game view at once, with no idle needed.
        AppActivity.removeBanner();
        assertEquals(0, gameView.getChildCount());
    }
}
