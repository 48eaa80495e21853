/*
 * Runs one of many small jobs chosen by the byte given to the constructor, so one Runnable class
 * serves unrelated work posted to handlers and executors. The largest jobs are four near-identical
 * visibility passes. Each walks a registry of tracked ad views, sorts live sessions into visible
 * and hidden sets held in per-tracker state, builds JSON snapshots, and queues one task per hidden
 * session plus one task for all visible sessions (or an empty task) on a queue that runs one task
 * at a time. Each pass empties its shared per-pass collections at the end, while a weak focus
 * cache survives between passes. Other codes hand on to the music player's progress ticks, schedule
 * tracker ticks, refresh a cached screen size, create an MD5 digest, trace an emoji load, log a
 * ping, or quit the current Looper.
 */
package unnamed;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.emoji2.text.EmojiCompat;
import androidx.media3.common.Player;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The only state is taskCode, which is final and read by run on every call. The same instance can
 * therefore be posted again and again, as case 2 does when it re-posts itself.
 */
public final class DispatchRunnable implements Runnable {
    /**
     * Shared instance for code 14, whose run only writes the ping debug message. Reuse works
     * because run keeps no per-call data in the object.
     */
    public static final DispatchRunnable PING_RUNNABLE = new DispatchRunnable((byte) 14);
    /**
     * Chooses the branch taken in run. Values with no case, like those whose case only returns,
     * make run do nothing.
     */
    public final byte taskCode;

    /**
     * Stores the code as given, with no range check. A code with no matching case simply reaches
     * the default branch in run.
     */
    public DispatchRunnable(byte taskCode) {
        this.taskCode = taskCode;
    }

    private final void stepOne() {
    }

    private final void stepTwo() {
    }

    private final void stepThree() {
    }

    private final void stepFour() {
    }

    private final void stepFive() {
    }

    /**
     * Visibility pass for the VisibilityTracker singleton, invoked by run for code 20. It
     * classifies every started, unfinished ViewRecord as visible, hidden with a reason, or
     * skipped. It then publishes JSON snapshots through the tracker's task queue, empties the
     * per-pass collections, clears pending and refreshes the stored device-lock flag. It reads
     * live View state such as attachment, focus, alpha and parents, which Android expects on the
     * UI thread.
     */
    private final void trackVisibility() {
        VisibilityTracker st = VisibilityTracker.instance;

        // The state object owns every collection used below. They are reused across passes, so
        // they must be empty on entry, which the clears at the end of the previous pass provide.
        TrackerState state = st.state;
        HashSet visibleSessionIds = (HashSet) state.visibleSessionIds;
        TaskPublisher publisher = st.publisher;
        // The publisher's taskQueue is used as the scheduling config: its queue, current and
        // executor fields form the run-one-at-a-time scheme applied to each task this pass
        // creates.
        VisibilityTrackerConfig cfg = (VisibilityTrackerConfig) publisher.taskQueue;

        st.cache.clear();
        for (Iterator recIt = Collections.unmodifiableCollection(ViewTracker.instance.records).iterator(); recIt.hasNext(); ) {
            ViewRecord record = (ViewRecord) recIt.next();
        }

        System.nanoTime();

        // Local aliases for the state's maps and sets. Writes through them change the shared state
        // directly, which is why they are all cleared before the method returns.
        HashMap notVisibleReasons = (HashMap) state.notVisibleReasons;
        HashMap obstructionByView = (HashMap) state.obstructionByView;
        HashMap sessionIdByView = (HashMap) state.sessionIdByView;
        HashSet ancestorViews = (HashSet) state.ancestorViews;
        HashSet inPiPSessions = (HashSet) state.pipSessionIds;
        HashSet hiddenSessionIds = (HashSet) state.hiddenSessionIds;
        HashMap hiddenViewBySession = (HashMap) state.hiddenViewBySession;
        ViewTracker vt = ViewTracker.instance;
        if (vt != null) {
            // Each record leads to at most one outcome. It can be visible (visible set plus view
            // map), hidden (hidden set plus reason), or produce nothing when the view only lacks
            // window focus.
            for (Iterator rit = Collections.unmodifiableCollection(vt.records).iterator(); rit.hasNext(); ) {
                ViewRecord record = (ViewRecord) rit.next();
                // viewRef is weak. If the view was collected, get returns null and the record
                // falls through to the noAdView case at the bottom of the loop.
                View view = (View) record.viewRef.get();
                String sessionId = record.sessionId;
                // Records that have not started or have already finished are skipped before any
                // check, so their sessions get no event in this pass.
                if (!record.started || record.finished) {
                    continue;
                }
                if (view != null) {
                    Activity pipActivity = null;
                    // Unwraps ContextWrapper layers until an Activity appears. A chain with no
                    // Activity leaves pipActivity null, so isInPiP is false.
                    for (Context ctx = view.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx).getBaseContext()) {
                        if (ctx instanceof Activity) {
                            pipActivity = (Activity) ctx;
                            break;
                        }
                    }
                    boolean isInPiP = pipActivity != null && pipActivity.isInPictureInPictureMode();
                    // Picture-in-picture sessions are remembered in pipSessionIds for this pass.
                    // The flag also forces the ancestor walk below even when the cached focus
                    // value would skip it.
                    if (isInPiP) {
                        inPiPSessions.add(sessionId);
                    }
                    String reason;
                    // The labeled block lets the ancestor walk leave with a reason found on any
                    // ancestor, skipping the assignments that follow the loop.
                    findReason:
                    {
                        // A view not attached to a window is reported hidden with notAttached, and
                        // no focus or hierarchy checks run.
                        if (!view.isAttachedToWindow()) {
                            reason = "notAttached";
                        } else {
                            boolean hasFocus = view.hasWindowFocus();
                            // focusLossByView is a WeakHashMap, so an entry disappears once its
                            // view is collected. Otherwise entries persist between passes because
                            // the end-of-pass clears leave this map alone.
                            WeakHashMap focusCache = (WeakHashMap) state.focusLossByView;
                            Boolean focused;
                            // Having window focus drops any cached flag for the view. Losing focus
                            // stores FALSE the first time, and later passes read the stored value
                            // back.
                            if (hasFocus) {
                                focusCache.remove(view);
                                focused = Boolean.FALSE;
                            } else if (focusCache.containsKey(view)) {
                                focused = (Boolean) focusCache.get(view);
                            } else {
                                focused = Boolean.FALSE;
                                focusCache.put(view, focused);
                            }

                            // With FALSE the walk always runs. The noWindowFocus branch is reached
                            // only when the cache holds TRUE for this view and its activity is not
                            // in picture-in-picture.
                            if (!focused || isInPiP) {
                                // walk up the hierarchy until some ancestor reports why it is hidden
                                HashSet hiddenStack = new HashSet();
                                // Example: ad view A inside frame F inside root R, none reporting
                                // a reason, gives hiddenStack {A, F, R} and a null reason. If F
                                // reports one, the block exits with F's reason and nothing is
                                // added to ancestorViews.
                                View probe = view;
                                while (probe != null) {
                                    reason = ViewChecks.hiddenReason(probe);
                                    if (reason != null) {
                                        break findReason;
                                    }
                                    hiddenStack.add(probe);
                                    // A parent that is not a View marks the top of the hierarchy
                                    // and ends the walk, so the root view is the last view
                                    // checked.
                                    ViewParent parent = probe.getParent();
                                    if (parent instanceof View) {
                                        probe = (View) parent;
                                    } else {
                                        probe = null;
                                    }
                                }
                                // Only a walk that finds no reason adds its views to
                                // ancestorViews. That set stays filled for the rest of the pass
                                // and is emptied at the end.
                                ancestorViews.addAll(hiddenStack);
                                reason = null;
                            } else {
                                reason = "noWindowFocus";
                            }
                        }
                    }

                    // A null reason means visible: the session joins the visible set and its view
                    // is mapped back to the session id.
                    if (reason == null) {
                        visibleSessionIds.add(sessionId);
                        sessionIdByView.put(view, sessionId);
                        // Obstruction pairs whose weak view is still alive are grouped by that
                        // view. Example: view O registered by sessions s1 and s2 yields one
                        // CallbackEntry for O listing s1 and s2. Pairs with a collected view are
                        // skipped.
                        ArrayList callbacks = record.obstructions.list;
                        int s = callbacks.size();
                        for (int index = 0; index < s; ++index) {
                            CallbackPair cp = (CallbackPair) callbacks.get(index);
                            View boundView = (View) cp.viewRef.get();
                            if (boundView == null) {
                                continue;
                            }
                            CallbackEntry list = (CallbackEntry) obstructionByView.get(boundView);
                            if (list != null) {
                                list.sessionIds.add(sessionId);
                                continue;
                            }
                            obstructionByView.put(boundView, new CallbackEntry(cp, sessionId));
                        }
                        continue;
                    }
                    // A session whose reason is the noWindowFocus literal set above goes into
                    // neither set, so it produces no task this pass. Any other reason marks the
                    // session hidden and keeps its view for the snapshot.
                    if (reason != "noWindowFocus") {
                        hiddenSessionIds.add(sessionId);
                        hiddenViewBySession.put(sessionId, view);
                        notVisibleReasons.put(sessionId, reason);
                    }
                    continue;
                }
                // A collected ad view marks the session hidden with noAdView. hiddenViewBySession
                // gets no entry for it, so the later lookup for that session yields null.
                hiddenSessionIds.add(sessionId);
                notVisibleReasons.put(sessionId, "noAdView");
            }
        }

        ProcessorPair processors = st.processors;
        // One timestamp, taken after classification, is shared by every task queued in this pass.
        long now = System.nanoTime();
        JsonBuilder bridge = (JsonBuilder) processors.rootProcessor;
        // Each hidden session gets its own root state object and its own task carrying a
        // one-element session set and the byte 0. For example, two hidden sessions give two
        // separate tasks.
        if (hiddenSessionIds.size() > 0) {
            for (String sessionId : (HashSet<String>) hiddenSessionIds) {
                JSONObject visibilityContext = bridge.buildState(null);
                View boundView = (View) hiddenViewBySession.get(sessionId);
                ViewBridge visibilityBridge = (ViewBridge) processors.viewProcessor;
                String reason = (String) notVisibleReasons.get(sessionId);
                // Every id in hiddenSessionIds was stored together with a non-null reason above,
                // so this branch runs for each hidden session.
                if (reason != null) {
                    // The child object describes the bound view and carries the session id and
                    // reason. A failed put is logged through CommonUtils and the object is still
                    // appended without that field.
                    JSONObject visibilityProps = visibilityBridge.viewState(boundView);
                    try {
                        visibilityProps.put("adSessionId", sessionId);
                    } catch (JSONException e) {
                        CommonUtils.logError("Error with setting ad session id", e);
                    }
                    try {
                        visibilityProps.put("notVisibleReason", reason);
                    } catch (JSONException e) {
                        CommonUtils.logError("Error with setting not visible reason", e);
                    }
                    JsonUtils.appendChild(visibilityContext, visibilityProps);
                }
                // The state is finalized after the child is appended, so the snapshot holds the
                // hidden view's details when the task is built.
                JsonUtils.finalizeState(visibilityContext);
                HashSet singleSession = new HashSet();
                singleSession.add(sessionId);
                // Hidden snapshots use the byte 0 and the combined visible snapshot uses 1. That
                // is the only way the two are told apart when the tasks are built.
                AdTaskFinal task = new AdTaskImpl(publisher, singleSession, visibilityContext, now, (byte) 0);
                task.owner = cfg;
                // The task is appended to the deque. If nothing is current, the head of the deque
                // is polled and started on the executor; it may be an older waiting task, so tasks
                // start in the order queued. If a task is current, the new one waits.
                ArrayDeque queue = (ArrayDeque) cfg.queue;
                queue.add(task);
                AdTaskFinal running = (AdTaskFinal) cfg.current;
                if (running == null) {
                    AdTaskFinal next = (AdTaskFinal) queue.poll();
                    cfg.current = next;
                    if (next != null) {
                        next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                    }
                }
            }
        }

        // All visible sessions share one snapshot, built from each distinct root view that holds
        // an attached, shown, non-transparent tracked view.
        if (visibleSessionIds.size() > 0) {
            JSONObject visibilityContext = bridge.buildState(null);
            ArrayList activeRoots = new ArrayList();
            ViewTracker rootTracker = ViewTracker.instance;
            if (rootTracker != null) {
                Collection records = Collections.unmodifiableCollection(rootTracker.records);
                // The identity map compares roots by reference. Capacity is twice the record count
                // plus 3; for example, 5 records give 13.
                IdentityHashMap seenRoots = new IdentityHashMap((records.size() << 1) + 3);
                rootScan:
                for (Iterator rit = records.iterator(); rit.hasNext(); ) {
                    ViewRecord record = (ViewRecord) rit.next();
                    View anchor = (View) record.viewRef.get();
                    // Collected, detached or not-shown anchors add no root. isShown checks
                    // visibility flags only, so alpha is tested separately below.
                    if (anchor == null || !anchor.isAttachedToWindow() || !anchor.isShown()) {
                        continue;
                    }
                    View current = anchor;
                    while (current != null) {
                        // An alpha of exactly 0 anywhere from the anchor up to the root drops this
                        // record. continue rootScan moves on to the next record, not the next
                        // ancestor.
                        if (current.getAlpha() == 0.0F) {
                            continue rootScan;
                        }
                        ViewParent parent = current.getParent();
                        if (parent instanceof View) {
                            current = (View) parent;
                        } else {
                            current = null;
                        }
                    }

                    // Several tracked views in one window collapse to a single root, because
                    // seenRoots keeps each root reference only once.
                    anchor = anchor.getRootView();
                    if (anchor == null || seenRoots.containsKey(anchor)) {
                        continue;
                    }
                    seenRoots.put(anchor, anchor);
                    // keep root views ordered by elevation
                    float z = anchor.getZ();
                    // Insertion by Z, lowest first: idx steps left only past strictly higher
                    // roots, so equal Z keeps discovery order. Example: with roots of Z 0 and 4
                    // listed, a new root with Z 2 stops at idx 1, giving 0, 2, 4.
                    int idx = activeRoots.size();
                    while (idx > 0 && ((View) activeRoots.get(idx - 1)).getZ() > z) {
                        --idx;
                    }
                    activeRoots.add(idx, anchor);
                }
            }

            int rootCount = activeRoots.size();
            for (int w = 0; w < rootCount; ++w) {
                // Roots are walked from lowest Z to highest, each into the same visibilityContext
                // through the root builder's child processor, with the last argument false.
                st.walkView((View) activeRoots.get(w), (ViewBridge) bridge.childProcessor, visibilityContext, false);
            }

            JsonUtils.finalizeState(visibilityContext);
            // A single task covers every visible session and is marked with the byte 1. It goes
            // through the same queue-and-start step as the hidden tasks.
            AdTaskFinal task = new AdTaskImpl(publisher, visibleSessionIds, visibilityContext, now, (byte) 1);
            task.owner = cfg;
            ArrayDeque queue = (ArrayDeque) cfg.queue;
            queue.add(task);
            AdTaskFinal running = (AdTaskFinal) cfg.current;
            if (running == null) {
                AdTaskFinal next = (AdTaskFinal) queue.poll();
                cfg.current = next;
                if (next != null) {
                    next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                }
            }
        } else {
            // When no session is visible, an EmptyAdTask is still queued the same way, so each
            // pass ends with a task placed after any hidden-session tasks.
            AdTaskFinal task = new EmptyAdTask(publisher);
            task.owner = cfg;
            ArrayDeque queue = (ArrayDeque) cfg.queue;
            queue.add(task);
            AdTaskFinal running = (AdTaskFinal) cfg.current;
            if (running == null) {
                AdTaskFinal next = (AdTaskFinal) queue.poll();
                cfg.current = next;
                if (next != null) {
                    next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                }
            }
        }

        // Clearing restores the empty-on-entry rule for the next pass. focusLossByView is not
        // among these, so cached focus flags carry over.
        sessionIdByView.clear();
        obstructionByView.clear();
        hiddenViewBySession.clear();
        ancestorViews.clear();
        visibleSessionIds.clear();
        hiddenSessionIds.clear();
        notVisibleReasons.clear();
        // pending is set false only once this pass's classification data has been published and
        // cleared.
        state.pending = false;
        inPiPSessions.clear();

        System.nanoTime();
        ArrayList hookList = st.listeners;
        if (hookList.size() > 0) {
            Iterator hooks = hookList.iterator();
            if (hooks.hasNext()) {
                throw ThrowHelper.unexpected(hooks);
            }
        }

        // Reads the lock state through a context that KeyguardHelper holds weakly. If that context
        // was collected, or the keyguard service is missing, the refresh is skipped.
        KeyguardHelper keyguard = KeyguardHelper.instance;
        Context keyguardContext = (Context) keyguard.contextRef.get();
        if (keyguardContext != null) {
            KeyguardManager mgr = (KeyguardManager) keyguardContext.getSystemService("keyguard");
            if (mgr != null) {
                boolean locked = mgr.isDeviceLocked();
                // notifyChange receives the stored lastState and the new lock flag, and only then
                // is the new flag written to deviceLocked.
                keyguard.notifyChange(keyguard.lastState, locked);
                keyguard.deviceLocked = locked;
            }
        }
    }

    private final void stepSix() {
    }

    @Override
    public final void run() {
        switch (taskCode) {
            // Wraps the emoji loader in a trace section. The finally block ends the section even
            // when load throws, keeping begin and end paired on this thread.
            case 0: {
                try {
                    int level = Build.VERSION.SDK_INT;
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // The load runs only once a loader instance exists; otherwise the trace
                    // section is empty.
                    if (EmojiCompat.isConfigured()) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    int level = Build.VERSION.SDK_INT;
                    Trace.endSection();
                }
                return;
            }
            case 1: {
                return;
            }
            // The music player's progress ticks: PlaybackController.progressRunnable (HandlerTask).
            case 2: {
                PlaybackController.progressRunnable.run();
                return;
            }
            case 3: {
                // Same visibility pass as trackVisibility, run against SessionTracker and
                // AdViewRegistry records with the Session variants of the builders, tasks and
                // keyguard helper.
                SessionTracker st = SessionTracker.instance;

                st.cache.clear();
                for (Iterator recIt = Collections.unmodifiableCollection(AdViewRegistry.instance.records).iterator(); recIt.hasNext(); ) {
                    AdViewEntry record = (AdViewEntry) recIt.next();
                    record.getClass();
                }

                System.nanoTime();

                ProcessorHolder bridge = st.processors;
                SharedPublisher publisher = st.publisher;
                // As in trackVisibility, the publisher's taskQueue holds the deque, current task
                // and executor used for the run-one-at-a-time scheme.
                AuctionCallback cfg = (AuctionCallback) publisher.taskQueue;
                TrackerState state = st.state;
                // Shared state collections, expected empty on entry and emptied again near the end
                // of this case.
                HashMap notVisibleReasons = (HashMap) state.notVisibleReasons;
                HashMap obstructionByView = (HashMap) state.obstructionByView;
                HashMap sessionIdByView = (HashMap) state.sessionIdByView;
                HashSet ancestorViews = (HashSet) state.ancestorViews;
                HashSet inPiPSessions = (HashSet) state.pipSessionIds;
                HashMap hiddenViewBySession = (HashMap) state.hiddenViewBySession;
                HashSet visibleSessionIds = (HashSet) state.visibleSessionIds;
                HashSet hiddenSessionIds = (HashSet) state.hiddenSessionIds;
                AdViewRegistry ar = AdViewRegistry.instance;
                if (ar != null) {
                    // Classification matches trackVisibility. Unstarted or finished records are
                    // skipped; a live view ends up visible, hidden with a reason, or omitted for
                    // noWindowFocus; a collected view is hidden with noAdView.
                    for (Iterator rit = Collections.unmodifiableCollection(ar.records).iterator(); rit.hasNext(); ) {
                        AdViewEntry record = (AdViewEntry) rit.next();
                        View view = (View) record.viewRef.get();
                        String sessionId = record.sessionId;
                        if (!record.started || record.finished) {
                            continue;
                        }
                        if (view != null) {
                            Activity pipActivity = null;
                            // Walks the ContextWrapper chain to the first Activity to learn
                            // whether the view is shown in picture-in-picture.
                            for (Context ctx = view.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx).getBaseContext()) {
                                if (ctx instanceof Activity) {
                                    pipActivity = (Activity) ctx;
                                    break;
                                }
                            }
                            boolean isInPiP = pipActivity != null && pipActivity.isInPictureInPictureMode();
                            if (isInPiP) {
                                inPiPSessions.add(sessionId);
                            }

                            String reason;
                            findReason:
                            {
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    boolean hasFocus = view.hasWindowFocus();
                                    // The same kind of weak focus cache, held in this tracker's
                                    // own state. Gaining focus removes the entry, and a first loss
                                    // stores FALSE.
                                    WeakHashMap focusCache = (WeakHashMap) state.focusLossByView;
                                    Boolean focused;
                                    if (hasFocus) {
                                        focusCache.remove(view);
                                        focused = Boolean.FALSE;
                                    } else if (focusCache.containsKey(view)) {
                                        focused = (Boolean) focusCache.get(view);
                                    } else {
                                        focused = Boolean.FALSE;
                                        focusCache.put(view, focused);
                                    }

                                    // Picture-in-picture forces the walk here too. Only a cached
                                    // TRUE without picture-in-picture yields noWindowFocus.
                                    if (!focused || isInPiP) {
                                        HashSet hiddenStack = new HashSet();
                                        View probe = view;
                                        while (probe != null) {
                                            // ViewUtils.hiddenReason is asked for each view from
                                            // the ad view upward. The first non-null answer ends
                                            // the walk and becomes the session's reason.
                                            reason = ViewUtils.hiddenReason(probe);
                                            if (reason != null) {
                                                break findReason;
                                            }
                                            hiddenStack.add(probe);
                                            ViewParent parent = probe.getParent();
                                            if (parent instanceof View) {
                                                probe = (View) parent;
                                            } else {
                                                probe = null;
                                            }
                                        }
                                        // Views of a reasonless walk are kept in ancestorViews for
                                        // the rest of the pass.
                                        ancestorViews.addAll(hiddenStack);
                                        reason = null;
                                    } else {
                                        reason = "noWindowFocus";
                                    }
                                }
                            }

                            if (reason == null) {
                                visibleSessionIds.add(sessionId);
                                sessionIdByView.put(view, sessionId);
                                // Obstructions are merged per bound view into SessionCallbackEntry
                                // objects. A view already mapped by another session just gains
                                // this session id, and collected views are skipped.
                                ArrayList callbacks = record.obstructions.list;
                                int s = callbacks.size();
                                for (int index = 0; index < s; ++index) {
                                    SessionCallbackPair cp = (SessionCallbackPair) callbacks.get(index);
                                    View boundView = (View) cp.viewRef.get();
                                    if (boundView == null) {
                                        continue;
                                    }
                                    SessionCallbackEntry list = (SessionCallbackEntry) obstructionByView.get(boundView);
                                    if (list != null) {
                                        list.sessionIds.add(sessionId);
                                    } else {
                                        obstructionByView.put(boundView, new SessionCallbackEntry(cp, sessionId));
                                    }
                                }
                                continue;
                            }
                            // Only reasons other than noWindowFocus make the session hidden and
                            // store its view for the snapshot.
                            if (reason != "noWindowFocus") {
                                hiddenSessionIds.add(sessionId);
                                hiddenViewBySession.put(sessionId, view);
                                notVisibleReasons.put(sessionId, reason);
                            }
                            continue;
                        }
                        // A collected view means hidden with noAdView, with no view stored for the
                        // later lookup.
                        hiddenSessionIds.add(sessionId);
                        notVisibleReasons.put(sessionId, "noAdView");
                    }
                }

                long now = System.nanoTime();
                SessionJsonBuilder visibilityBridge = (SessionJsonBuilder) bridge.rootProcessor;
                // One single-session task per hidden session, flagged 0, each with its own root
                // state object.
                if (hiddenSessionIds.size() > 0) {
                    for (String sessionId : (HashSet<String>) hiddenSessionIds) {
                        JSONObject visibilityContext = visibilityBridge.buildState(null);
                        View boundView = (View) hiddenViewBySession.get(sessionId);
                        SessionViewBridge childBridge = (SessionViewBridge) bridge.viewProcessor;
                        String reason = (String) notVisibleReasons.get(sessionId);
                        if (reason != null) {
                            JSONObject visibilityProps = childBridge.viewState(boundView);
                            // Unlike the other passes, a failed put here is dropped silently. The
                            // child object is still appended without that field.
                            try {
                                visibilityProps.put("adSessionId", sessionId);
                            } catch (JSONException e) {
                            }
                            try {
                                visibilityProps.put("notVisibleReason", reason);
                            } catch (JSONException e) {
                            }
                            SessionJsonUtils.appendChild(visibilityContext, visibilityProps);
                        }
                        SessionJsonUtils.finalizeState(visibilityContext);
                        HashSet singleSession = new HashSet();
                        singleSession.add(sessionId);
                        // Each hidden task is queued; it starts at once only when cfg has no
                        // current task, and otherwise it waits in order.
                        SessionTask task = new SessionAdTask(publisher, singleSession, visibilityContext, now, (byte) 0);
                        task.owner = cfg;
                        ArrayDeque queue = (ArrayDeque) cfg.queue;
                        queue.add(task);
                        SessionTask running = (SessionTask) cfg.current;
                        if (running == null) {
                            SessionTask next = (SessionTask) queue.poll();
                            cfg.current = next;
                            if (next != null) {
                                next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                            }
                        }
                    }
                }

                // Visible sessions share one snapshot of all distinct qualifying root views,
                // sorted by ascending Z.
                if (visibleSessionIds.size() > 0) {
                    JSONObject visibilityContext = visibilityBridge.buildState(null);
                    ArrayList activeRoots = new ArrayList();
                    AdViewRegistry rootRegistry = AdViewRegistry.instance;
                    if (rootRegistry != null) {
                        Collection records = Collections.unmodifiableCollection(rootRegistry.records);
                        // Identity map sized (n << 1) + 3, so roots are compared by reference; for
                        // example, 4 records give 11.
                        IdentityHashMap seenRoots = new IdentityHashMap((records.size() << 1) + 3);
                        rootScan:
                        for (Iterator rit = records.iterator(); rit.hasNext(); ) {
                            AdViewEntry record = (AdViewEntry) rit.next();
                            View anchor = (View) record.viewRef.get();
                            if (anchor == null || !anchor.isAttachedToWindow() || !anchor.isShown()) {
                                continue;
                            }
                            View current = anchor;
                            while (current != null) {
                                // Any fully transparent view on the path to the root excludes this
                                // record's root from the snapshot.
                                if (current.getAlpha() == 0.0F) {
                                    continue rootScan;
                                }
                                ViewParent parent = current.getParent();
                                if (parent instanceof View) {
                                    current = (View) parent;
                                } else {
                                    current = null;
                                }
                            }

                            anchor = anchor.getRootView();
                            // A root already collected through another record is not added twice.
                            if (anchor == null || seenRoots.containsKey(anchor)) {
                                continue;
                            }
                            seenRoots.put(anchor, anchor);
                            float z = anchor.getZ();
                            int idx = activeRoots.size();
                            // Ordered insertion by Z: equal values keep discovery order because
                            // only strictly higher roots are stepped past.
                            while (idx > 0 && ((View) activeRoots.get(idx - 1)).getZ() > z) {
                                --idx;
                            }
                            activeRoots.add(idx, anchor);
                        }
                    }

                    int rootCount = activeRoots.size();
                    for (int w = 0; w < rootCount; ++w) {
                        // Each root is walked into the shared context through the root builder's
                        // child processor, lowest Z first.
                        st.walkView((View) activeRoots.get(w), (SessionViewBridge) visibilityBridge.childProcessor, visibilityContext, false);
                    }

                    SessionJsonUtils.finalizeState(visibilityContext);
                    // The combined visible task is flagged 1 and scheduled like the hidden ones.
                    SessionTask task = new SessionAdTask(publisher, visibleSessionIds, visibilityContext, now, (byte) 1);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    SessionTask running = (SessionTask) cfg.current;
                    if (running == null) {
                        SessionTask next = (SessionTask) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                } else {
                    // With no visible session a SessionEmptyTask is queued instead, so the pass
                    // still ends with one task.
                    SessionTask task = new SessionEmptyTask(publisher);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    SessionTask running = (SessionTask) cfg.current;
                    if (running == null) {
                        SessionTask next = (SessionTask) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                }

                // Empties every per-pass collection and clears pending; the focus cache is kept.
                sessionIdByView.clear();
                obstructionByView.clear();
                hiddenViewBySession.clear();
                ancestorViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                notVisibleReasons.clear();
                state.pending = false;
                inPiPSessions.clear();

                System.nanoTime();
                ArrayList hookList = st.listeners;
                if (hookList.size() > 0) {
                    Iterator hooks = hookList.iterator();
                    if (hooks.hasNext()) {
                        throw ThrowHelper.unexpected(hooks);
                    }
                }

                // Refreshes the lock flag through SessionKeyguardHelper, notifying with lastState
                // before storing the new value, and skips the step if its weak context is gone.
                SessionKeyguardHelper keyguard = SessionKeyguardHelper.instance;
                Context keyguardContext = (Context) keyguard.contextRef.get();
                if (keyguardContext != null) {
                    KeyguardManager mgr = (KeyguardManager) keyguardContext.getSystemService("keyguard");
                    if (mgr != null) {
                        boolean locked = mgr.isDeviceLocked();
                        keyguard.notifyChange(keyguard.lastState, locked);
                        keyguard.deviceLocked = locked;
                    }
                }
                return;
            }
            case 4: {
                // Visibility pass for SessionTrackerB. It differs from the others in three ways:
                // there is no picture-in-picture check, there is no keyguard refresh, and the
                // obstruction map is cleared but never filled here.
                SessionTrackerB st = SessionTrackerB.instance;

                st.cache.clear();
                for (Iterator recIt = Collections.unmodifiableCollection(AdViewRegistryB.instance.records).iterator(); recIt.hasNext(); ) {
                    AdViewEntryB record = (AdViewEntryB) recIt.next();
                    record.getClass();
                }

                System.nanoTime();

                ProcessorHolderB bridges = st.processors;
                PublisherB publisher = st.publisher;
                AdCallbackB cfg = (AdCallbackB) publisher.taskQueue;
                TrackerStateB state = st.state;
                // Aliases into TrackerStateB; this pass never uses a picture-in-picture set.
                HashMap reasonBySession = (HashMap) state.notVisibleReasons;
                HashMap sessionByView = (HashMap) state.sessionIdByView;
                HashSet ancestorViews = (HashSet) state.ancestorViews;
                HashMap hiddenBySession = (HashMap) state.hiddenViewBySession;
                HashSet visibleSessionIds = (HashSet) state.visibleSessionIds;
                HashSet hiddenSessionIds = (HashSet) state.hiddenSessionIds;
                AdViewRegistryB ar = AdViewRegistryB.instance;
                if (ar != null) {
                    for (Iterator rit = Collections.unmodifiableCollection(ar.records).iterator(); rit.hasNext(); ) {
                        AdViewEntryB record = (AdViewEntryB) rit.next();
                        View view = (View) record.viewRef.get();
                        // The started and finished check comes before reading sessionId here;
                        // skipped records still produce no outcome.
                        if (!record.started || record.finished) {
                            continue;
                        }
                        String sessionId = record.sessionId;
                        if (view != null) {
                            String reason;
                            findReason:
                            {
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    boolean hasFocus = view.hasWindowFocus();
                                    // The same weak focus cache logic: focus removes the entry,
                                    // and a first loss stores FALSE.
                                    WeakHashMap focusCache = (WeakHashMap) state.focusLossByView;
                                    Boolean focused;
                                    if (hasFocus) {
                                        focusCache.remove(view);
                                        focused = Boolean.FALSE;
                                    } else if (focusCache.containsKey(view)) {
                                        focused = (Boolean) focusCache.get(view);
                                    } else {
                                        focused = Boolean.FALSE;
                                        focusCache.put(view, focused);
                                    }

                                    // Without the picture-in-picture term, noWindowFocus depends
                                    // only on a TRUE entry in the cache.
                                    if (!focused) {
                                        HashSet hiddenStack = new HashSet();
                                        View probe = view;
                                        while (probe != null) {
                                            // The first non-null ViewUtilsB.hiddenReason from the
                                            // ad view upward becomes the reason; none at all means
                                            // visible.
                                            reason = ViewUtilsB.hiddenReason(probe);
                                            if (reason != null) {
                                                break findReason;
                                            }
                                            hiddenStack.add(probe);
                                            ViewParent parent = probe.getParent();
                                            if (parent instanceof View) {
                                                probe = (View) parent;
                                            } else {
                                                probe = null;
                                            }
                                        }
                                        ancestorViews.addAll(hiddenStack);
                                        reason = null;
                                    } else {
                                        reason = "noWindowFocus";
                                    }
                                }
                            }

                            // Visible: the session is added to the visible set and its view is
                            // mapped to the session id.
                            if (reason == null) {
                                visibleSessionIds.add(sessionId);
                                sessionByView.put(view, sessionId);
                                Iterator cpIt = record.obstructions.iterator();
                                if (cpIt.hasNext()) {
                                    throw ThrowHelper.unexpected(cpIt);
                                }
                            } else if (reason != "noWindowFocus") {
                                hiddenSessionIds.add(sessionId);
                                hiddenBySession.put(sessionId, view);
                                reasonBySession.put(sessionId, reason);
                            }
                        } else {
                            hiddenSessionIds.add(sessionId);
                            reasonBySession.put(sessionId, "noAdView");
                        }
                    }
                }

                long now = System.nanoTime();
                JsonBuilderB visibilityBridge = (JsonBuilderB) bridges.rootProcessor;
                // Each hidden session gets its own snapshot and single-session task flagged 0.
                if (hiddenSessionIds.size() > 0) {
                    for (String sessionId : (HashSet<String>) hiddenSessionIds) {
                        JSONObject visibilityContext = visibilityBridge.buildState(null);
                        View boundView = (View) hiddenBySession.get(sessionId);
                        ViewBridge childBridge = (ViewBridge) bridges.viewProcessor;
                        String reason = (String) reasonBySession.get(sessionId);
                        if (reason != null) {
                            // This pass describes the bound view with viewProperties rather than
                            // viewState. Put failures are logged with Log.e, and the child is
                            // still appended.
                            JSONObject visibilityProps = childBridge.viewProperties(boundView);
                            try {
                                visibilityProps.put("adSessionId", sessionId);
                            } catch (JSONException e) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e);
                            }
                            try {
                                visibilityProps.put("notVisibleReason", reason);
                            } catch (JSONException e) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e);
                            }
                            JsonUtilsB.appendChild(visibilityContext, visibilityProps);
                        }
                        JsonUtilsB.finalizeState(visibilityContext);
                        HashSet singleSession = new HashSet();
                        singleSession.add(sessionId);
                        AdTaskFinalB task = new AdTaskImplB(publisher, singleSession, visibilityContext, now, (byte) 0);
                        task.owner = cfg;
                        // Same queue step: append, and start the deque head only when cfg has no
                        // current task.
                        ArrayDeque queue = (ArrayDeque) cfg.queue;
                        queue.add(task);
                        AdTaskFinalB running = (AdTaskFinalB) cfg.current;
                        if (running == null) {
                            AdTaskFinalB next = (AdTaskFinalB) queue.poll();
                            cfg.current = next;
                            if (next != null) {
                                next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                            }
                        }
                    }
                }

                // The visible snapshot covers distinct, attached, shown, non-transparent roots
                // sorted by Z, as in the other passes.
                if (visibleSessionIds.size() > 0) {
                    JSONObject visibilityContext = visibilityBridge.buildState(null);
                    ArrayList activeRoots = new ArrayList();
                    AdViewRegistryB rootRegistry = AdViewRegistryB.instance;
                    if (rootRegistry != null) {
                        Collection records = Collections.unmodifiableCollection(rootRegistry.records);
                        // Identity map sized twice the record count plus 3, keyed by root
                        // reference.
                        IdentityHashMap seenRoots = new IdentityHashMap((records.size() << 1) + 3);
                        rootScan:
                        for (Iterator rit = records.iterator(); rit.hasNext(); ) {
                            AdViewEntryB record = (AdViewEntryB) rit.next();
                            View anchor = (View) record.viewRef.get();
                            if (anchor == null || !anchor.isAttachedToWindow() || !anchor.isShown()) {
                                continue;
                            }
                            View current = anchor;
                            while (current != null) {
                                if (current.getAlpha() == 0.0F) {
                                    continue rootScan;
                                }
                                ViewParent parent = current.getParent();
                                if (parent instanceof View) {
                                    current = (View) parent;
                                } else {
                                    current = null;
                                }
                            }

                            anchor = anchor.getRootView();
                            if (anchor == null || seenRoots.containsKey(anchor)) {
                                continue;
                            }
                            seenRoots.put(anchor, anchor);
                            float z = anchor.getZ();
                            int idx = activeRoots.size();
                            // Stable ascending insertion by elevation; for example, Z values 1, 1,
                            // 0 discovered in that order end up as 0, 1, 1, with the two 1s kept
                            // in discovery order.
                            while (idx > 0 && ((View) activeRoots.get(idx - 1)).getZ() > z) {
                                --idx;
                            }
                            activeRoots.add(idx, anchor);
                        }
                    }

                    int rootCount = activeRoots.size();
                    for (int w = 0; w < rootCount; ++w) {
                        // Roots are walked with the root builder's child processor into the shared
                        // context, lowest Z first.
                        st.walkView((View) activeRoots.get(w), (ViewBridge) visibilityBridge.childProcessor, visibilityContext, false);
                    }

                    JsonUtilsB.finalizeState(visibilityContext);
                    // A single AdTaskImplB flagged 1 carries every visible session.
                    AdTaskFinalB task = new AdTaskImplB(publisher, visibleSessionIds, visibilityContext, now, (byte) 1);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    AdTaskFinalB running = (AdTaskFinalB) cfg.current;
                    if (running == null) {
                        AdTaskFinalB next = (AdTaskFinalB) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                } else {
                    // EmptyAdTaskB keeps one task per pass when nothing is visible.
                    AdTaskFinalB task = new EmptyAdTaskB(publisher);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    AdTaskFinalB running = (AdTaskFinalB) cfg.current;
                    if (running == null) {
                        AdTaskFinalB next = (AdTaskFinalB) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                }

                // Empties the per-pass collections, including the obstruction map read straight
                // from state, then clears pending. No picture-in-picture set is used here, so none
                // is cleared.
                sessionByView.clear();
                ((HashMap) state.obstructionByView).clear();
                hiddenBySession.clear();
                ancestorViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                reasonBySession.clear();
                state.pending = false;

                System.nanoTime();
                ArrayList hookList = st.listeners;
                if (hookList.size() > 0) {
                    Iterator hooks = hookList.iterator();
                    if (hooks.hasNext()) {
                        throw ThrowHelper.unexpected(hooks);
                    }
                }
                return;
            }
            case 5: {
                // Visibility pass for SessionTrackerC with the C builders and tasks. Like case 3
                // it checks picture-in-picture and refreshes the lock flag, but it logs failed
                // puts with Log.e.
                SessionTrackerC st = SessionTrackerC.instance;

                st.cache.clear();
                for (Iterator recIt = Collections.unmodifiableCollection(AdViewRegistryC.instance.records).iterator(); recIt.hasNext(); ) {
                    AdViewEntryC record = (AdViewEntryC) recIt.next();
                    record.getClass();
                }

                System.nanoTime();

                ProcessorHolder bridge = st.processors;
                SharedPublisher publisher = st.publisher;
                // AuctionCallbackC from the publisher's taskQueue supplies the deque, current task
                // and executor.
                AuctionCallbackC cfg = (AuctionCallbackC) publisher.taskQueue;
                TrackerState state = st.state;
                HashMap sessionNotVisibleReason = (HashMap) state.notVisibleReasons;
                HashMap sessionIdByView = (HashMap) state.sessionIdByView;
                HashSet ancestorViews = (HashSet) state.ancestorViews;
                HashSet inPiPSessions = (HashSet) state.pipSessionIds;
                HashMap hiddenViewBySession = (HashMap) state.hiddenViewBySession;
                HashSet visibleSessionIds = (HashSet) state.visibleSessionIds;
                HashSet hiddenSessionIds = (HashSet) state.hiddenSessionIds;
                AdViewRegistryC ar = AdViewRegistryC.instance;
                if (ar != null) {
                    for (Iterator rit = Collections.unmodifiableCollection(ar.records).iterator(); rit.hasNext(); ) {
                        AdViewEntryC record = (AdViewEntryC) rit.next();
                        View view = (View) record.viewRef.get();
                        // Unstarted or finished records are skipped before sessionId is read.
                        if (!record.started || record.finished) {
                            continue;
                        }
                        String sessionId = record.sessionId;
                        if (view != null) {
                            Activity pipActivity = null;
                            for (Context ctx = view.getContext(); ctx instanceof ContextWrapper; ctx = ((ContextWrapper) ctx).getBaseContext()) {
                                if (ctx instanceof Activity) {
                                    pipActivity = (Activity) ctx;
                                    break;
                                }
                            }
                            // Picture-in-picture sessions are collected for the pass and force the
                            // ancestor walk.
                            boolean isInPiP = pipActivity != null && pipActivity.isInPictureInPictureMode();
                            if (isInPiP) {
                                inPiPSessions.add(sessionId);
                            }

                            String reason;
                            findReason:
                            {
                                if (!view.isAttachedToWindow()) {
                                    reason = "notAttached";
                                } else {
                                    boolean hasFocus = view.hasWindowFocus();
                                    WeakHashMap focusCache = (WeakHashMap) state.focusLossByView;
                                    Boolean focused;
                                    if (hasFocus) {
                                        focusCache.remove(view);
                                        focused = Boolean.FALSE;
                                    } else if (focusCache.containsKey(view)) {
                                        focused = (Boolean) focusCache.get(view);
                                    } else {
                                        focused = Boolean.FALSE;
                                        focusCache.put(view, focused);
                                    }

                                    // The walk runs unless the cache holds TRUE and the activity
                                    // is not in picture-in-picture, in which case the reason is
                                    // noWindowFocus.
                                    if (!focused || isInPiP) {
                                        HashSet hiddenStack = new HashSet();
                                        View probe = view;
                                        while (probe != null) {
                                            // ViewUtilsC.hiddenReason decides for each view on the
                                            // path; the first non-null result is the reason.
                                            reason = ViewUtilsC.hiddenReason(probe);
                                            if (reason != null) {
                                                break findReason;
                                            }
                                            hiddenStack.add(probe);
                                            ViewParent parent = probe.getParent();
                                            if (parent instanceof View) {
                                                probe = (View) parent;
                                            } else {
                                                probe = null;
                                            }
                                        }
                                        ancestorViews.addAll(hiddenStack);
                                        reason = null;
                                    } else {
                                        reason = "noWindowFocus";
                                    }
                                }
                            }

                            // Visible: the session is added and its view mapped. The obstruction
                            // map is not filled in this pass.
                            if (reason == null) {
                                visibleSessionIds.add(sessionId);
                                sessionIdByView.put(view, sessionId);
                                Iterator cpIt = record.obstructions.list.iterator();
                                if (cpIt.hasNext()) {
                                    throw ThrowHelper.unexpected(cpIt);
                                }
                                continue;
                            }
                            // Reasons other than noWindowFocus mark the session hidden and keep
                            // its view for the snapshot.
                            if (reason != "noWindowFocus") {
                                hiddenSessionIds.add(sessionId);
                                hiddenViewBySession.put(sessionId, view);
                                sessionNotVisibleReason.put(sessionId, reason);
                            }
                            continue;
                        }
                        // A collected view gives a hidden session with noAdView.
                        hiddenSessionIds.add(sessionId);
                        sessionNotVisibleReason.put(sessionId, "noAdView");
                    }
                }

                long now = System.nanoTime();
                JsonBuilderC visibilityBridge = (JsonBuilderC) bridge.rootProcessor;
                // Each hidden session gets a separate snapshot and a one-element task flagged 0.
                if (hiddenSessionIds.size() > 0) {
                    for (String sessionId : (HashSet<String>) hiddenSessionIds) {
                        JSONObject visibilityContext = visibilityBridge.buildState(null);
                        View boundView = (View) hiddenViewBySession.get(sessionId);
                        ViewBridgeC childBridge = (ViewBridgeC) bridge.viewProcessor;
                        String reason = (String) sessionNotVisibleReason.get(sessionId);
                        if (reason != null) {
                            // Child properties come from viewState of the stored view, which is
                            // null for noAdView sessions. Put failures are logged with Log.e.
                            JSONObject visibilityProps = childBridge.viewState(boundView);
                            try {
                                visibilityProps.put("adSessionId", sessionId);
                            } catch (JSONException e) {
                                Log.e("OMIDLIB", "Error with setting ad session id", e);
                            }
                            try {
                                visibilityProps.put("notVisibleReason", reason);
                            } catch (JSONException e) {
                                Log.e("OMIDLIB", "Error with setting not visible reason", e);
                            }
                            JsonUtilsC.appendChild(visibilityContext, visibilityProps);
                        }
                        JsonUtilsC.finalizeState(visibilityContext);
                        HashSet singleSession = new HashSet();
                        singleSession.add(sessionId);
                        AdTaskFinalC task = new AdTaskImplC(publisher, singleSession, visibilityContext, now, (byte) 0);
                        task.owner = cfg;
                        // Append, then start the deque head only if cfg has no current task, so
                        // queued tasks keep their order.
                        ArrayDeque queue = (ArrayDeque) cfg.queue;
                        queue.add(task);
                        AdTaskFinalC running = (AdTaskFinalC) cfg.current;
                        if (running == null) {
                            AdTaskFinalC next = (AdTaskFinalC) queue.poll();
                            cfg.current = next;
                            if (next != null) {
                                next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                            }
                        }
                    }
                }

                // The visible snapshot comes from Z-sorted distinct roots of shown, attached,
                // non-transparent tracked views.
                if (visibleSessionIds.size() > 0) {
                    JSONObject visibilityContext = visibilityBridge.buildState(null);
                    ArrayList activeRoots = new ArrayList();
                    AdViewRegistryC rootRegistry = AdViewRegistryC.instance;
                    if (rootRegistry != null) {
                        Collection records = Collections.unmodifiableCollection(rootRegistry.records);
                        // Identity-keyed root set, capacity (n << 1) + 3.
                        IdentityHashMap seenRoots = new IdentityHashMap((records.size() << 1) + 3);
                        rootScan:
                        for (Iterator rit = records.iterator(); rit.hasNext(); ) {
                            AdViewEntryC record = (AdViewEntryC) rit.next();
                            View anchor = (View) record.viewRef.get();
                            if (anchor == null || !anchor.isAttachedToWindow() || !anchor.isShown()) {
                                continue;
                            }
                            View current = anchor;
                            while (current != null) {
                                if (current.getAlpha() == 0.0F) {
                                    continue rootScan;
                                }
                                ViewParent parent = current.getParent();
                                if (parent instanceof View) {
                                    current = (View) parent;
                                } else {
                                    current = null;
                                }
                            }

                            anchor = anchor.getRootView();
                            if (anchor == null || seenRoots.containsKey(anchor)) {
                                continue;
                            }
                            seenRoots.put(anchor, anchor);
                            float z = anchor.getZ();
                            int idx = activeRoots.size();
                            // Moves left only past roots with strictly higher Z, so the list stays
                            // in ascending Z with ties in discovery order.
                            while (idx > 0 && ((View) activeRoots.get(idx - 1)).getZ() > z) {
                                --idx;
                            }
                            activeRoots.add(idx, anchor);
                        }
                    }

                    int rootCount = activeRoots.size();
                    for (int w = 0; w < rootCount; ++w) {
                        // Walks each root, lowest Z first, into the shared context through the C
                        // child processor.
                        st.walkView((View) activeRoots.get(w), (ViewBridgeC) visibilityBridge.childProcessor, visibilityContext, false);
                    }

                    JsonUtilsC.finalizeState(visibilityContext);
                    // The combined visible task is flagged 1.
                    AdTaskFinalC task = new AdTaskImplC(publisher, visibleSessionIds, visibilityContext, now, (byte) 1);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    AdTaskFinalC running = (AdTaskFinalC) cfg.current;
                    if (running == null) {
                        AdTaskFinalC next = (AdTaskFinalC) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                } else {
                    // EmptyAdTaskC is queued when no session is visible.
                    AdTaskFinalC task = new EmptyAdTaskC(publisher);
                    task.owner = cfg;
                    ArrayDeque queue = (ArrayDeque) cfg.queue;
                    queue.add(task);
                    AdTaskFinalC running = (AdTaskFinalC) cfg.current;
                    if (running == null) {
                        AdTaskFinalC next = (AdTaskFinalC) queue.poll();
                        cfg.current = next;
                        if (next != null) {
                            next.executeOnExecutor((ThreadPoolExecutor) cfg.executor);
                        }
                    }
                }

                // Empties the per-pass collections and the picture-in-picture set, and clears
                // pending.
                sessionIdByView.clear();
                ((HashMap) state.obstructionByView).clear();
                hiddenViewBySession.clear();
                ancestorViews.clear();
                visibleSessionIds.clear();
                hiddenSessionIds.clear();
                sessionNotVisibleReason.clear();
                state.pending = false;
                inPiPSessions.clear();

                System.nanoTime();
                ArrayList hookList = st.listeners;
                if (hookList.size() > 0) {
                    Iterator hooks = hookList.iterator();
                    if (hooks.hasNext()) {
                        throw ThrowHelper.unexpected(hooks);
                    }
                }

                // Lock-flag refresh through KeyguardHelperC, in the same order as the other
                // passes; it is skipped when the weak context or the keyguard service is missing.
                KeyguardHelperC keyguard = KeyguardHelperC.instance;
                Context keyguardContext = (Context) keyguard.contextRef.get();
                if (keyguardContext != null) {
                    KeyguardManager mgr = (KeyguardManager) keyguardContext.getSystemService("keyguard");
                    if (mgr != null) {
                        boolean locked = mgr.isDeviceLocked();
                        keyguard.notifyChange(keyguard.lastState, locked);
                        keyguard.deviceLocked = locked;
                    }
                }

                return;
            }
            case 6: {
                // When SessionTracker has a handler, posts tickRunnable at once and pollRunnable
                // 200 ms later. With no handler nothing is scheduled.
                Handler handler = SessionTracker.handler;
                if (handler != null) {
                    handler.post(SessionTracker.tickRunnable);
                    SessionTracker.handler.postDelayed(SessionTracker.pollRunnable, 200L);
                }
                return;
            }
            case 7: {
                // The same two-step scheduling for SessionTrackerB: tick now, poll after 200 ms,
                // only when a handler exists.
                Handler handler = SessionTrackerB.handler;
                if (handler != null) {
                    handler.post(SessionTrackerB.tickRunnable);
                    SessionTrackerB.handler.postDelayed(SessionTrackerB.pollRunnable, 200L);
                }
                return;
            }
            case 8: {
                // The same two-step scheduling for SessionTrackerC.
                Handler handler = SessionTrackerC.handler;
                if (handler != null) {
                    handler.post(SessionTrackerC.tickRunnable);
                    SessionTrackerC.handler.postDelayed(SessionTrackerC.pollRunnable, 200L);
                }
                return;
            }
            case 9: {
                // Fills a new Point with the full real size of the default display and caches it
                // in SessionJsonUtils.screenSize. Without a window manager the previously cached
                // size is kept.
                Point point = null;
                if (SessionJsonUtils.windowManager != null) {
                    point = new Point(0, 0);
                    SessionJsonUtils.windowManager.getDefaultDisplay().getRealSize(point);
                }
                if (point != null) {
                    SessionJsonUtils.screenSize = point;
                }
                return;
            }
            case 10: {
                throw null;
            }
            case 11: {
                throw null;
            }
            case 12: {
                try {
                    // Creates the shared MD5 digest. The latch is counted down in finally, so
                    // threads waiting on readyLatch are released whether creation succeeded or
                    // threw.
                    DigestHelper.md5Digest = MessageDigest.getInstance("MD5");
                } catch (NoSuchAlgorithmException e) {
                    // the digest stays unset when MD5 is unavailable
                } finally {
                    DigestHelper.readyLatch.countDown();
                }
                return;
            }
            case 13: {
                return;
            }
            case 14: {
                // Writes the ping success message to the debug log; this is the code that
                // PING_RUNNABLE uses.
                List entries = PingHelper.entries;
                DebugLog.logDebug("Pinged SB successfully.");
                return;
            }
            case 15: {
                // Stops the Looper of the thread running this. It must run on a thread that has a
                // Looper, because myLooper returns null otherwise and the call throws.
                Looper.myLooper().quit();
                return;
            }
            case 16: {
                return;
            }
            case 17: {
                return;
            }
            case 18: {
                return;
            }
            case 19: {
                // The same real-display-size refresh, stored in JsonUtils.screenSize and skipped
                // when JsonUtils has no window manager.
                Point point = null;
                if (JsonUtils.windowManager != null) {
                    point = new Point(0, 0);
                    JsonUtils.windowManager.getDefaultDisplay().getRealSize(point);
                }
                if (point != null) {
                    JsonUtils.screenSize = point;
                }
                return;
            }
            case 20: {
                // Runs the VisibilityTracker pass.
                trackVisibility();
                return;
            }
            case 21: {
                // Posts VisibilityTracker's tickRunnable now and its pollRunnable after 200 ms,
                // only when a handler exists.
                Handler handler = VisibilityTracker.handler;
                if (handler != null) {
                    handler.post(VisibilityTracker.tickRunnable);
                    VisibilityTracker.handler.postDelayed(VisibilityTracker.pollRunnable, 200L);
                }
                return;
            }
            default:
                return;
        }
    }

    /**
     * Only taskCode is kept, so run behaves exactly as for an instance made with the one-argument
     * constructor and the same code.
     */
    public DispatchRunnable(PingConfig config, String first, String second, byte taskCode) {
        this.taskCode = taskCode;
    }
}
