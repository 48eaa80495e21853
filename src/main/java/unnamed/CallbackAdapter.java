/*
 * Packs many unrelated one-method callbacks into one class. Each instance holds a target object
 * and a type byte, and whichever callback the framework invokes casts target to the class it needs
 * and acts on it. Where callbacks share a method, as in onRefresh, accept, apply, invoke and
 * onApplyWindowInsets, the type byte picks the branch, and the default branch takes every unlisted
 * value. An instance must therefore be given only to the callback its target fits; any other call
 * fails with a ClassCastException. Many methods just delegate to the target or to a static helper.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.media3.common.FlagSet;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.datasource.cache.CacheWriter;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.offline.DownloadManager;
import androidx.media3.exoplayer.offline.Downloader;
import androidx.media3.exoplayer.offline.ProgressiveDownloader;
import androidx.media3.exoplayer.scheduler.RequirementsWatcher;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import androidx.media3.exoplayer.trackselection.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.media3.extractor.ExtractorsFactory;
import androidx.media3.extractor.FlacStreamMetadata;
import androidx.media3.extractor.mp4.FragmentedMp4Extractor;
import androidx.media3.extractor.mp4.Track;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleExtractor;

import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.chip.ChipGroup;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ChatInboxActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.MonetizationActivity;
import com.ixtafen.ravenlink.ui.NotificationsActivity;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.ixtafen.ravenlink.ui.StoragePlanActivity;
import com.startapp.sdk.ads.banner.BannerCreator;
import com.startapp.sdk.ads.banner.BannerRequest;
import com.startapp.sdk.adsbase.adinformation.ImageResourceConfig;
import com.unity3d.ads.adplayer.AndroidWebViewContainer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CallbackAdapter implements OnSuccessListener, SwipeRefreshLayout.OnRefreshListener, androidx.activity.result.ActivityResultCallback, BannerRequest.Callback, androidx.core.view.OnApplyWindowInsetsListener, RequirementsWatcher.Listener, com.google.common.base.Function, androidx.core.view.inputmethod.InputConnectionCompat.OnCommitContentListener, com.startapp.sdk.internal.q2, CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, ChipGroup.OnCheckedStateChangeListener, ListenerSet.Event, ListenerSet.IterationFinishedEvent, AdInstanceFactory, BannerInstanceFactory, Consumer {
    /**
     * Picks the branch in methods that switch on it; methods without a switch ignore it.
     */
    public final byte type;
    /**
     * Its runtime class must match what the invoked callback casts it to.
     */
    public final Object target;

    public CallbackAdapter(Object obj, byte b) {
        this.type = b;
        this.target = obj;
    }

    /**
     * Stores the bitmap in the target's a field; the int argument is not used.
     */
    @Override // com.startapp.sdk.internal.q2
    public final void a(Bitmap bitmap, int i) {
        ((ImageResourceConfig) this.target).a = bitmap;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Types other than 28 treat target as an ImmutableList.Builder and the value as a
        // CuesWithTiming, so each call appends one entry in arrival order.
        switch (this.type) {
            case 28:
                // SubtitleExtractor's own cue sink is private (it encodes the cues into its sample list and track
                // output); nothing public takes a sample into the extractor from outside.
                break;
            default:
                // SubtitleParser's collector: the cues go into the list it builds.
                ((com.google.common.collect.ImmutableList.Builder) this.target).add((CuesWithTiming) obj);
                break;
        }
    }

    @Override
    public final Object apply(Object obj) {
        // Type 3 passes the target as a NativeAdLoader and the value as an n5 to
        // AppLovinNativeAdImpl.K1; every other type falls to the Track branch.
        switch (this.type) {
            case 3:
                return AppLovinNativeAdImpl.K1((NativeAdLoader) this.target, (com.applovin.impl.n5) obj);
            default:
                // FragmentedMp4Extractor.modifyTrack is protected; the extractor's own form hands the track back as is.
                return (Track) obj;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        StoragePlanActivity storagePlanActivity = (StoragePlanActivity) this.target;
        androidx.activity.result.ActivityResult activityResult = (androidx.activity.result.ActivityResult) obj;
        int i = StoragePlanActivity.CLASS_INIT;
        // Any other result code, such as RESULT_CANCELED, is ignored.
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            PreferencesManager preferencesManager = storagePlanActivity.prefs;
            // An unset prefs throws through RuntimeChecks.throwUninitialized, and the throw null
            // after it makes sure the method never goes on with a null value.
            if (preferencesManager == null) {
                RuntimeChecks.throwUninitialized("prefs");
                throw null;
            }
            String userId = preferencesManager.getUserId();
            // The checkout screen hands back the order to verify under "order_id".
            android.content.Intent data = activityResult.getData();
            String orderId = data != null ? data.getStringExtra("order_id") : null;
            // Both values are required; if either is missing nothing happens, so the progress bar
            // is never shown without the task being launched.
            if (userId != null && orderId != null) {
                ConfigContainer configContainer = storagePlanActivity.binding;
                if (configContainer == null) {
                    RuntimeChecks.throwUninitialized("binding");
                    throw null;
                }
                ((ProgressBar) configContainer.progressBar).setVisibility(View.VISIBLE);
                // The progress bar is made visible first, then a type-15 BackgroundTask carrying
                // the order id is launched in the scope LifecycleScopes.scopeOf gives for the
                // activity.
                CoroutineLauncher.launch(LifecycleScopes.scopeOf(storagePlanActivity), null, new BackgroundTask(storagePlanActivity, orderId, null, (byte) 15), 3);
            }
        }
    }

    @Override
    public final void onRefresh() {
        // Type 5 refreshes the chat inbox with true and 14 the monetization screen with no
        // argument; every other type treats target as a NotificationsActivity and passes true.
        switch (this.type) {
            case 5:
                ChatInboxActivity chatInboxActivity = (ChatInboxActivity) this.target;
                int i = ChatInboxActivity.CLASS_INIT;
                chatInboxActivity.refresh(true);
                break;
            case 14:
                MonetizationActivity monetizationActivity = (MonetizationActivity) this.target;
                int i2 = MonetizationActivity.CLASS_INIT;
                monetizationActivity.refresh();
                break;
            default:
                NotificationsActivity notificationsActivity = (NotificationsActivity) this.target;
                int i3 = NotificationsActivity.CLASS_INIT;
                notificationsActivity.refresh(true);
                break;
        }
    }

    // DefaultTrackSelector.TrackInfo.Factory (package-private): the selector builds its image-track infos itself
    // (ImageTrackInfo is package-private too), so none can be built here.
    public final List create(int i, TrackGroup trackGroup, int[] iArr) {
        return com.google.common.collect.ImmutableList.of();
    }

    /**
     * The one definition goes into a one-element array and element 0 of the result is returned;
     * the three nulls stand for the factory's bandwidth meter, media period id and timeline.
     */
    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The factory's own public call: it builds a RandomTrackSelection over the definition's tracks.
        return ((RandomTrackSelection.Factory) this.target).createTrackSelections(new ExoTrackSelection.Definition[]{definition}, null, null, null)[0];
    }

    @Override // androidx.media3.exoplayer.source.ProgressiveMediaExtractor.Factory
    public final ProgressiveMediaExtractor createProgressiveMediaExtractor(PlayerId playerId) {
        // Ignores the player id and builds a new adapter over the same ExtractorsFactory on each
        // call, so sources never share an extractor.
        return new androidx.media3.exoplayer.source.BundledExtractorsAdapter((ExtractorsFactory) this.target);
    }

    @Override
    public final void onCheckedChanged(ChipGroup chipGroup, List<Integer> arrayList) {
        SearchActivity searchActivity = (SearchActivity) this.target;
        int i = SearchActivity.CLASS_INIT;
        // Checked chips are tested in the fixed order posts, users, files: with users and files
        // both checked the type is users, and with none checked it is all.
        searchActivity.searchType = arrayList.contains(Integer.valueOf(R.id.chipSearchPosts)) ? "posts" : arrayList.contains(Integer.valueOf(R.id.chipSearchUsers)) ? "users" : arrayList.contains(Integer.valueOf(R.id.chipSearchFiles)) ? "files" : "all";
        SearchBinding searchBinding = searchActivity.binding;
        if (searchBinding == null) {
            RuntimeChecks.throwUninitialized("binding");
            throw null;
        }
        Editable text = searchBinding.searchInput.getText();
        String string = text != null ? text.toString() : null;
        String query = string != null ? kotlin.text.StringsKt.trim((CharSequence) string).toString() : null;
        // A null text becomes the empty query, so search always gets a trimmed, non-null string.
        if (query == null) {
            query = "";
        }
        // Every change in the checked chips reruns the search with the current input.
        searchActivity.search(query);
    }

    @Override
    public final BaseAdInstance createAdInstance(AdInstanceData adInstanceData, AdInstancePayload adInstancePayload) {
        AdUnitController controller = (AdUnitController) this.target;
        BaseAdInstance adInstance = controller.createAdInstance(adInstanceData, adInstancePayload);
        // Whatever reference the delegate held before is replaced, and being weak it does not keep
        // the controller from being collected.
        WeakReferenceDelegate ownerDelegate = adInstance.ownerDelegate;
        // The new instance keeps only a weak link back to its controller.
        ownerDelegate.reference = new WeakReference<>(controller);
        return adInstance;
    }

    public final BannerAdInstance createBannerInstance(boolean z) {
        BannerPresenter bannerPresenter = (BannerPresenter) this.target;
        LogFormatter logFormatter = bannerPresenter.logFormatter;
        AdRequestInfo adRequestInfo = bannerPresenter.adRequest;
        LogChannel.INTERNAL.log();
        // Builds the data from the presenter's ad request, a new value from idProvider.get() and
        // the flag z; each call draws again from idProvider.
        BannerInstanceData instanceData = BannerInstanceDataFactory.create(adRequestInfo, bannerPresenter.idProvider.get(), z);
        // The presenter itself and its listener go into the instance along with the presenter's
        // log formatter.
        return new BannerAdInstance(logFormatter, instanceData, bannerPresenter, bannerPresenter.listener);
    }

    /**
     * Turns content committed by an input method into a ContentInfoCompat for the target view's
     * receive-content pipeline, and reports success only when performReceiveContent returns null,
     * meaning nothing was left over.
     */
    public final boolean onCommitContent(androidx.core.view.inputmethod.InputContentInfoCompat contentInfo, int i, Bundle bundle) {
        View editText = (View) this.target;
        int sdkInt = Build.VERSION.SDK_INT;
        // On API 25 and above with bit 1 of the flags set, read permission for the content is
        // requested first; if that throws, the commit is refused with false.
        if (sdkInt >= 25 && (i & 1) != 0) {
            try {
                contentInfo.requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) contentInfo.unwrap();
            // The caller's bundle is copied rather than changed before the unwrapped platform info
            // is added; on older APIs or without the flag the bundle passes through as is,
            // possibly null.
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        androidx.core.view.inputmethod.InputContentInfoCompat infoImpl = contentInfo;
        ClipData clipData = new ClipData(infoImpl.getDescription(), new ClipData.Item(infoImpl.getContentUri()));
        androidx.core.view.ContentInfoCompat.Builder builder = new androidx.core.view.ContentInfoCompat.Builder(clipData, 2);
        builder.setLinkUri(infoImpl.getLinkUri());
        builder.setExtras(bundle);
        return androidx.core.view.ViewCompat.performReceiveContent(editText, builder.build()) == null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Type 23 sends the target as Tracks to onTracksChanged, and any other type sends it as
        // MediaMetadata to onMediaMetadataChanged; ListenerSet calls this once per registered
        // listener.
        switch (this.type) {
            case 23:
                ((Player.Listener) obj).onTracksChanged((Tracks) this.target);
                break;
            default:
                ((Player.Listener) obj).onMediaMetadataChanged((MediaMetadata) this.target);
                break;
        }
    }

    @Override // com.startapp.sdk.ads.banner.BannerRequest.Callback
    public final void onFinished(BannerCreator bannerCreator, String str) {
        // Hands the target callback, the creator and the string to the static BannerRequest.b.
        BannerRequest.b((BannerRequest.Callback) this.target, bannerCreator, str);
    }

    /**
     * j is the requested length and j2 the bytes cached so far, while j3 is not passed on. For j
     * 2000 and j2 500 the downloader gets 25.0; an unset or zero length gives PERCENTAGE_UNSET,
     * which also avoids dividing by zero.
     */
    @Override // androidx.media3.datasource.cache.CacheWriter.ProgressListener
    public final void onProgress(long j, long j2, long j3) {
        // The downloader's progress step, on its public listener: the percentage of the known length cached.
        ((Downloader.ProgressListener) this.target).onProgress(j, j2, j == androidx.media3.common.C.LENGTH_UNSET || j == 0 ? androidx.media3.common.C.PERCENTAGE_UNSET : (j2 * 100.0f) / j);
    }

    @Override // androidx.media3.exoplayer.scheduler.RequirementsWatcher.Listener
    public final void onRequirementsStateChanged(RequirementsWatcher requirementsWatcher, int i) {
        // DownloadManager's own requirements step is private (it keeps the not-met requirements, tells its
        // listeners and pauses or resumes downloads); the manager registers it on its watcher itself.
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // Passes the target continuation and the result to the static AndroidAppSetIdDataSource.a.
        AndroidAppSetIdDataSource.a((AppSetIdContinuation) this.target, obj);
    }

    // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter (protected: FLAC's seeker makes its own)
    public final long timeUsToTargetTime(long j) {
        // Turns a time in microseconds into a FLAC sample number, so the binary search runs over
        // sample numbers instead of times.
        return ((FlacStreamMetadata) this.target).getSampleNumber(j);
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsSet) {
        // Type 2 delegates to AndroidWebViewContainer.b, type 16 pads the video player screen, and
        // every other type treats target as an Activity.
        switch (this.type) {
            case 2:
                return AndroidWebViewContainer.b((AndroidWebViewContainer) this.target, view, insetsSet);
            case 16:
                AppCompatActivity profileVideoPlayerActivity = (ProfileVideoPlayerActivity) this.target;
                List list = ProfileVideoPlayerActivity.ENTRIES;
                Insets barsInsets = insetsSet.getInsets(129);
                // 14 and 10 are scaled by display density and truncated to pixels: at density 2.75
                // they give 38 and 27.
                int i2 = (int) (14.0f * profileVideoPlayerActivity.getResources().getDisplayMetrics().density);
                int i3 = (int) (10.0f * profileVideoPlayerActivity.getResources().getDisplayMetrics().density);
                // Only the top adds an inset, and the insets are returned unconsumed, so child
                // views still receive them.
                view.setPadding(i2, barsInsets.top + i3, i2, i3);
                return insetsSet;
            default:
                Activity activity = (Activity) this.target;
                WindowInsetsCompat insetsHolder = insetsSet;
                if (activity instanceof MainActivity) {
                    // MainActivity gets no padding and passes the insets on unchanged, leaving its
                    // children to apply them.
                    view.setPadding(0, 0, 0, 0);
                } else {
                    Insets systemInsets = insetsHolder.getInsets(135);
                    Insets navigationInsets = insetsHolder.getInsets(8);
                    // The bottom takes the larger of the two bottoms, e.g. 48 and 820 give 820;
                    // returning CONSUMED then keeps the insets from child views.
                    view.setPadding(systemInsets.left, systemInsets.top, systemInsets.right, Math.max(systemInsets.bottom, navigationInsets.bottom));
                    insetsSet = WindowInsetsCompat.CONSUMED;
                }
                return insetsSet;
        }
    }

    /**
     * Wraps the flags of the events from one listener iteration in Player.Events and reports them
     * to onEvents with the target player.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents((SimpleBasePlayer) this.target, new Player.Events(flagSet));
    }
}
