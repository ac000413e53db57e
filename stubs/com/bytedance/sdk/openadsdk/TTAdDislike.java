/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. A dislike is the player's, played by a
 * test through the kept callback.
 */
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
