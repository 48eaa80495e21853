/*
 * Collects unrelated static helpers shared across the app: Kotlin-style runtime type checks that
 * raise ClassCastException, a binder that fills the profile dialog from a User, coroutine context
 * merging, reading an already completed Future, reflective GlideModule loading, and ad URL
 * rewriting that appends identifier query parameters. The ad helpers chain together:
 * appendAdIdParams decides whether and how to rewrite, appendAppIdParams adds app identifiers, and
 * appendQueryParam places each parameter ahead of any adurl part. The list helpers build on each
 * other the same way, with listOrEmpty checking an element through isElementAssignable before
 * fetching it through checkedElementAt. The methods keep no state of their own; the static pools
 * and marker are created once when the class loads.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.module.GlideModule;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.material.textfield.TextInputEditText;
import com.ironsource.adqualitysdk.sdk.StringFog;
import com.ixtafen.ravenlink.data.User;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.base.Suppliers;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import kotlin.Function;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableList;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.Symbol;

public abstract class AppUtils {

    public static final BytePool smallPool;
    public static final Symbol noOwnerMarker;
    public static final BytePool largePool;
    public static final int ZERO;

    static {
        ZERO = 0;
        noOwnerMarker = new Symbol("NO_OWNER");
        smallPool = new BytePool((byte) 15);
        largePool = new BytePool((byte) 10);
    }

    /**
     * Returns quietly for a non-null value; for null it hands the value and message to
     * Intrinsics.checkNotNullParameter, which throws, so a null never gets past this call.
     */
    public static void checkNotNull(Object obj, String message) {
        if (obj != null) {
            return;
        }

        Intrinsics.checkNotNullParameter(obj, message);
    }

    /**
     * Casts to List for mutable use. A Kotlin read-only collection (marked KMappedMarker but not
     * KMutableList) is rejected up front even though it would pass the plain Java cast; any other
     * value is cast directly, and null passes through as null.
     */
    public static List asMutableList(Object obj) {
        if (((obj instanceof KMappedMarker)) && (!(obj instanceof KMutableList))) {
            AppUtils.throwClassCast(obj, "kotlin.collections.MutableList");
            // throwClassCast always throws; this line only tells the compiler that the path ends
            // here.
            throw null;
        }

        try {
            return (List) obj;
        } catch (ClassCastException e) {
            // Routes the failure through TypeIntrinsics.throwCce before rethrowing it.
            TypeIntrinsics.throwCce(e);
            throw e;
        }
    }

    /**
     * Accepts null, or a kotlin.Function whose arity as computed by isFunctionOfArity equals the
     * requested one; anything else fails with a ClassCastException naming the target, so arity 2
     * names kotlin.jvm.functions.Function2.
     */
    public static void checkFunctionArity(int arity, Object obj) {
        if (obj == null) {
            return;
        }

        if (AppUtils.isFunctionOfArity(arity, obj)) {
            return;
        }

        AppUtils.throwClassCast(obj, "kotlin.jvm.functions.Function" + arity);
        throw null;
    }

    public static void bindUsernameFields(final DialogProfileBinding binding, final User user) {
        final TextView nameRestrictionText = binding.nameRestrictionText;
        final TextView usernameRestrictionText = binding.usernameRestrictionText;
        final TextInputEditText usernameInput = binding.usernameInput;
        final TextInputEditText nameInput = binding.nameInput;
        final TextView previousUsernameButton = binding.previousUsernameButton;

        String effectiveUsername = user.getUsername();
        if (effectiveUsername == null) {
            String email = user.getEmail();
            if (StringUtils.contains(email, "@", false)) {
                effectiveUsername = StringUtils.substringBefore(user.getEmail(), "@");
            } else {
                String name = user.getName();
                final Locale root = Locale.ROOT;
                String lowerCaseName = name.toLowerCase(root);
                effectiveUsername = StringChecksKt.replace(lowerCaseName, " ", "_");
            }
        }

        nameInput.setText(user.getName());
        usernameInput.setText((CharSequence) effectiveUsername);

        final String s = user.getBio();
        CharSequence charSequence = s;
        // A missing bio is shown as an empty string.
        if (s == null) {
            charSequence = "";
        }

        binding.bioInput.setText(charSequence);
        binding.allowChatSwitch.setChecked(user.getAllowUserChat());

        // Locked username: the field is disabled and dimmed to 0.65 alpha, and the hint shows the
        // available date, or a fixed fallback text when none is given, plus the days remaining.
        if (!user.getCanChangeUsername()) {
            usernameInput.setEnabled(false);
            usernameInput.setAlpha(0.65f);
            usernameRestrictionText.setVisibility(View.VISIBLE);

            String availDate = user.getUsernameAvailableDate();
            String daysUntilFree = "14 hari lagi";
            if (availDate == null) {
                availDate = daysUntilFree;
            }
            usernameRestrictionText.setText("\ud83d\udd12 Username baru dibatasi: Tersedia pada " + availDate + " (" + user.getDaysRemainingUsername() + " hari lagi)");

            // Offers only the most recent earlier username: entries that are blank or equal to the
            // shown username ignoring case are dropped, and the last one left goes on the button.
            // For previous names ["old", "", "Ana"] and shown "ana", only "old" survives and is
            // offered.
            final Iterable previousUsernames = (Iterable<?>) user.getAvailablePreviousUsernames();
            final Collection<Object> c = new ArrayList<Object>();
            final Iterator<Object> iterator = (Iterator<Object>) previousUsernames.iterator();
            while (true) {
                final boolean hasNext = iterator.hasNext();
                if (!hasNext) {
                    break;
                }
                final Object next = iterator.next();
                final String s2 = (String) next;
                if (!StringUtils.isBlank((CharSequence) s2)) {
                    if (!s2.equalsIgnoreCase(effectiveUsername)) {
                        c.add(next);
                    }
                }
            }
            final List list = (List<Object>) c;
            if (!list.isEmpty()) {
                final String last = (String) CollectionsKt.last(list);
                previousUsernameButton.setVisibility(View.VISIBLE);

                previousUsernameButton.setText("\u21a9\ufe0f Pakai kembali username lama: @" + last);
                previousUsernameButton.setOnClickListener((View.OnClickListener) new ActionClickListener3(binding, last, (byte) 10));
            } else {
                // With nothing to offer, the button is hidden.
                previousUsernameButton.setVisibility(View.GONE);
            }
        } else {
            // Editable username: every view is set back to enabled, fully opaque and hint hidden,
            // so the result does not depend on what the views showed before.
            usernameInput.setEnabled(true);
            usernameInput.setAlpha(1.0f);
            usernameRestrictionText.setVisibility(View.GONE);
            previousUsernameButton.setVisibility(View.GONE);
        }

        // The name field follows the same lock pattern with its own date and day count; the early
        // return skips the unlocked reset below.
        if (!user.getCanChangeName()) {
            nameInput.setEnabled(false);
            nameInput.setAlpha(0.65f);
            nameRestrictionText.setVisibility(View.VISIBLE);

            String availDate2 = user.getNameAvailableDate();
            String daysUntilFree2 = "14 hari lagi";

            if (availDate2 == null) {
                availDate2 = daysUntilFree2;
            }
            nameRestrictionText.setText("\ud83d\udd12 Nama dibatasi: Tersedia pada " + availDate2 + " (" + user.getDaysRemainingName() + " hari lagi)");
            return;
        }

        nameInput.setEnabled(true);
        nameInput.setAlpha(1.0f);
        nameRestrictionText.setVisibility(View.GONE);
    }

    /**
     * Combines two coroutine contexts. Each side is folded from FALSE with the same folder into a
     * flag; when neither flag is set the contexts are joined with plus, where elements on the
     * right replace same-key elements on the left. Otherwise the left side is rebuilt by folding
     * it into EmptyCoroutineContext, the right side is rebuilt with another folder only if its own
     * flag was set, and the two results are joined with plus.
     */
    public static final CoroutineContext mergeContexts(final CoroutineContext coroutineContextElement, final CoroutineContext coroutineContextElement2, final boolean b) {
        final Boolean initial = Boolean.FALSE;
        final boolean b2 = (Boolean) coroutineContextElement.fold(initial, new ReactionListener((byte) 3));
        final boolean b3 = (Boolean) coroutineContextElement2.fold(initial, new ReactionListener((byte) 3));
        if (!b2 && !b3) {
            return coroutineContextElement.plus(coroutineContextElement2);
        }
        final ReactionListener folder = new ReactionListener((byte) 4);
        final EmptyCoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        return ((CoroutineContext) coroutineContextElement.fold(empty, folder))
                .plus((CoroutineContext) (b3 ? coroutineContextElement2.fold(empty, new ReactionListener((byte) 5)) : coroutineContextElement2));
    }

    /**
     * Returns the value of a future that has already completed. Because get on a done future does
     * not block, an InterruptedException is simply retried, and the interrupt flag is restored
     * afterward, on success or failure, so the caller still sees it. Exceptions from get such as
     * ExecutionException are rethrown. A future that is not done fails checkState with an
     * IllegalStateException, so the final return is never reached.
     */
    public static Object getDoneFuture(final Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            while (true) {
                Object result;
                try {
                    result = future.get();
                } catch (InterruptedException ex) {
                    interrupted = true;
                    continue;
                } catch (Throwable ex) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw ex;
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            }
        }
        Preconditions.checkState(false, "Future was expected to be done: %s", future);
        return null;
    }

    /**
     * True only for a kotlin.Function whose arity equals n. FunctionBase is checked first and
     * reports its own arity; otherwise the marker type decides: Function0 as 0, ActionCallback as
     * 1, SuspendFunction2 as 2, ReactionCallback as 3 and Function6 as 6. An unrecognised type
     * gets -1 and so matches no non-negative n, and a non-Function always yields false.
     */
    public static boolean isFunctionOfArity(int n, Object o) {
        if (o instanceof Function) {
            int arity;
            if (o instanceof FunctionBase) {
                arity = ((FunctionBase)o).getArity();
            }
            else if (o instanceof Function0) {
                arity = 0;
            }
            else if (o instanceof ActionCallback) {
                arity = 1;
            }
            else if (o instanceof SuspendFunction2) {
                arity = 2;
            }
            else if (o instanceof ReactionCallback) {
                arity = 3;
            }
            else if (o instanceof Function6) {
                arity = 6;
            }
            else {
                arity = -1;
            }
            if (arity == n) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the context for a new coroutine from the scope's context plus the given one. If the
     * result has no ContinuationInterceptor, Dispatchers.Default is added so the coroutine always
     * has a dispatcher; the identity check skips adding it when the merged context is that
     * dispatcher itself. A scope holding only a Job thus yields Job plus Default.
     */
    public static final CoroutineContext newCoroutineContext(final CoroutineScope coroutineScope, final CoroutineContext coroutineContextElement) {
        final CoroutineContext mergeContexts = mergeContexts(coroutineScope.getCoroutineContext(), coroutineContextElement, true);
        final CoroutineContext default1 = Dispatchers.getDefault();
        if (mergeContexts != default1 && mergeContexts.get(ContinuationInterceptor.Key) == null) {
            return mergeContexts.plus(default1);
        }
        return mergeContexts;
    }

    /**
     * Instantiates a GlideModule from a fully qualified class name through its no-argument
     * constructor. An unknown class name becomes an IllegalArgumentException, any reflective
     * failure a RuntimeException through throwModuleInstantiation, and a class that builds but is
     * not a GlideModule a RuntimeException naming the instance.
     */
    public static GlideModule loadGlideModule(final String s) {
        Object instance;
        Class forName;
        try {
            forName = Class.forName(s);
            instance = forName;
        }
        catch (ClassNotFoundException ex) {
            throw new IllegalArgumentException("Unable to find GlideModule implementation", (Throwable)ex);
        }
        try {
            instance = forName.getDeclaredConstructor(null).newInstance(null);
        }
        catch (InstantiationException ex2) {
            throwModuleInstantiation(forName, ex2);
            // throwModuleInstantiation always throws; these throw null lines only end the path for
            // the compiler.
            throw null;
        }
        catch (IllegalAccessException ex3) {
            throwModuleInstantiation(forName, ex3);
            throw null;
        }
        catch (NoSuchMethodException ex4) {
            throwModuleInstantiation(forName, ex4);
            throw null;
        }
        catch (InvocationTargetException ex5) {
            throwModuleInstantiation(forName, ex5);
            throw null;
        }
        if (instance instanceof GlideModule) {
            return (GlideModule) instance;
        }
        throw new RuntimeException("Expected instanceof GlideModule, but found: " + instance);
    }

    /**
     * Always throws a ClassCastException reading "<class> cannot be cast to <target>", using
     * "null" for a null value, such as "java.lang.String cannot be cast to
     * kotlin.collections.MutableList".
     */
    public static void throwClassCast(Object obj, String s) {
        if (obj == null) {
            obj = "null";
        }
        else {
            obj = obj.getClass().getName();
        }
        final ClassCastException ex = new ClassCastException((String)obj + " cannot be cast to " + s);
        TypeIntrinsics.throwCce(ex);
        throw ex;
    }

    public static void throwModuleInstantiation(final Class clazz, final ReflectiveOperationException ex) {
        throw new RuntimeException("Unable to instantiate GlideModule implementation for " + clazz, (Throwable)ex);
    }

    /**
     * When the context has an entry under EmptyContext.INSTANCE and the continuation is a stack
     * frame, walks up the caller chain for the nearest UndispatchedCoroutine, saves the context
     * and value o into it and returns it; otherwise returns null. The walk gives up at the end of
     * the chain or at a DispatchedCoroutine, and the starting frame itself is never taken, since
     * each check follows a step up.
     */
    public static final UndispatchedCoroutine updateCallerFrame(final Continuation continuation, final CoroutineContext coroutineContextElement, final Object o) {
        UndispatchedCoroutine updateCallerContext = null;
        if (continuation instanceof CoroutineStackFrame && coroutineContextElement.get(EmptyContext.INSTANCE) != null) {
            CoroutineStackFrame callerFrame = (CoroutineStackFrame) continuation;
            // Walk up the caller frames until a frame that carries its own context is found
            while (!(callerFrame instanceof DispatchedCoroutine)) {
                callerFrame = callerFrame.getCallerFrame();
                if (callerFrame == null) {
                    break;
                }
                if (callerFrame instanceof UndispatchedCoroutine) {
                    updateCallerContext = (UndispatchedCoroutine) callerFrame;
                    break;
                }
            }
            if (updateCallerContext != null) {
                updateCallerContext.saveThreadContext(coroutineContextElement, o);
            }
            return updateCallerContext;
        }
        return updateCallerContext;
    }

    /**
     * Maps indices 0 to 5 onto 2 to 7 (index plus two) and anything else, negatives included, onto
     * 0; 3 gives 5 and 6 gives 0.
     */
    public static int indexToCode(final int n) {
        switch (n) {
            case 0:
                return 2;
            case 1:
                return 3;
            case 2:
                return 4;
            case 3:
                return 5;
            case 4:
                return 6;
            case 5:
                return 7;
            default:
                return 0;
        }
    }

    /**
     * Rewrites an ad URL with an event id from zzt.zzD() and logs the matching event. The URL
     * comes back unchanged when the AD_ID_PARAMS_DISABLED flag is on and b is false, when the
     * storage is not available, when s is empty, or when no event id exists. The map supplies
     * per-event parameters under "_ac" and "_ai".
     */
    public static String appendAdIdParams(String s, Context context, final boolean b, final Map map) {
        if (((Boolean)zzba.zzc().a(AdConfigFlags.AD_ID_PARAMS_DISABLED)).booleanValue() && !b) {
            return s;
        }
        if (!zzt.zzD().isAvailable(context)) {
            return s;
        }
        if (TextUtils.isEmpty((CharSequence)s)) {
            return s;
        }
        final String adEventId = zzt.zzD().getAppEventId(context);
        if (adEventId == null) {
            return s;
        }
        final String s2 = (String)zzba.zzc().a(AdConfigFlags.AD_ID_PARAM_KEY);
        // Placeholder path: when matching is enabled and the URL contains the configured key, a
        // URL accepted by zzh logs an "_ac" event and one accepted by zzi an "_ai" event; both get
        // the app id parameters and then every occurrence of the key replaced by the event id. A
        // URL accepted by neither is returned unchanged.
        if (((Boolean)zzba.zzc().a(AdConfigFlags.AD_ID_MATCH_ENABLED)).booleanValue() && s.contains(s2)) {
            if (zzt.zzc().zzh(s)) {
                final AdIdStorage storage = zzt.zzD();
                final Map clickParams = (Map) map.get("_ac");
                storage.logAdEvent(context, "_ac", adEventId, AdIdStorage.toEventParams(clickParams));
                return appendAppIdParams(context, s).replace(s2, adEventId);
            }
            else if (zzt.zzc().zzi(s)) {
                final AdIdStorage storage2 = zzt.zzD();
                final Map impressionParams = (Map) map.get("_ai");
                storage2.logAdEvent(context, "_ai", adEventId, AdIdStorage.toEventParams(impressionParams));
                return appendAppIdParams(context, s).replace(s2, adEventId);
            }
        }
        else if (!s.contains("fbs_aeid")) {
            if ((Boolean)zzba.zzc().a(AdConfigFlags.AD_ID_FALLBACK_ENABLED)) {
                return s;
            }
            if (zzt.zzc().zzh(s)) {
                final AdIdStorage storage3 = zzt.zzD();
                final Map clickParams2 = (Map) map.get("_ac");
                storage3.logAdEvent(context, "_ac", adEventId, AdIdStorage.toEventParams(clickParams2));
                return appendQueryParam(appendAppIdParams(context, s), "fbs_aeid", adEventId).toString();
            }
            else if (zzt.zzc().zzi(s)) {
                final AdIdStorage storage4 = zzt.zzD();
                final Map impressionParams2 = (Map) map.get("_ai");
                storage4.logAdEvent(context, "_ai", adEventId, AdIdStorage.toEventParams(impressionParams2));
                s = AppUtils.appendQueryParam(AppUtils.appendAppIdParams(context, s), "fbs_aeid", adEventId).toString();
            }
        }
        return s;
    }

    /**
     * Wraps the supplier with Suppliers.memoize, so the delegate runs at most once, on the first
     * get, and later calls return that cached value.
     */
    public static Supplier toSerializableWrapper(final Supplier serializableWrapper) {
        return Suppliers.memoize(serializableWrapper);
    }

    /**
     * Adds key str2 with value s to URL str. If the URL has an adurl parameter, the pair is
     * spliced in right after the & or ? in front of it so adurl and its tail stay last:
     * "h?x=1&adurl=t" becomes "h?x=1&k=v&adurl=t". That path inserts the value as given, while the
     * other path appends at the end through Uri.Builder, which encodes it.
     */
    public static Uri appendQueryParam(final String str, final String str2, final String s) {
        final int indexOf = str.indexOf("&adurl");
        int index;
        if ((index = indexOf) == -1) {
            index = str.indexOf("?adurl");
        }
        if (index != -1) {
            final int n2 = index + 1;
            final StringBuilder sb = new StringBuilder(str.substring(0, n2));
            sb.append(str2);
            sb.append("=");
            sb.append(s);
            sb.append("&");
            sb.append(str.substring(n2));
            return Uri.parse(sb.toString());
        }
        return Uri.parse(str).buildUpon().appendQueryParameter(str2, s).build();
    }

    /**
     * Adds gmp_app_id and then fbs_aiid from zzt.zzD(), each only when its name occurs nowhere in
     * the URL yet and the id is non-empty; both go through appendQueryParam, so they also land
     * ahead of any adurl.
     */
    public static String appendAppIdParams(final Context context, final String s) {
        final String gmpAppId = zzt.zzD().getGmpAppId(context);
        final String appInstanceId = zzt.zzD().getAppInstanceId(context);
        String s2 = s;
        if (!s.contains("gmp_app_id")) {
            s2 = s;
            if (!TextUtils.isEmpty((CharSequence)gmpAppId)) {
                s2 = appendQueryParam(s, "gmp_app_id", gmpAppId).toString();
            }
        }
        String string = s2;
        if (!s2.contains("fbs_aiid")) {
            string = s2;
            if (!TextUtils.isEmpty((CharSequence)appInstanceId)) {
                string = appendQueryParam(s2, "fbs_aiid", appInstanceId).toString();
            }
        }
        return string;
    }

    /**
     * Checks element n against a type, with a null element counting as assignable. n must be a
     * valid index, since list.get throws otherwise.
     */
    public static boolean isElementAssignable(final List list, final int n, final Class clazz) {
        final Object value = list.get(n);
        return value == null || clazz.isAssignableFrom(value.getClass());
    }

    /**
     * Returns element n when it is null or of the given type, and otherwise throws
     * ClassCastException with a message built around the element's and the type's class names.
     */
    public static Object checkedElementAt(final List list, final int n, final Class clazz) {
        final Object value = list.get(n);
        if (value != null && !clazz.isAssignableFrom(value.getClass())) {
            throw new ClassCastException(StringFog.decrypt("", "") + value.getClass().getName() + StringFog.decrypt("", "") + clazz.getName());
        }
        return value;
    }

    /**
     * Returns element n when it is a List, and a fresh empty ArrayList when n is at or beyond the
     * size or the element is another type. A null element passes the type check, so null comes
     * back in that case. For [a, [b]] and n = 1 the inner list [b] itself is returned.
     */
    public static List listOrEmpty(final int n, final List list) {
        final ArrayList list2 = new ArrayList();
        if (list.size() > n && isElementAssignable(list, n, List.class)) {
            return (List) checkedElementAt(list, n, List.class);
        }
        return list2;
    }
}
