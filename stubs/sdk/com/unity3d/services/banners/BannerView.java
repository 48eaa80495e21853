/*
 * Stand-in for the Unity Ads SDK banner view (package com.unity3d.services.banners): no network
 * traffic; a load reports the banner loaded, or failed when the System property
 * stub.ads.nofill.unity is true; the view is a plain grey box of its banner size. Java, since callers override its listener with both nullable and
 * non-null parameters. Small value classes are in Banners.kt.
 */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class BannerView extends FrameLayout {
    public interface IListener {
        void onBannerLoaded(BannerView view);
        void onBannerShown(BannerView view);
        void onBannerClick(BannerView view);
        void onBannerFailedToLoad(BannerView view, BannerErrorInfo info);
        void onBannerLeftApplication(BannerView view);
    }

    public abstract static class Listener implements IListener {
        public void onBannerLoaded(BannerView view) {}
        public void onBannerShown(BannerView view) {}
        public void onBannerClick(BannerView view) {}
        public void onBannerFailedToLoad(BannerView view, BannerErrorInfo info) {}
        public void onBannerLeftApplication(BannerView view) {}
    }

    private IListener listener;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.getWidth() * density));
        setMinimumHeight((int) (size.getHeight() * density));
        setBackgroundColor(0xFFE0E0E0);
    }

    public IListener getListener() { return listener; }

    public void setListener(IListener listener) { this.listener = listener; }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) return;
            if (Boolean.getBoolean("stub.ads.nofill.unity")) listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            else listener.onBannerLoaded(this);
        });
    }

    public void destroy() {}
}
