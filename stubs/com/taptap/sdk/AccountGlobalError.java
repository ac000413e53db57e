/*
 * Stand-in for the TapTap sign-in SDK, which is not rebuilt here: no account service, a sign-in
 * always succeeds for the one player of this device. The error of a failed sign-in.
 */
package com.taptap.sdk;

public class AccountGlobalError extends Exception {
    private final int code;

    public AccountGlobalError(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
