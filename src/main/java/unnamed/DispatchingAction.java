/*
 * Runs one of many zero-argument actions chosen by a byte kind against a single target object, so
 * one small class can serve as many different callbacks. Kinds 0 to 17, 21, 25 and the default
 * delegate to a static method on the target's own class and return its result. The rest act
 * directly: reporting an activity as fully drawn, updating post and native-ad view holders,
 * downloading an image, running UI callbacks, passing a size to a banner adapter, and resolving an
 * ad configuration node against its parent. Both fields are fixed at construction, and invoke may
 * be called repeatedly.
 */
package unnamed;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.ixtafen.ravenlink.ads.MultiNetworkAdManager;
import com.ixtafen.ravenlink.ui.ImageViewerActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAdQualityVersionDataSource;
import com.unity3d.ads.core.data.datasource.AndroidGoogleAppIdDataSource;
import com.unity3d.ads.core.data.datasource.AndroidUnityBootConfigDataSource;
import com.unity3d.ads.core.data.datasource.UniversalRequestDataStoreProvider;
import com.unity3d.ads.core.data.model.HeaderBiddingTokenResult;
import com.unity3d.ads.core.data.repository.AndroidDiagnosticEventRepository;
import com.unity3d.ads.core.data.repository.AndroidMediationRepository;
import com.unity3d.ads.core.data.repository.SessionRepository;
import com.unity3d.ads.core.domain.AndroidGetClientInfo;
import com.unity3d.ads.core.domain.AndroidGetInitModuleListeners;
import com.unity3d.ads.core.domain.AndroidGetIsAdActivity;
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken;
import com.unity3d.ads.core.domain.CommonTokenNumberProvider;
import com.unity3d.ads.core.domain.adquality.AndroidInitializeAdQuality;
import com.unity3d.ads.core.domain.attribution.AndroidAttribution;
import com.unity3d.ads.core.domain.capability.AndroidGatherQuickCapabilities;
import com.unity3d.ads.core.domain.work.BackgroundWorker;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public final class DispatchingAction implements ZeroArgFunction {
   /**
    * Selects the branch in invoke; target must be of the type that branch casts to, or invoke
    * throws ClassCastException.
    */
   public final byte kind;
   public final Object target;

   public DispatchingAction(Object target, byte kind) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      // Shared result for the branches that act only for their effect; case 18 is the one branch
      // of that kind that returns null instead.
      kotlin.Unit unit = kotlin.Unit.INSTANCE;
      Object target = this.target;
      switch (this.kind) {
         case 0:
            // For kinds 0, 1, 2 and 12 the target is itself an error or exception object handed to
            // the static method.
            return AndroidAdQualityVersionDataSource.a((NoClassDefFoundError) target);
         case 1:
            return AndroidAdQualityVersionDataSource.b((ClassNotFoundException) target);
         case 2:
            return AndroidAdQualityVersionDataSource.d((NoSuchMethodError) target);
         case 3:
            return AndroidAdQualityVersionDataSource.c((AndroidAdQualityVersionDataSource) target);
         case 4:
            return AndroidAttribution.a((AndroidAttribution) target);
         case 5:
            return AndroidDiagnosticEventRepository.b((AndroidDiagnosticEventRepository) target);
         case 6:
            return AndroidFullscreenWebViewAdPlayer.b((AndroidFullscreenWebViewAdPlayer) target);
         case 7:
            return AndroidGatherQuickCapabilities.a((AndroidGatherQuickCapabilities) target);
         case 8:
            return AndroidGetClientInfo.a((AndroidGetClientInfo) target);
         case 9:
            return AndroidGetInitModuleListeners.a((AndroidGetInitModuleListeners) target);
         case 10:
            return AndroidGetIsAdActivity.a((AndroidGetIsAdActivity) target);
         case 11:
            return AndroidGoogleAppIdDataSource.a((AndroidGoogleAppIdDataSource) target);
         case 12:
            return AndroidInitializeAdQuality.a((Throwable) target);
         case 13:
            return AndroidMediationRepository.a((AndroidMediationRepository) target);
         case 14:
            return AndroidUnityBootConfigDataSource.a((AndroidUnityBootConfigDataSource) target);
         case 15:
            return BackgroundWorker.a((BackgroundWorker) target);
         case 16:
            return CommonInitAwaitingGetHeaderBiddingToken.a((CommonInitAwaitingGetHeaderBiddingToken) target);
         case 17:
            return CommonTokenNumberProvider.a((SessionRepository) target);
         case 18: {
            ComponentActivity activity = (ComponentActivity) target;
            activity.reportFullyDrawn();
            return null;
         }
         case 19: {
            // The holder's status view may be absent, so the text and color are applied only when
            // it is present.
            TextView boostStatus = ((PostViewHolder) target).boostStatus;
            if (boostStatus != null) {
               boostStatus.setText("\ud83d\ude80 Dipromosikan");
            }

            if (boostStatus != null) {
               boostStatus.setTextColor(-13315175);
            }

            return unit;
         }
         case 20: {
            NativeAdViewHolder holder = (NativeAdViewHolder) target;
            // The ad frame is used without a null check, so it must be set; the label is optional
            // and updated only when present.
            holder.getAdFrame().removeAllViews();
            TextView statusText = holder.getAdLabel();
            if (statusText != null) {
               statusText.setText("Menunggu ketersediaan iklan...");
            }

            return unit;
         }
         case 21:
            return HeaderBiddingTokenResult.a((HeaderBiddingTokenResult) target);
         case 22: {
            ImageViewerActivity activity = (ImageViewerActivity) target;
            String imageUrl = activity.imageUrl;
            // With no image URL the branch does nothing and still returns unit.
            if (imageUrl != null) {
               try {
                  Uri uri = Uri.parse(imageUrl);
                  DownloadManager.Request request = new DownloadManager.Request(uri);
                  request.setTitle(activity.imageTitle);
                  request.setDescription("Mengunduh gambar dari Raven Link");
                  // Visibility 1 is DownloadManager's VISIBILITY_VISIBLE_NOTIFY_COMPLETED, which
                  // keeps the notification shown after the download ends.
                  request.setNotificationVisibility(1);
                  // The millisecond timestamp makes each file name unique, so repeated downloads
                  // of the same image do not collide.
                  request.setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES,
                        "RavenLink_" + System.currentTimeMillis() + ".jpg");
                  // "download" is the value of Context.DOWNLOAD_SERVICE, so the cast to
                  // DownloadManager holds.
                  Object systemService = activity.getSystemService("download");
                  ((DownloadManager) systemService).enqueue(request);
                  // Duration 0 is Toast.LENGTH_SHORT.
                  Toast.makeText(activity, "Mengunduh gambar ke galeri...", Toast.LENGTH_SHORT).show();
               } catch (Exception e) {
                  // Fall back to opening the image in an external viewer
                  Uri uri = Uri.parse(imageUrl);
                  // Any exception from building or enqueueing the request switches to opening the
                  // URL with a VIEW intent; an exception from this fallback is not caught and
                  // leaves invoke.
                  activity.startActivity(new Intent("android.intent.action.VIEW", uri));
               }
            }

            return unit;
         }
         case 23: {
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
            int ignored = MainActivity.stability;
            // Kinds 23 and 27 both just run the callback and return unit; they differ only in
            // which activity's static field is read first.
            callback.invoke();
            return unit;
         }
         case 24: {
            ((kotlin.jvm.functions.Function0) target).invoke();
            return unit;
         }
         case 25:
            // Shows an app-open ad on a cold start when one is ready.
            MultiNetworkAdManager.INSTANCE.showAppOpenIfAvailable((Activity) target, true);
            return unit;
         case 26: {
            AdWrapper wrapper = (BannerAdWrapper) target;
            try {
               AdAdapter adapter = wrapper.adapter;
               // Only a BannerAdapter receives the converted ad-unit size; any other adapter type
               // produces an internal log line and nothing more.
               if (adapter instanceof BannerAdapter) {
                  BannerAdapter bannerAdapter = (BannerAdapter) adapter;
                  BannerAdUnit adUnit = wrapper.adUnit;
                  ((com.ironsource.mediationsdk.a) bannerAdapter).w(SizeConverter.convert(adUnit.size));
               } else {
                  Logger2.INTERNAL.log(wrapper.formatLog("adapter not instance of AdapterBannerInterface"));
               }
            } catch (Throwable e) {
               // Any Throwable, including one from the size conversion, is posted to TaskExecutor
               // as an ErrorTask of kind 7 instead of being rethrown, so invoke returns unit even
               // on failure.
               ErrorTask errorTask = new ErrorTask(e, wrapper, (byte) 7);
               TaskExecutor.getInstance().post(errorTask);
            }

            return unit;
         }
         case 27: {
            kotlin.jvm.functions.Function0 callback = (kotlin.jvm.functions.Function0) target;
            int ignored = SearchActivity.stability;
            callback.invoke();
            return unit;
         }
         case 28: {
            // Merges each ad type's settings with the common settings and with the parent's
            AdConfigNode config = (AdConfigNode) target;
            LinkedHashMap adTypeSettings = config.adTypeSettings;
            String providerName = config.providerName;
            String providerType = config.providerType;
            String instanceName = config.instanceName;
            String instanceId = config.instanceId;
            JSONObject settings = config.settings;
            AdConfigNode parent = config.parent;
            // Common settings are this node's settings merged with the parent's settings, or with
            // null when there is no parent.
            JSONObject commonJson = JsonMerger.merge(settings, parent != null ? parent.settings : null);

            // Each ad type resolves in two levels: with parent P, the rewarded result is
            // merge(merge(own rewarded, own settings), merge(P rewarded, P settings)); a missing
            // key passes null into JsonMerger.merge.
            JSONObject rewardedJson = JsonMerger.merge((JSONObject) adTypeSettings.get("rewarded"), settings);
            AdConfigNode rewardedParent = config.parent;
            JSONObject rewardedParentJson;
            if (rewardedParent != null) {
               rewardedParentJson = JsonMerger.merge((JSONObject) rewardedParent.adTypeSettings.get("rewarded"), rewardedParent.settings);
            } else {
               rewardedParentJson = null;
            }
            JSONObject mergedRewarded = JsonMerger.merge(rewardedJson, rewardedParentJson);

            JSONObject interstitialJson = JsonMerger.merge((JSONObject) adTypeSettings.get("interstitial"), settings);
            AdConfigNode interstitialParent = config.parent;
            JSONObject interstitialParentJson;
            if (interstitialParent != null) {
               interstitialParentJson = JsonMerger.merge((JSONObject) interstitialParent.adTypeSettings.get("interstitial"), interstitialParent.settings);
            } else {
               interstitialParentJson = null;
            }
            JSONObject mergedInterstitial = JsonMerger.merge(interstitialJson, interstitialParentJson);

            JSONObject bannerJson = JsonMerger.merge((JSONObject) adTypeSettings.get("banner"), settings);
            AdConfigNode bannerParent = config.parent;
            JSONObject bannerParentJson;
            if (bannerParent != null) {
               bannerParentJson = JsonMerger.merge((JSONObject) bannerParent.adTypeSettings.get("banner"), bannerParent.settings);
            } else {
               bannerParentJson = null;
            }
            JSONObject mergedBanner = JsonMerger.merge(bannerJson, bannerParentJson);

            JSONObject nativeAdJson = JsonMerger.merge((JSONObject) adTypeSettings.get("nativeAd"), settings);
            AdConfigNode nativeAdParent = config.parent;
            // The nativeAd block is written differently but follows the same rule as the rewarded,
            // interstitial and banner blocks.
            JSONObject nativeAdParentJson = null;
            if (nativeAdParent != null) {
               nativeAdParentJson = JsonMerger.merge((JSONObject) nativeAdParent.adTypeSettings.get("nativeAd"), nativeAdParent.settings);
            }
            JSONObject mergedNativeAd = JsonMerger.merge(nativeAdJson, nativeAdParentJson);

            // The argument order must match the constructor: four identity strings, then the
            // common, rewarded, interstitial, banner and nativeAd JSON.
            ResolvedAdConfig resolved = new ResolvedAdConfig(providerName, providerType, instanceName, instanceId,
                  commonJson, mergedRewarded, mergedInterstitial, mergedBanner, mergedNativeAd);
            // mode, tag and variant are not constructor arguments, so they are copied after
            // construction.
            resolved.mode = config.mode;
            resolved.tag = config.tag;
            resolved.variant = config.variant;
            return resolved;
         }
         default:
            // Any kind above 28 or below 0 ends here, so the target must then be a
            // UniversalRequestDataStoreProvider.
            return UniversalRequestDataStoreProvider.a((UniversalRequestDataStoreProvider) target);
      }
   }
}
