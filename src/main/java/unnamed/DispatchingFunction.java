package unnamed;

import com.ixtafen.ravenlink.data.Post;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.ProfileVideoPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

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
                String userId = preferencesManager.getUserId();
                if (userId != null) {
                    CoroutineLauncher.launch(LifecycleScopes.get(videoPlayerActivity), null, new UserActionCoroutine(videoPlayerActivity, post, userId, actionCallback, null, (byte) 10), 3);
                }
                return UnitValue.INSTANCE;
            case 1:
                ContextMap contextMap = (ContextMap) target;
                int count = (Integer) first;
                ContextElement contextElement = (ContextElement) second;
                ContextKey key = contextElement.getKey();
                ContextElement collectedElement = contextMap.context.get(key);
                if (key == CoroutineKeys.JOB_KEY) {
                    CoroutineJob2 expectedJob = (CoroutineJob2) collectedElement;
                    CoroutineJob2 job = (CoroutineJob2) contextElement;
                    // Walk up through scoped jobs until the expected job or a non-scoped job is reached.
                    while (job != null) {
                        if (job == expectedJob || !(job instanceof ScopedJob)) {
                            result = job;
                            break;
                        }
                        ScopedJob scopedJob = (ScopedJob) job;
                        ParentJobHolder parentJobHolder = (ParentJobHolder) UnsafeAccess.UNSAFE.getObjectVolatile(scopedJob, CoroutineJob.PARENT_HANDLE_OFFSET);
                        if (parentJobHolder != null) {
                            job = parentJobHolder.getParent();
                            continue;
                        }
                        job = null;
                    }
                    if (result != expectedJob) {
                        throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + result + ", expected child of " + expectedJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                    }
                    if (expectedJob != null) {
                        count++;
                    }
                } else if (contextElement != collectedElement) {
                    count = Integer.MIN_VALUE;
                } else {
                    count++;
                }
                return count;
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
                    CoroutineLauncher.launch(LifecycleScopes.get(searchActivity), null, new SearchPostCoroutine(searchActivity, searchPost, searchUserId, null), 3);
                }
                return UnitValue.INSTANCE;
            case 3:
                char[] chars = (char[]) target;
                CharSequence charsText = (CharSequence) first;
                int charsStartIndex = (Integer) second;
                int charIndex = StringUtils.indexOfAny(charsText, chars, charsStartIndex, false);
                if (charIndex >= 0) {
                    return new IndexedPair(Integer.valueOf(charIndex), 1);
                }
                return null;
            default:
                List needles = (List) target;
                CharSequence text = (CharSequence) first;
                int startIndex = (Integer) second;
                Collection collection = (Collection) needles;
                IndexedPair match;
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
                            Failures.illegalArgument("List has more than one element.");
                            return null;
                        }
                        single = singleList.get(0);
                    } else {
                        Iterator iterator = iterable.iterator();
                        if (!iterator.hasNext()) {
                            throw new NoSuchElementException("Collection is empty.");
                        }
                        single = iterator.next();
                        if (iterator.hasNext()) {
                            Failures.illegalArgument("Collection has more than one element.");
                            return null;
                        }
                    }
                    String needle = (String) single;
                    int index = StringUtils.indexOf(text, needle, startIndex, false, 4);
                    if (index >= 0) {
                        match = new IndexedPair(Integer.valueOf(index), needle);
                    } else {
                        match = null;
                    }
                } else {
                    startIndex = startIndex < 0 ? 0 : startIndex;
                    IndexProgression range = new IndexRange(startIndex, text.length(), 1);
                    int step = range.step;
                    int last = range.last;
                    match = null;
                    if ((text instanceof String) && ((step > 0 && startIndex <= last) || (step < 0 && last <= startIndex))) {
                        int index = startIndex;
                        while (true) {
                            Iterator it = collection.iterator();
                            String found = null;
                            while (it.hasNext()) {
                                String candidate = (String) it.next();
                                if (candidate.regionMatches(0, (String) text, index, candidate.length())) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new IndexedPair(Integer.valueOf(index), found);
                                break;
                            }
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
                                if (StringUtils.regionMatches(candidate, 0, text, index, candidate.length(), false)) {
                                    found = candidate;
                                    break;
                                }
                            }
                            if (found != null) {
                                match = new IndexedPair(Integer.valueOf(index), found);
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
                    return new IndexedPair(match.first, Integer.valueOf(((String) match.second).length()));
                }
                return null;
        }
    }
}
