/*
 * Stand-in for the TapTap sign-in SDK, which is not rebuilt here: no account service, a sign-in
 * always succeeds for the one player of this device. The profile of the signed-in player.
 */
package com.taptap.sdk;

public class Profile {
    private final String openid;

    Profile(String openid) {
        this.openid = openid;
    }

    public String getOpenid() {
        return openid;
    }
}
