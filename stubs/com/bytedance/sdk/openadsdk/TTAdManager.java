/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. The ad manager makes the loaders.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
