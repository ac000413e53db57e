/*
 * Game entry activity that, on creation, preloads the reward and full-screen ads, initialises the
 * TapTap login SDK and immediately starts a login. A successful login feeds the user's open id
 * into the anti-addiction check, whose callback codes decide whether play continues, the user is
 * prompted again, the account is switched or the app exits. The back key asks for confirmation
 * before closing the process, and teardown releases ad references and signals the anti-addiction
 * kit that play has ended.
 */
package com.zenlanor.hcrzzyc2;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.tapsdk.antiaddiction.Config;
import com.tapsdk.antiaddictionui.AntiAddictionUIKit;
import com.tapsdk.bootstrap.account.TDSUser;
import com.taptap.sdk.AccessToken;
import com.taptap.sdk.AccountGlobalError;
import com.taptap.sdk.Profile;
import com.taptap.sdk.TapLoginHelper;

import org.cocos2dx.javascript.AppActivity;

public class MainActivity extends AppActivity {

    static final String TAG = MainActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Init must precede login: taptapLogin uses TapLoginHelper, which taptapSDKInit sets up.
        initSDK();
        taptapSDKInit();
        taptapLogin();
    }

    /**
     * 广告初始化sdk
     */
    private void initSDK() {
        // Preloading here lets the first showRewardVideo or showInteractionAd call find an ad
        // ready.
        AdManager.getInstance().loadRewardVideo(this);
        AdManager.getInstance().loadInteractionAd(this);
    }

    /**
     * taptap 账号初始化
     */
    private void taptapSDKInit(){
        TapLoginHelper.init(this, "YOUR_TAPTAP_CLIENT_ID");
    }

    /**
     * 启动taptap登录授权
     */
    private void taptapLogin() {
        // Registered before starting the login so the result reaches loginResultCallback.
        TapLoginHelper.registerLoginCallback(loginResultCallback);
        TapLoginHelper.startTapLogin(this,"public_profile");
    }

    /**
     * taptap 登录回调
     */
    TapLoginHelper.TapLoginResultCallback loginResultCallback = new TapLoginHelper.TapLoginResultCallback() {
        @Override
        public void onLoginSuccess(AccessToken token) {
            Log.w(TAG, "onLoginSuccess: taptap login Success========");
            Profile profile = TapLoginHelper.getCurrentProfile();
            // checkAntiAddiction initialises the anti-addiction kit and starts it with the open id
            // before enterGame is called.
            checkAntiAddiction(profile.getOpenid());
            AntiAddictionUIKit.enterGame();
            Log.w(TAG, "onLoginSuccess: user openid is" +profile.getOpenid() );
        }

        @Override
        public void onLoginCancel() {
            Log.w(TAG, "onLoginCancel: taptap login Fail use LoginCancel =====");
            // The dialog cannot be dismissed, and its only button restarts login, so a cancelled
            // login repeats until it succeeds or errors.
            new AlertDialog.Builder(MainActivity.this)
                    .setTitle("提示：")
                    .setMessage("您需要登录账号才能继续游戏！")
                    .setPositiveButton("确定", (dialog, which) -> {
                        TapLoginHelper.startTapLogin(MainActivity.this, "public_profile");
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }

        @Override
        public void onLoginError(AccountGlobalError exception) {
            Log.w(TAG, "onLoginError: taptap login Fail ===" + exception.getMessage() + "=== code ===" + exception.getCode());
            // On error only a toast is shown; no new login is started here.
            Toast.makeText(MainActivity.this, "登录失败,请重试", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 防沉迷系统
     */
    final void checkAntiAddiction(String openId) {
        // Each call re-initialises the kit with its result callback and then starts it for the
        // given user.
        AntiAddictionUIKit.init(this, new Config.Builder()
                .withClientId("YOUR_ANTI_ADDICTION_CLIENT_ID")
                .enableTapLogin(false)
                .showSwitchAccount(false)
                .build(), (code, msg) -> {
            switch (code) {
                case 9002: {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("您需要完成实名认证才能继续游戏")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // The dialog's button re-runs the whole check with the same open
                                // id, looping until a different code arrives.
                                checkAntiAddiction(openId);
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
                break;
                case 500: {
                    Log.w(TAG, "onCallback: 成年======");
                }
                break;
                // Logs the current user out and starts a fresh login, which feeds back into this
                // check on success.
                case 1001: {//切换账号：
                    TDSUser.logOut();
                    taptapLogin();
                }
                break;
                case 1030: {// 未成年
                    Log.w(TAG, "onCallback: 未成年 结束游戏");
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("提示")
                            .setMessage("未成年人仅可在周五、周六、周日和法定节假日的每日20时至21时进行游玩！")
                            .setPositiveButton("确定", (dialog, which) -> {
                                // The only button finishes the activity and ends the process.
                                finish();
                                System.exit(0);
                            })
                            .setCancelable(false)
                            .create()
                            .show();
                }
                break;
            }
        });
        // startup is skipped for a null id, leaving the kit initialised but not started.
        if (openId != null) {
            AntiAddictionUIKit.startup(MainActivity.this, openId);
        }
    }

    /**
     * 退出游戏对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // 创建并显示退出对话框
            new AlertDialog.Builder(this)
                    .setTitle("注意")
                    .setMessage("您确定退出游戏吗？")
                    .setNegativeButton("取消", (dialog, which) -> {

                    })
                    .setPositiveButton("确定", (dialog, which) -> {
                        finish();
                        System.exit(0);

                    })
                    .create()
                    .show();

        }

        // Returning false reports every key as unhandled, so it is passed on to default handling.
        return false;

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops ad references and tells the anti-addiction kit that play has ended.
        AdManager.getInstance().destroy();
        AntiAddictionUIKit.leaveGame();
    }
}
