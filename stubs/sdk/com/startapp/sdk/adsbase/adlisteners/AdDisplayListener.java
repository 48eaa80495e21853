/* Stand-in for the Start.io SDK interface of this name (see ../StartApp.kt); Java, since callers override it with both nullable and non-null parameters. */
package com.startapp.sdk.adsbase.adlisteners;

import com.startapp.sdk.adsbase.Ad;

public interface AdDisplayListener {
    void adHidden(Ad ad);
    void adDisplayed(Ad ad);
    void adClicked(Ad ad);
    void adNotDisplayed(Ad ad);
}
