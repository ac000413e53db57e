/*
 * Runs once per process at application start: sets up LogUtil with logging enabled, initialises
 * the Umeng analytics SDK with automatic page tracking, then initialises the ad SDK (TTAdSdk)
 * asynchronously. The ad SDK is set up here so that AdManager's later TTAdSdk.getAdManager() calls
 * from MainActivity have a configured SDK.
 */
package com.zenlanor.hcrzzyc2;

import android.app.Application;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class MyApplication extends Application {
    private static final String TAG = "MyApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        // Passing false keeps every LogUtil call writing output; true would silence all of them.
        LogUtil.init(TAG, false);
        // 注意：此方法需要在使用任何友盟服务前调用（包括Activity的某些方法调用），因此一般放在Application的onCreate()中
        // 参数一：当前上下文context；
        // 参数二：应用申请的Appkey；
        // 参数三：渠道名称；
        // 参数四：设备类型，传参数为 UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为 UMConfigure.DEVICE_TYPE_BOX则表示盒子；
        // 参数五：Push推送业务的secret
        UMConfigure.init(this, Parameters.YMKEY, "TapTap", UMConfigure.DEVICE_TYPE_PHONE, null);
        // 选择页面统计模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        LogUtil.w(TAG, "友盟采集工具初始化完成");
        initSDK();
    }

    /**
     * sdk初始化
     */
    private void initSDK() {
        TTAdSdk.init(this,
                new TTAdConfig.Builder()
                        .appId(Parameters.APPID)
                        .useTextureView(true)
                        .appName("火柴人战争遗产2")
                        .titleBarTheme(1)
                        .allowShowNotify(true)
                        .debug(false)
                        .directDownloadNetworkType(4)
                        .supportMultiProcess(false)
                        .asyncInit(true)
                        .build());
        LogUtil.d(TAG, "穿山甲SDK初始化完成");
    }
}
