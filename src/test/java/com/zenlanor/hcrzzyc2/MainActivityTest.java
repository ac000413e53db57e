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
import android.view.KeyEvent;

import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.TapLoginHelper;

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

    private static ActivityController<MainActivity> startGame() {
        AdManager.getInstance().destory();
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return game;
    }

    private static boolean reachedGameScript() {
        return !ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge").isEmpty();
    }

    private static AlertDialog shownDialog(String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());
        return dialog;
    }

    @Test
    public void createPreloadsRewardAndFullScreenVideo() {
        MainActivity game = startGame().get();
        assertNotNull(AdManager.getInstance().rewardVideoAd);
        AdManager.getInstance().showInteractionAd(game);
        idle();
        assertTrue(reachedGameScript());
    }

    @Test
    public void signInRunsTheAntiAddictionCheckWithTheOpenidAndEntersTheGame() {
        AntiAddictionUIKit.leaveGame();
        startGame();
        assertEquals(TapLoginHelper.getCurrentProfile().getOpenid(), AntiAddictionUIKit.userId);
        assertEquals("YOUR_ANTI_ADDICTION_CLIENT_ID", AntiAddictionUIKit.config.clientId);
        assertTrue(AntiAddictionUIKit.inGame);
    }

    @Test
    public void signInCancelAsksAgainAndErrorOnlyShowsTheToast() {
        startGame();
        TDSUser.logOut();
        TapLoginHelper.callback.onLoginCancel();
        shownDialog("您需要登录账号才能继续游戏！").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotNull(TapLoginHelper.getCurrentProfile());

        TDSUser.logOut();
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
        AntiAddictionUIKit.userId = null;
        shownDialog("您需要完成实名认证才能继续游戏").getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(first, AntiAddictionUIKit.callback);
        assertEquals(openid, AntiAddictionUIKit.userId);

        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AntiAddictionUIKit.callback.onCallback(500, null);
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream()
                .anyMatch(log -> log.msg.equals("onCallback: 成年======")));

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
        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());

        game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定退出游戏吗？", shadowOf(exit).getMessage().toString());
        assertNotNull(exit.getButton(AlertDialog.BUTTON_POSITIVE));
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());
        assertFalse(game.isFinishing());
    }

    @Test
    public void destroyDropsTheAdsAndLeavesTheGame() {
        startGame().destroy();
        assertNull(AdManager.getInstance().rewardVideoAd);
        assertFalse(AntiAddictionUIKit.inGame);
    }
}
