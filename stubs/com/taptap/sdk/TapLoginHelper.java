/*
 * Stand-in for the TapTap sign-in SDK, which is not rebuilt here: no account service, a sign-in
 * always succeeds for the one player of this device. The registered callback is kept, so that a
 * test can play a cancel or an error.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class TapLoginHelper {
    public static TapLoginResultCallback callback;
    private static String clientId;
    private static Profile currentProfile;

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError exception);
    }

    public static void init(Context context, String clientId) {
        TapLoginHelper.clientId = clientId;
    }

    public static void registerLoginCallback(TapLoginResultCallback callback) {
        TapLoginHelper.callback = callback;
    }

    /** Signs in on the main looper; the openid is the player's id for this client id. */
    public static void startTapLogin(Activity activity, String... permissions) {
        new Handler(Looper.getMainLooper()).post(() -> {
            String openid = UUID.nameUUIDFromBytes(clientId.getBytes(StandardCharsets.UTF_8)).toString();
            currentProfile = new Profile(openid);
            callback.onLoginSuccess(new AccessToken());
        });
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    public static void logout() {
        currentProfile = null;
    }
}
