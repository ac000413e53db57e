package com.zenlanor.hcrzzyc2;

/**
 * Code IDs go to the setCodeId calls of AdManager and SplashActivity. APPID goes to TTAdConfig
 * and YMKEY to UMConfigure.
 */
public class Parameters {
    /**
     * 穿山甲广告参数
     */
    public static final String APPID = "YOUR_PANGLE_APP_ID";
    public final static String INTER = "YOUR_INTERSTITIAL_CODE_ID";
    public final static String BANNER = "YOUR_BANNER_CODE_ID";
    public final static String SPLASH = "YOUR_SPLASH_CODE_ID";
    public final static String VIDEO = "YOUR_REWARD_VIDEO_CODE_ID";
    /**
     * 友盟参数
     */
    public static final String YMKEY = "YOUR_UMENG_APP_KEY";
}
