/*
 * Stand-in for the TapTap anti-addiction SDK, which is not rebuilt here: no service, so it gives
 * no answer of its own. Of the configuration only the client id is
 * kept.
 */
package com.tapsdk.antiaddiction;

public class Config {
    public final String clientId;

    private Config(String clientId) {
        this.clientId = clientId;
    }

    public static class Builder {
        private String clientId;

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        public Builder enableTapLogin(boolean enable) {
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            return this;
        }

        public Config build() {
            return new Config(clientId);
        }
    }
}
