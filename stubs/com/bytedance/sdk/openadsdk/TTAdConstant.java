/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. These are its constants.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int HORIZONTAL = 2;

    public enum RitScenes {
        GAME_GIFT_BONUS
    }
}
