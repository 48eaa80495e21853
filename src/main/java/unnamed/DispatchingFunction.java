/*
 * Implements several unrelated two-argument functions in one class, choosing among them by the
 * action byte and casting the target, first and second arguments to whatever that branch expects.
 * Actions 0 and 2 read the signed-in user id from the activity's preferences and, if one is set,
 * launch a post-handling coroutine on that activity's lifecycle scope. Action 1 is a fold step
 * that checks a flow emission's coroutine context against the collector's context. Action 3 and
 * the default branch search text from a start index and return a (index, match length) pair, or
 * null when nothing is found.
 */
package unnamed;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntProgression;
import kotlin.text.StringsKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.internal.ScopeCoroutine;

public final class DispatchingFunction implements SuspendFunction2 {
    public final byte action;
    public final Object target;

    public DispatchingFunction(Object target, byte action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        byte action = this.action;
        Object result = null;
        final Object target = this.target;
        switch (action) {
            // Target is the video player activity, first is the post and second is a callback;
            // both are handed to the launched coroutine.
            case 0:
                ProfileVideoPlayerActivity videoPlayerActivity = (ProfileVideoPlayerActivity) target;
                Post post = (Post) first;
                ActionCallback actionCallback = (ActionCallback) second;
                List items = ProfileVideoPlayerActivity.ITEMS;
                PreferencesManager preferencesManager = videoPlayerActivity.prefs;
                if (preferencesManager == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                // With no stored user id, nothing is launched, but Unit is still returned, so
                // callers cannot tell the request was dropped.
                String userId = preferencesManager.getUserId();
                if (userId != null) {
                    CoroutineLauncher.launch(LifecycleScopes.get(videoPlayerActivity), null, new UserActionCoroutine(videoPlayerActivity, post, userId, actionCallback, null, (byte) 10), 3);
                }
                return Unit.INSTANCE;
            // Fold step over the emitting context: target is the collector's context, first is the
            // running count and second is the current element. Each element whose key maps to the
            // identical element in the collector's context adds one to the count.
            case 1:
                CoroutineContext contextMap = (CoroutineContext) target;
                int count = (Integer) first;
                CoroutineContext.Element contextElement = (CoroutineContext.Element) second;
                CoroutineContext.Key key = contextElement.getKey();
                CoroutineContext.Element collectedElement = contextMap.get(key);
                // For the Job key, the emission's job may be a scope coroutine wrapping the
                // collector's job, so the loop climbs the ScopeCoroutine parents until it reaches
                // the expected job or a job that is not a scope.
                if (key == Job.Key) {
                    Job expectedJob = (Job) collectedElement;
                    Job job = (Job) contextElement;
                    // Walk up through scoped jobs until the expected job or a non-scoped job is reached.
                    while (job != null) {
                        if (job == expectedJob || !(job instanceof ScopeCoroutine)) {
                            result = job;
                            break;
                        }
                        ScopeCoroutine scopedJob = (ScopeCoroutine) job;
                        Job parentJobHolder = scopedJob.getParent();
                        // A scope with no parent ends the walk with result null; that only passes
                        // the check below when the collector also has no job.
                        if (parentJobHolder != null) {
                            job = parentJobHolder;
                            continue;
                        }
                        job = null;
                    }
                    // An emission whose job chain never reaches the collector's job was made from
                    // a different coroutine, so it is rejected with the flow invariant error.
                    if (result != expectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    // The job counts as a match only when the collector's context has a job; if
                    // both lack one, the count is unchanged.
                    if (expectedJob != null) {
                        count++;
                    }
                } else if (contextElement != collectedElement) {
                    // Integer.MIN_VALUE marks a mismatch; later increments leave the sum hugely
                    // negative, so it can never equal a real element count.
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
            // Same flow as action 0, but for the search screen: it launches a coroutine with the
            // post and the user id only.
            case 2:
                SearchActivity searchActivity = (SearchActivity) target;
                Post searchPost = (Post) first;
                SuspendFunction2 callback = (SuspendFunction2) second;
                int searchStability = SearchActivity.STABILITY;
                PreferencesManager searchPrefs = searchActivity.prefs;
                if (searchPrefs == null) {
                    KotlinChecks.throwUninitialized("prefs");
                    throw null;
                }
                String searchUserId = searchPrefs.getUserId();
                if (searchUserId != null) {
                    CoroutineLauncher.launch(LifecycleScopes.get(searchActivity), null, new SearchPostCoroutine(searchActivity, searchPost, searchUserId), 3);
                }
                return Unit.INSTANCE;
            // Target is the set of characters to look for; the search is case-sensitive and starts
            // at the given index.
            case 3:
                char[] chars = (char[]) target;
                CharSequence charsText = (CharSequence) first;
                int charsStartIndex = (Integer) second;
                int charIndex = StringsKt.indexOfAny(charsText, chars, charsStartIndex, false);
                if (charIndex >= 0) {
                    // A single character matched, so the match length is always 1, e.g. chars
                    // {',',';'} in "a;b" from 0 gives (1, 1).
                    return new Pair(Integer.valueOf(charIndex), 1);
                }
                return null;
            // Target is a list of string needles. The result is the earliest index where any
            // needle starts, paired with that needle's length.
            default:
                List needles = (List) target;
                CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;
                Collection collection = (Collection) needles;
                Pair match;
                // With exactly one needle, a plain indexOf is enough; the list checks below
                // re-confirm that there is one element.
                if (collection.size() == 1) {
                    Iterable iterable = (Iterable) collection;
                    Object single;
                    if (iterable instanceof List) {
                        List singleList = (List) iterable;
                        int size = singleList.size();
                        if (size == 0) {
                            throw new NoSuchElementException("List is empty.");
                        }
                        if (size != 1) {
                            throw new IllegalArgumentException("List has more than one element.");
                        }
                        single = singleList.get(0);
                    } else {
                        Iterator iterator = iterable.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            throw new IllegalArgumentException("Collection has more than one element.");
                        }
                    }
                    String needle = (String) single;
                    int index = StringsKt.indexOf(text, needle, startIndex, false);
                    if (index >= 0) {
                        match = new Pair(Integer.valueOf(index), needle);
                    } else {
                        match = null;
                    }
                } else {
                    // A negative start is clamped to 0. The range runs from the start up to and
                    // including text.length(), so an empty needle can still match at the very end.
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    // With step 1 and a start past the text length, the range is empty, the loop
                    // guards fail and the result stays null.
                    IntProgression range = IntProgression.Companion.fromClosedRange(startIndex, text.length(), 1);
                    int step = range.getStep();
                    int last = range.getLast();
                    match = null;
                    if ((text instanceof String) && ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex))) {
                        int index = startIndex;
                        while (true) {
                            // At each index the needles are tried in list order and the first that
                            // matches wins. For needles ["a","ab"] in "xab" the result is (1,1);
                            // for ["ab","a"] it is (1,2).
                            Iterator it = collection.iterator();
                            String found = null;
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                // For String input, String.regionMatches compares the whole
                                // candidate at index; it returns false when the candidate would
                                // run past the end instead of throwing.
                                if (candidate.regionMatches(0, (String) text, index, candidate.length())) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(Integer.valueOf(index), found);
                                break;
                            }
                            // The bound is inclusive, so the loop stops only after checking index
                            // == last. An empty needle list scans every index and returns null.
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    } else if ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex)) {
                        int index = startIndex;
                        while (true) {
                            Iterator it = collection.iterator();
                            String found = null;
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                if (StringsKt.regionMatches(candidate, 0, text, index, candidate.length(), false)) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new Pair(Integer.valueOf(index), found);
                                break;
                            }
                            if (index == last) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
                if (match != null) {
                    // The matched string is replaced by its length so callers get (start, length),
                    // e.g. (1, 2) for "ab" found at 1.
                    return new Pair(match.getFirst(), Integer.valueOf(((String) match.getSecond()).length()));
                }
                return null;
        }
    }
}
