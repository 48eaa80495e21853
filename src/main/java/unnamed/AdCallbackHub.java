/*
 * Shared callback object used for many ad, media and lifecycle interfaces at once. Static
 * instances differ only by mode, which picks the call made in accept. Ad events are
 * converted into AdManager tasks posted to MainThreadExecutor, and only when the manager's m field
 * is set. Image loading returns either a Drawable or a failed Result wrapping the failure, so callers must
 * check the result's type. The subtitle methods report that no formats are supported.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.media3.common.Format;
import androidx.media3.extractor.DiscardingTrackOutput;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.text.SubtitleParser;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.internal.overlay.zzr;
import com.google.android.gms.ads.internal.util.zzbc;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.rewarded.OnAdMetadataChangedListener;
import com.ironsource.lifecycle.IronsourceLifecycleProvider;
import com.unity3d.mediation.rewarded.LevelPlayReward;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.AbstractMap;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import org.json.JSONObject;

public final class AdCallbackHub implements AdEventListener2, AdLoadListener, LifecycleObserverHost, SubtitleParser.Factory, ExtractorOutput, SubtitleDecoderBase, ViewabilityListener, zzbc, ResultCallback2, AdStateListener, ErrorListener, JsBridge {
   public static final AdCallbackHub AD_DISMISS_CALLBACK;
   public static final AdCallbackHub AD_SHOWN_CALLBACK;
   public static final AdCallbackHub CLOSE_CALLBACK;
   public static final AdCallbackHub CONTENT_CALLBACK;
   public static final AdCallbackHub ERROR_CALLBACK;
   public static final AdCallbackHub LIFECYCLE_CALLBACK;
   public static final AdCallbackHub METADATA_CALLBACK;
   public static final AdCallbackHub PLAYBACK_CALLBACK;
   public static final AdCallbackHub REWARD_CALLBACK;
   public static final AdCallbackHub STATE_CALLBACK;
   public static final AdCallbackHub VIDEO_CALLBACK;
   public static final AdCallbackHub VIDEO_START_CALLBACK;
   /**
    * Only accept reads this; the other methods behave the same for every instance.
    */
   public final byte mode;

   static {
      REWARD_CALLBACK = new AdCallbackHub((byte)15);
      CLOSE_CALLBACK = new AdCallbackHub((byte)16);
      METADATA_CALLBACK = new AdCallbackHub((byte)17);
      AD_SHOWN_CALLBACK = new AdCallbackHub((byte)18);
      AD_DISMISS_CALLBACK = new AdCallbackHub((byte)19);
      PLAYBACK_CALLBACK = new AdCallbackHub((byte)20);
      STATE_CALLBACK = new AdCallbackHub((byte)21);
      // No constant uses mode 22; mode 10 is also reachable only through the constructors.
      ERROR_CALLBACK = new AdCallbackHub((byte)23);
      CONTENT_CALLBACK = new AdCallbackHub((byte)24);
      VIDEO_CALLBACK = new AdCallbackHub((byte)25);
      LIFECYCLE_CALLBACK = new AdCallbackHub((byte)26);
      // Modes 26 and 28 have no case of their own, so both reach the default branch and call
      // onVideoStart.
      VIDEO_START_CALLBACK = new AdCallbackHub((byte)28);
   }

   public AdCallbackHub(byte mode) {
      this.mode = mode;
   }

   /**
    * Returns a Drawable on success or a failed Result holding an Exception when the file is missing or
    * cannot be decoded, never null.
    */
   public static Object loadDrawable(String path) {
      File file = new File(path);
      if (!file.exists()) {
         return ResultKt.createFailure(new Exception("file does not exists"));
      } else {
         Drawable drawable = Drawable.createFromPath(file.getPath());
         return (Object)(drawable == null ? ResultKt.createFailure(new Exception("failed to create a drawable")) : drawable);
      }
   }

   /**
    * Returns a one-element set when the flag is on and the empty set otherwise; both sets are
    * immutable.
    */
   public static final Set createListenerSet(ListenerParams name, AdRequestSignals value) {
      return ((Boolean)FlagConfig.a.d()).booleanValue()
         ? Collections.singleton(new xo4(name, value))
         : Collections.EMPTY_SET;
   }

   @Override
   public final Object fromJson(JSONObject json) {
      return new JsonAdapter(json);
   }

   /**
    * Every track type gets an empty decoder.
    */
   @Override
   public final TrackOutput track(int trackType, int listenerType) {
      return new DiscardingTrackOutput();
   }

   @Override
   public final int resolveIdentifier(Context context, String path, boolean pathForRead) {
      return ResourceLookup.d(context, path, pathForRead);
   }

   /**
    * Together with the next methods, reports support for no format, while getCueReplacementBehavior returns
    * 1 for any format.
    */
   @Override
   public final boolean supportsFormat(Format withTypeMask) {
      return false;
   }

   @Override
   public final int getResourceId(Context context, String key) {
      return ResourceLookup.a(context, key);
   }

   /**
    * Positions pass through unchanged.
    */
   @Override
   public final long identity(long position) {
      return position;
   }

   @Override
   public final SubtitleParser create(Format selection) {
      // Reached only if a caller ignores the unsupported result above.
      throw new IllegalStateException("This SubtitleParser.Factory doesn't support any formats.");
   }

   @Override
   public final int getCueReplacementBehavior(Format format) {
      return 1;
   }

   @Override
   public final void registerLifecycleObserver(v23 observer) {
      Logger2.INTERNAL.log("Adding lifecycle event observer");
      CopyOnWriteArrayList observers = AppLifecycle.m.f;
      // Only adds when the provider flag is set, and skips an observer already in the list, so
      // each one is registered at most once.
      if (IronsourceLifecycleProvider.a && !observers.contains(observer)) {
         observers.add(observer);
      }
   }

   @Override
   public final void onFailure(String type, Throwable throwable) {
   }

   /**
    * Builds a VIEW intent for the request's URL, optionally restricted to one package, and starts
    * it directly.
    */
   @Override
   public final AdIntent openUrl(Context contextHolder, UrlRequest request) {
      String pkg = request.packageName;
      String url = request.url;
      // A null or empty URL returns ErrorResult without starting anything.
      if (TextUtils.isEmpty(url)) {
         return new ErrorResult("url is empty");
      }
      Intent intent = new Intent("android.intent.action.VIEW");
      intent.setData(Uri.parse(url));

      // A null or empty package leaves the intent open to any handler.
      if (pkg != null && pkg.length() != 0) {
         intent = intent.setPackage(pkg);
         intent.getClass();
      }

      // Extra flags are added only when the context is not an Activity.
      if (!(contextHolder instanceof Activity)) {
         intent = intent.addFlags(805306368);
      }
      // If no activity can handle the intent, startActivity throws and the exception leaves this
      // method.
      contextHolder.startActivity(intent);
      return SuccessResult.SUCCESS;
   }

   @Override
   public final void onReportError(Throwable error, String message, float cpuUsage) {
   }

   public final Object loadImage(String url) {
      Object result;
      try {
         // Only https URLs are fetched; anything else, including http, is treated as a local file
         // path.
         if (URLUtil.isHttpsUrl(url)) {
            result = this.loadRemoteImage(url);
         } else {
            result = loadDrawable(url);
         }
      } catch (Exception e) {
         // Any failure is reported and then returned as a failed Result instead of thrown.
         CrashReporter.instance.report(e);
         result = ResultKt.createFailure(e);
      }

      return result;
   }

   public final Object loadRemoteImage(String url) throws IOException {
      // Opens a network stream on the calling thread, so this must not run on the main thread.
      InputStream inputStream = new URL(url).openStream();
      ((InputStream)inputStream).getClass();

      Object result;
      try {
         // The source name is the last path segment of the URL: a URL ending in /img/logo.png
         // gives logo.png.
         result = Drawable.createFromStream((InputStream)inputStream, new File(url).getName());
      } catch (Throwable e) {
         try {
            throw e;
         } finally {
            CloseableKt.closeFinally(inputStream, e);
         }
      }

      ((InputStream)inputStream).close();
      // A stream that decodes to no image becomes a failed Result, matching loadDrawable's failure result.
      if (result == null) {
         result = ResultKt.createFailure(new Exception("failed to create a drawable"));
      }

      return result;
   }

   @Override
   public final void onAdClicked(AdInfo adInfo) {
      AdManager manager = AdManager.n;
      String placement = adInfo.f;
      // A null placement becomes an empty string before the reward is built.
      if (placement == null) {
         placement = "";
      }

      // A click produces a reward with an empty name and amount 0, sent through the same
      // RewardTask path as a real reward but with mode 1.
      AdReward reward = new AdReward(0, placement, false, "", 0, null);
      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(adInfo));
      // Events that arrive while the manager's m is null are dropped, not queued.
      if (manager.m != null) {
         MainThreadExecutor.post(new RewardTask(manager, reward, result, (byte)1), 0L);
      }
   }

   @Override
   public final void onAdClosed(AdInfo ad) {
      AdManager instance = AdManager.n;

      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(ad));
      if (instance.m != null) {
         // Closing and load failure share CloseTask: mode 16 carries the ad info and mode 15
         // carries an error.
         MainThreadExecutor.post((new CloseTask(instance, false, result, (byte)16)), 0L);
      }

   }

   @Override
   public final void onAdDisplayFailed(AdDisplayError adError, AdInfo adInfo) {
      AdManager mgr = AdManager.n;
      AdError2 error = new AdError2(adError.a(), adError.b());
      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(adInfo));
      if (mgr.m != null) {
         MainThreadExecutor.post(new ErrorTask(mgr, error, result, (byte)15), 0L);
      }
   }

   @Override
   public final void onAdDisplayed(AdInfo adInfo) {
      AdManager manager = AdManager.n;
      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(adInfo));
      if (manager.m != null) {
         // ShownTask mode 1 marks display, and onAdLoaded uses mode 0 with the same kind of result
         // wrapper.
         MainThreadExecutor.post(new ShownTask(manager, result, (byte)1), 0L);
      }
   }

   @Override
   public final void onAdLoadFailed(AdDisplayError adError) {
      AdManager instance = AdManager.n;
      AdError2 error = new AdError2(adError.a(), adError.b());
      if (instance.m != null) {
         MainThreadExecutor.post(new CloseTask(instance, false, error, (byte)15), 0L);
      }
   }

   @Override
   public final void onAdLoaded(AdInfo adInfo) {
      AdManager manager = AdManager.n;
      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(adInfo));
      if (manager.m != null) {
         MainThreadExecutor.post(new ShownTask(manager, result, (byte)0), 0L);
      }
   }

   @Override
   public final void onAdRewarded(LevelPlayReward reward, AdInfo adInfo) {
      AdManager manager = AdManager.n;
      String placement = adInfo.f;
      if (placement == null) {
         placement = "";
      }

      // Unlike a click, the reward carries the name and amount from LevelPlayReward.
      AdReward adReward = new AdReward(0, placement, false, reward.getName(), reward.getAmount(), null);
      AdResultWrapper result = new AdResultWrapper(new AdInfoAdapter(adInfo));
      if (manager.m != null) {
         MainThreadExecutor.post(new RewardTask(manager, adReward, result, (byte)0), 0L);
      }
   }

   @Override
   public final void seekMap(SeekMap event) {
   }

   @Override
   public final void accept(Object instance) {
      byte mode = this.mode;
      switch (mode) {
         case 10:
            JsSession instanceOfSession = (JsSession)instance;
            zze.zza("Ending javascript session.");
            HashSet listeners = ((JsSessionState)instanceOfSession).b;
            // Each stored key and listener pair is unregistered from the session's a field, and
            // the set is cleared afterwards so a repeated end finds nothing to remove.
            for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>)listeners) {
               zze.zza("Unregistering eventhandler: "
               .concat(String.valueOf(((GmsMessageListener)entry.getValue()).toString())));
               ((JsSessionState)instanceOfSession).a
               .d((String)entry.getKey(), (GmsMessageListener)entry.getValue());
            }

            listeners.clear();
            break;
         case 15:
            RewardCallback instanceOfRewardCallback = (RewardCallback)instance;
            // The reward callback always gets the same fixed AdIntent built by AdIntent.create.
            instanceOfRewardCallback.b(AdIntent.create(11, null, null));
            break;
         case 16:
            ((CloseCallback)instance).zze();
            break;
         case 17:
            ((OnAdMetadataChangedListener)instance).onAdMetadataChanged();
            break;
         case 18:
            ((zzr)instance).zzdr();
            break;
         case 19:
            ((zzr)instance).zzdy();
            break;
         case 20:
            ((PlaybackCallback)instance).zzk();
            break;
         case 21:
            ((StateCallback)instance).q();
            break;
         case 22:
            ((ErrorCallback)instance).g("MalformedJson");
            break;
         case 23:
            ((ErrorHandler)instance).zzh();
            break;
         case 24:
            ((ContentCallback)instance).F();
            break;
         case 25:
            ((VideoCallback)instance).zza();
            break;
         // Every mode without its own case lands here, so the instance must be a
         // VideoLifecycleCallbacks.
         default:
            ((VideoController.VideoLifecycleCallbacks)instance).onVideoStart();
      }
   }

   @Override
   public final void endTracks() {
   }

   /**
    * The first two arguments are not stored; only the mode is kept.
    */
   public AdCallbackHub(Object first, Object second, byte mode) {
      this.mode = mode;
   }

   @Override
   public final void onDestroyed() {
   }
}
