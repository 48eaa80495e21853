/* Stand-in for the Start.io SDK interface of this name (see ../StartApp.kt). */
package com.startapp.sdk.adsbase.adlisteners;

public interface VideoListener {
    void onVideoCompleted();
}
