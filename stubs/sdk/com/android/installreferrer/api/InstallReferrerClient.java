/*
 * Stand-in for the Play Install Referrer library's client (com.android.installreferrer, not on Maven Central).
 * It answers at once with the referrer set in the System property "stub.install.referrer"; without it the
 * setup finishes with FEATURE_NOT_SUPPORTED.
 */
package com.android.installreferrer.api;

import android.content.Context;

public class InstallReferrerClient {
    public static final class InstallReferrerResponse {
        public static final int OK = 0;
        public static final int FEATURE_NOT_SUPPORTED = 2;
    }

    public static final class Builder {
        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(System.getProperty("stub.install.referrer") != null
                ? InstallReferrerResponse.OK : InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() {
        return new ReferrerDetails(System.getProperty("stub.install.referrer", ""));
    }
}
