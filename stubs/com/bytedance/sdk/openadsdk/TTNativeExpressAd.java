/*
 * Stand-in for the ad SDK, which is not rebuilt here: no network, every load answers on the main
 * looper with an ad made from its AdSlot. A banner's render() reports success with
 * its view, then shown. The last rendered banner and its dislike callback are kept, so that a test
 * can play the player's dislike.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class TTNativeExpressAd {
    public static TTNativeExpressAd last;
    public TTAdDislike.DislikeInteractionCallback dislikeCallback;
    private ExpressAdInteractionListener listener;
    private final View view;
    private final float width;
    private final float height;

    TTNativeExpressAd(View view, float width, float height) {
        this.view = view;
        this.width = width;
        this.height = height;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislikeCallback = callback;
    }

    public void render() {
        last = this;
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onRenderSuccess(view, width, height);
            listener.onAdShow(view, 1);
        });
    }

    public void destroy() {
        listener = null;
        dislikeCallback = null;
    }
}
