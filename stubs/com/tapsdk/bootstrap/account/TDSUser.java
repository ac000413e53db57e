/*
 * Stand-in for the TapTap sign-in SDK, which is not rebuilt here: no account service, a sign-in
 * always succeeds for the one player of this device. Logging out clears the signed-in profile.
 */
package com.tapsdk.bootstrap.account;

import com.taptap.sdk.TapLoginHelper;

public class TDSUser {
    public static void logOut() {
        TapLoginHelper.logout();
    }
}
