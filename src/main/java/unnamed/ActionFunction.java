/*
 * Packs many single-argument callbacks into one class: each instance holds a target object and an
 * action code, and invoke switches on that code to cast the target and the argument to the types
 * that branch expects and call the matching method. Branches that only cause an effect return
 * kotlin's Unit, most others pass back the called method's result, and case 20 returns null. The
 * pairing of code and target type is fixed at construction, so a mismatched pairing shows up only
 * as a ClassCastException when invoke runs.
 */
package unnamed;

import android.os.Bundle;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.appset.AppSetIdInfo;
import com.ixtafen.ravenlink.data.ChatConversation;
import com.ixtafen.ravenlink.data.StoragePlan;
import com.ixtafen.ravenlink.extractor.rules.CustomRegexRule;
import com.ixtafen.ravenlink.extractor.rules.RuleManager;
import com.ixtafen.ravenlink.ui.ChatInboxActivity;
import com.ixtafen.ravenlink.ui.MusicPlayerActivity;
import com.ixtafen.ravenlink.ui.StoragePlanActivity;
import com.unity3d.ads.adplayer.AdPlayer;
import com.unity3d.ads.adplayer.AndroidFullscreenWebViewAdPlayer;
import com.unity3d.ads.core.data.datasource.AndroidAppSetIdDataSource;
import com.unity3d.ads.core.data.datasource.AndroidUnityBootConfigDataSource;
import com.unity3d.ads.core.data.datasource.CachedFIdDataSource;
import com.unity3d.ads.core.data.datasource.MaxAdRevenueListener;
import com.unity3d.ads.core.data.model.AdObject;
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository;
import com.unity3d.ads.core.domain.AdRefresh;
import com.unity3d.ads.core.domain.LoadAdViewer;
import com.unity3d.ads.core.domain.events.AdRevenueObserver;
import com.unity3d.ads.core.domain.events.LifecycleEventObserver;
import com.unity3d.services.core.di.UnityAdsModule;

import java.util.ArrayList;

public final class ActionFunction implements ActionCallback {

    /**
     * Selects the branch of invoke; codes 0 to 20 have their own case and any other value falls
     * through to the input-method lookup in the default branch.
     */
    public final byte action;
    /**
     * Receiver or captured value for the chosen branch; its runtime type must match what that
     * branch casts it to.
     */
    public final Object target;

    /**
     * Always uses action 14, so this callback releases the given mutex; the second argument is not
     * kept.
     */
    public ActionFunction(kotlinx.coroutines.sync.Mutex continuation, Object frame) {
        this.action = (byte) 14;
        this.target = continuation;
    }

    // Runs the callback chosen by action on the stored target.
    @Override
    public final Object invoke(Object obj) {
        byte action = this.action;
        kotlin.Unit done = kotlin.Unit.INSTANCE;
        Object target = this.target;
        switch (action) {
            case 0:
                // Guards against self-reference when rendering elements: if the element is the
                // collection itself a placeholder is returned instead of recursing, e.g. a list
                // that contains itself shows "(this Collection)".
                return obj == ((java.util.Collection) target) ? "(this Collection)" : String.valueOf(obj);
            case 1:
                return AdRefresh.b(((AdRefresh) target), (Throwable) obj);
            case 2:
                return AdRefresh.a(((RefreshResult) target), (RefreshRequest) obj);
            case 3:
                return AdRevenueObserver.a(((AdRevenueObserver) target), (Throwable) obj);
            case 4:
                return AndroidAppSetIdDataSource.b(((AndroidAppSetIdDataSource) target), (AppSetIdInfo) obj);
            case 5:
                return AndroidFullscreenWebViewAdPlayer.a(((AndroidFullscreenWebViewAdPlayer) target), (Throwable) obj);
            case 6:
                return AndroidUnityBootConfigDataSource.b(((ConfigSource) target), (String) obj);
            case 7:
                return CachedFIdDataSource.a(((CachedFIdDataSource) target), (Throwable) obj);
            case 8:
                // Opens the chat screen for the chosen conversation, passing the other
                // participant's id, name, avatar and the isCs flag.
                ChatConversation chatConversation = (ChatConversation) obj;
                int chatStable = ChatInboxActivity.stable;
                ((ChatInboxActivity) target).openConversation(chatConversation.getOtherUserId(), chatConversation.getOtherUserName(), chatConversation.getOtherUserAvatar(), chatConversation.isCs());
                return done;
            // Collects each string argument into the target list.
            case 9:
                ((ArrayList) target).add((String) obj);
                return done;
            case 10:
                return LifecycleEventObserver.a(((LifecycleEventObserver) target), (Throwable) obj);
            case 11:
                return LoadAdViewer.a(((AdObject) target), (AdPlayer) obj);
            case 12:
                return MaxAdRevenueListener.a(((Bundle) target), (String) obj);
            case 13:
                MusicPlayerActivity musicPlayerActivity = (MusicPlayerActivity) target;
                // The argument is the boxed list position; playback starts there with an empty
                // extras map.
                int position = ((Integer) obj).intValue();
                int musicStable = MusicPlayerActivity.stable;
                PlaybackController.playAt(musicPlayerActivity, position, kotlin.collections.MapsKt.emptyMap());
                return done;
            // Releases the mutex without an owner token; the mutex has to be locked at this point,
            // since unlocking an unlocked kotlinx mutex throws IllegalStateException.
            case 14:
                ((kotlinx.coroutines.sync.Mutex) target).unlock(null);
                return done;
            case 15:
                // Matches rules by name only: true when the argument rule's name equals the target
                // rule's name, with two null names counting as equal.
                return java.util.Objects.equals(((CustomRegexRule) obj).getName(), ((CustomRegexRule) target).getName());
            case 16:
                // Same name test, but against a plain string target.
                return java.util.Objects.equals(((CustomRegexRule) obj).getName(), (String) target);
            case 17:
                StoragePlanActivity storagePlanActivity = (StoragePlanActivity) target;
                StoragePlan plan = (StoragePlan) obj;
                int planStable = StoragePlanActivity.stable;
                String userId = storagePlanActivity.prefs.getUserId();
                // Without a user id no dialog is shown and the callback just returns Unit.
                if (userId == null) {
                    return done;
                }

                AlertDialogBuilder builder = new AlertDialogBuilder(storagePlanActivity)
                        .setTitle("Konfirmasi Sewa Kapasitas");
                // The message embeds the plan's quota and price labels; the positive button hands
                // the activity, user id and plan to DialogClickListener with code 5, while the
                // negative button only closes the dialog.
                builder.params.message = "Sewa kapasitas penyimpanan " + plan.getQuotaLabel() + " dengan biaya " + plan.getPriceLabel() + "?";
                builder.setPositiveButton(
                        "Ya, Lanjutkan",
                        new DialogClickListener(
                                storagePlanActivity,
                                userId,
                                plan,
                                (byte) 5
                        )
                );
                builder.setNegativeButton("Batal", null);
                builder.show();

                return done;
            case 18:
                return UnityAdsModule.b(((DiagnosticEventRepository) target), (Throwable) obj);
            // Forwards the event to the target sink.
            case 19:
                ((EventSink) target).send((Event) obj);
                return done;
            case 20:
                AdWebController adWebController = (AdWebController) target;
                // The bridge client is linked to this controller before any load or failure is
                // reported.
                LocalFile localFile = (LocalFile) obj;
                ((BridgeClient) adWebController.bridge.client).controller = adWebController;
                // A null or nonexistent file is reported as a failed load with error code 1
                // instead of being loaded.
                if (localFile != null && localFile.exists()) {
                    adWebController.loadFromFile(localFile);
                } else {
                    adWebController.onLoadFailed(new LocalFile("mobileController.html"), new ErrorResult(1, "Unable to download Html file"));
                }
                return null;
            default:
                // Passing true also returns subtypes that are implicitly selected for the given
                // input method.
                return ((InputMethodManager) target).getEnabledInputMethodSubtypeList((InputMethodInfo) obj, true);
        }
    }

    public ActionFunction(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

}
