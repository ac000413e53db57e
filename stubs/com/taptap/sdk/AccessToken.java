/*
 * Stand-in for the TapTap sign-in SDK, which is not rebuilt here: no account service, a sign-in
 * always succeeds for the one player of this device. The token of a sign-in carries nothing here.
 */
package com.taptap.sdk;

public class AccessToken {
}
