/* Stand-in for the Play Install Referrer library's listener (see InstallReferrerClient.java). */
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
