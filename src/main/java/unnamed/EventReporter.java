/*
 * Queues, persists and uploads analytics event records for one eventType. setup() builds the
 * pending list, the formatter, the event thread and its Handler, and it must run before init() and
 * postEvent(), which post work to that Handler. init() loads per-type settings and the shared
 * EventStorage, and each saveDefault* method updates one setting in memory and writes it to shared
 * preferences. sendEvents() merges pending and stored records, caps the batch, adds common
 * properties, then formats, optionally compresses and dispatches one request. The lock object
 * guards the storage and pending-list steps, while postEvent and init hold the instance monitor
 * instead.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses can override the six non-final methods addEvents, getEventPriority, initEventIds,
 * isNonConnectivityEvent, shouldSendEvent and shouldStoreEvent to change which ids are tracked,
 * stored or sent.
 */
public abstract class EventReporter {

    /**
     * Static, so it is shared by every reporter in the process: once any instance logs the events
     * data, no instance logs it again.
     */
    public static boolean sLoggedEventsData;
    public boolean debugEnabled;
    /**
     * Stored plus pending record count; addEvents recomputes it, and setup and sendEvents reset it
     * to zero.
     */
    public int eventCount;
    public String eventType;
    /**
     * Filled by initEventIds during setup, and null until setup runs.
     */
    public HashSet eventIds;
    public Application application;
    public EventThread eventThread;
    public boolean isSending = false;
    public boolean useCompression = false;
    public boolean enabled = true;
    public int retryLimit = 1;
    /**
     * Formats a batch into the request body and holds the upload url; it is rebuilt whenever the
     * configured formatter type no longer matches its own.
     */
    public EventsFormatter endpointConfig;
    public byte formatVersion;
    public EventStorage eventStorage;
    public MultiPurposeHandler segment;
    public String formatterType;
    public int encryptionMode = -1;
    public int maxBatchSize = 100;
    /**
     * Upper bound on records in one request; sendEvents puts any surplus back into storage.
     */
    public int maxEventsPerSend = 5000;
    public final HashMap generalProperties = new HashMap();
    public final HashMap extraProperties = new HashMap();
    public int[] optOutEvents;
    public int[] optInEvents;
    public int[] triggerEvents;
    public int[] nonConnectivityEvents;
    public String customUserId = "";
    /**
     * Created in setup. It is emptied by saveEventsToStorage and whenever sendEvents takes a
     * non-empty batch.
     */
    public ArrayList pendingEvents;
    public ConfigProvider configProvider;
    /**
     * Guards eventStorage access and pendingEvents in saveEventsToStorage and addEvents, and the
     * load-and-clear step of sendEvents. It is a separate monitor from the instance itself, which
     * postEvent and init hold.
     */
    public final Object lock = new Object();

    // Stands in for the SDK's troubleshooting reporter that SdkUtils.sendParseError calls; the SDK runs its own.
    public static void report(EventId id, JSONObject data) {
    }

    /**
     * Maps an id to a group by thousand-range, treating 1xxx like 91xxx, 2xxx like 92xxx, 3xxx
     * like 93xxx and 4xxx like 94xxx. For example, 1500 and 91500 give 3, 2500 gives 2, 93010
     * gives 8, 4999 gives 4, and 500 or 5000 give -1.
     */
    public static int getEventGroup(int n) {
        if ((n < 1000 || n >= 2000) && (n < 91000 || n >= 92000)) {
            if ((n < 2000 || n >= 3000) && (n < 92000 || n >= 93000)) {
                if ((n < 3000 || n >= 4000) && (n < 93000 || n >= 94000)) {
                    if ((n < 4000 || n >= 5000) && (n < 94000 || n >= 95000)) {
                        return -1;
                    }
                    return 4;
                }
                return 8;
            }
            return 2;
        }
        return 3;
    }

    /**
     * Keeps only the first 1024 characters of the string under key and writes it back through
     * event.put, so a 1500-character value is stored as 1024 characters and shorter ones are
     * unchanged. Nothing happens if data is null or lacks the key, and any exception is logged,
     * not thrown.
     */
    public static void putTruncatedString(EventRecord event, String key) {
        JSONObject data = event.data;
        if (data != null && data.has(key)) {
            try {
                String value = data.optString(key, null);
                if (!TextUtils.isEmpty(value) && value.length() > 1024) {
                    value = value.substring(0, 1024);
                }
                event.put(key, value);
            } catch (Exception exception) {
                CrashReporter.instance.logException(exception);
                Logger2.INTERNAL.log(exception.toString());
            }
        }
    }

    /**
     * Linear search; a null or empty array gives false, so an unset id list matches no event.
     */
    public static boolean containsValue(int value, int[] values) {
        if (values != null && values.length > 0) {
            for (int i = 0; i < values.length; ++i) {
                if (value != values[i]) continue;
                return true;
            }
        }
        return false;
    }

    /**
     * Storing and clearing happen together inside the lock, so addEvents, which counts storage
     * plus pending under the same lock, cannot count a record in both places.
     */
    public final void saveEventsToStorage() {
        synchronized (this.lock) {
            this.eventStorage.saveEvents(this.eventType, this.pendingEvents);
            this.pendingEvents.clear();
        }
    }

    /**
     * Does nothing once enabled is false. Otherwise it wraps the record in a CloseTask (mode 3)
     * and posts it, so the record is handled on the event thread rather than the caller's.
     * eventThread is set in setup(), so setup() must run first, and if its Handler is still null
     * the record is not posted.
     */
    public final void postEvent(EventRecord eventRecord) {
        synchronized (this) {
            if (!this.enabled) {
                return;
            }
            EventThread eventThread = this.eventThread;
            Runnable runnable = new CloseTask(this, false, eventRecord, (byte) 3);
            Handler handler = (Handler) eventThread.handler;
            if (handler != null) {
                handler.post(runnable);
            }
            return;
        }
    }

    /**
     * Needs setup() to have run first, because it posts to eventThread. The application field is
     * assigned only after every setting has been loaded.
     */
    public final synchronized void init(Application application) {
        this.formatterType = PrefsUtils.getFormatterType(application, this.eventType, this.formatterType);
        EventsFormatter formatter = this.endpointConfig;
        // A formatter whose type matches the stored one is kept and only its url is replaced
        // below; a missing formatter or a type change creates a new one.
        if (formatter == null || !formatter.getFormatterType().equals(this.formatterType)) {
            this.endpointConfig = FlowOps.createEventsFormatter(this.formatVersion, this.formatterType);
        }
        this.endpointConfig.url = PrefsUtils.getEventsUrl(application, this.eventType);
        EventStorage storage;
        // The singleton is created under the EventStorage class lock, so reporters initialising at
        // the same time share one instance.
        synchronized (EventStorage.class) {
            storage = EventStorage.instance;
            if (storage == null) {
                storage = new EventStorage(application);
                EventStorage.instance = storage;
            }
        }
        this.eventStorage = storage;
        EventThread eventThread = this.eventThread;
        Runnable runnable = new SwitchingRunnable(this, (byte) 0);
        Handler handler = (Handler) eventThread.handler;
        if (handler != null) {
            handler.post(runnable);
        }
        this.optOutEvents = PrefsUtils.getOptOutEvents(application, this.eventType);
        this.optInEvents = PrefsUtils.getOptInEvents(application, this.eventType);
        this.triggerEvents = PrefsUtils.getTriggerEvents(application, this.eventType);
        this.nonConnectivityEvents = PrefsUtils.getNonConnectivityEvents(application, this.eventType);
        this.application = application;
    }

    /**
     * Replaces the in-memory trigger list, then persists it as ids each followed by a comma, so
     * {40, 41} becomes "40,41," and an empty array becomes an empty string. A null array stores
     * null, which the Editor treats as removing the key. Writes are serialized on the PrefsUtils
     * class lock and applied asynchronously, and failures are logged, not thrown.
     */
    public final void saveDefaultTriggerEvents2(Context context, int[] events) {
        this.triggerEvents = events;
        String type = this.eventType;
        AtomicBoolean flag = PrefsUtils.flag;
        synchronized (PrefsUtils.class) {
            try {
                int i = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                String value;
                if (events != null) {
                    StringBuilder builder = new StringBuilder();
                    for (; i < events.length; i++) {
                        builder.append(events[i]);
                        builder.append(",");
                    }
                    value = builder.toString();
                } else {
                    value = null;
                }
                editor.putString(PrefsUtils.triggerEventsKey(type), value);
                editor.apply();
            } catch (Exception exception) {
                CrashReporter.instance.logException(exception);
                LogManager.getInstance().log("IronSourceUtils:saveDefaultTriggerEvents(eventType: " + type + ", triggerEvents:" + events + ")", 7, exception);
            }
        }
    }

    /**
     * Ignores null or empty input. Otherwise it stores the type in memory and preferences, then
     * rebuilds the formatter only when the type changed, so setting the same type twice keeps the
     * existing formatter.
     */
    public final void saveDefaultFormatterType(String formatterType, Context context) {
        if (!TextUtils.isEmpty(formatterType)) {
            this.formatterType = formatterType;
            String type = this.eventType;
            AtomicBoolean flag = PrefsUtils.flag;
            synchronized (PrefsUtils.class) {
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                    editor.putString(PrefsUtils.formatterTypeKey(type), formatterType);
                    editor.apply();
                } catch (Exception exception) {
                    CrashReporter.instance.logException(exception);
                    LogManager.getInstance().log("IronSourceUtils:saveDefaultEventsFormatterType(eventType: " + type + ", formatterType:" + formatterType + ")", 7, exception);
                }
            }
            EventsFormatter formatter = this.endpointConfig;
            if (formatter == null || !formatter.getFormatterType().equals(formatterType)) {
                this.endpointConfig = FlowOps.createEventsFormatter(this.formatVersion, formatterType);
            }
        }
    }

    /**
     * Writes the given records straight to storage, bypassing pendingEvents, then takes the count
     * from a fresh loadEvents plus the pending size, so it reflects whatever storage now holds. A
     * null list is ignored.
     */
    public void addEvents(ArrayList arrayList) {
        if (arrayList != null) {
            Object object = this.lock;
            synchronized (object) {
                this.eventStorage.saveEvents(this.eventType, arrayList);
                this.eventCount = this.eventStorage.loadEvents(this.eventType).size() + this.pendingEvents.size();
            }
            return;
        }
    }

    /**
     * Adds the segment id when it is non-empty, then copies every key of the segment's JSON
     * properties into jSONObject, overwriting keys with the same name. A JSONException is logged,
     * and the keys copied before it stay in place.
     */
    public final void addSegmentProperties(JSONObject jSONObject) {
        try {
            MultiPurposeHandler segment = this.segment;
            if (segment != null) {
                String segmentId = (String) segment.primary;
                if (!TextUtils.isEmpty(segmentId)) {
                    jSONObject.put("segmentId", segmentId);
                }
                JSONObject properties = (JSONObject) this.segment.secondary;
                Iterator<String> iterator = properties.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    jSONObject.put(key, properties.get(key));
                }
            }
        } catch (JSONException jSONException) {
            CrashReporter.instance.logException(jSONException);
            Logger2.INTERNAL.log(jSONException.toString());
        }
    }

    /**
     * Ignores null or empty url. The live formatter is updated before the asynchronous preference
     * write, so the next send already uses the new url. If no formatter exists yet, only the
     * preference is written.
     */
    public final void saveDefaultEventsUrl(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            EventsFormatter formatter = this.endpointConfig;
            if (formatter != null) {
                formatter.url = url;
            }
            String type = this.eventType;
            AtomicBoolean flag = PrefsUtils.flag;
            synchronized (PrefsUtils.class) {
                try {
                    SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                    editor.putString(PrefsUtils.eventsUrlKey(type), url);
                    editor.apply();
                } catch (Exception exception) {
                    CrashReporter.instance.logException(exception);
                    LogManager.getInstance().log("IronSourceUtils:saveDefaultEventsURL(eventType: " + type + ", eventsUrl:" + url + ")", 7, exception);
                }
            }
        }
    }

    /**
     * Same persistence pattern as saveDefaultTriggerEvents2, for the opt-out list and its key.
     */
    public final void saveDefaultOptOutEvents2(Context context, int[] events) {
        this.optOutEvents = events;
        String type = this.eventType;
        AtomicBoolean flag = PrefsUtils.flag;
        synchronized (PrefsUtils.class) {
            try {
                int i = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                String value;
                if (events != null) {
                    StringBuilder builder = new StringBuilder();
                    for (; i < events.length; i++) {
                        builder.append(events[i]);
                        builder.append(",");
                    }
                    value = builder.toString();
                } else {
                    value = null;
                }
                editor.putString(PrefsUtils.optOutEventsKey(type), value);
                editor.apply();
            } catch (Exception exception) {
                CrashReporter.instance.logException(exception);
                LogManager.getInstance().log("IronSourceUtils:saveDefaultOptOutEvents(eventType: " + type + ", optOutEvents:" + events + ")", 7, exception);
            }
        }
    }

    /**
     * The base priority is 1 for every record; subclasses may override it.
     */
    public int getEventPriority(EventRecord eventRecord) {
        return 1;
    }

    /**
     * Same persistence pattern as saveDefaultTriggerEvents2, for the opt-in list and its key.
     */
    public final void saveDefaultOptInEvents2(Context context, int[] events) {
        this.optInEvents = events;
        String type = this.eventType;
        AtomicBoolean flag = PrefsUtils.flag;
        synchronized (PrefsUtils.class) {
            try {
                int i = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                String value;
                if (events != null) {
                    StringBuilder builder = new StringBuilder();
                    for (; i < events.length; i++) {
                        builder.append(events[i]);
                        builder.append(",");
                    }
                    value = builder.toString();
                } else {
                    value = null;
                }
                editor.putString(PrefsUtils.optInEventsKey(type), value);
                editor.apply();
            } catch (Exception exception) {
                CrashReporter.instance.logException(exception);
                LogManager.getInstance().log("IronSourceUtils:saveDefaultOptInEvents(eventType: " + type + ", optInEvents:" + events + ")", 7, exception);
            }
        }
    }

    /**
     * Registers the base set of tracked ids. All of them lie between 1000 and 1220, so
     * getEventGroup puts each one in group 3. It needs eventIds to be non-null, which setup
     * ensures by creating the set just before the call.
     */
    public void initEventIds() {
        HashSet eventIds = this.eventIds;
        EventId instance = EventId.FIRST_INSTANCE;
        eventIds.add(1000);
        this.eventIds.add(1001);
        this.eventIds.add(1002);
        this.eventIds.add(1003);
        this.eventIds.add(1200);
        this.eventIds.add(1209);
        this.eventIds.add(1210);
        this.eventIds.add(1211);
        this.eventIds.add(1212);
        this.eventIds.add(1213);
        this.eventIds.add(1220);
    }

    /**
     * Same persistence pattern as saveDefaultTriggerEvents2, for the non-connectivity list and its
     * key.
     */
    public final void saveDefaultNonConnectivityEvents2(Context context, int[] events) {
        this.nonConnectivityEvents = events;
        String type = this.eventType;
        AtomicBoolean flag = PrefsUtils.flag;
        synchronized (PrefsUtils.class) {
            try {
                int i = 0;
                SharedPreferences.Editor editor = context.getSharedPreferences("Mediation_Shared_Preferences", 0).edit();
                String value;
                if (events != null) {
                    StringBuilder builder = new StringBuilder();
                    for (; i < events.length; i++) {
                        builder.append(events[i]);
                        builder.append(",");
                    }
                    value = builder.toString();
                } else {
                    value = null;
                }
                editor.putString(PrefsUtils.nonConnectivityEventsKey(type), value);
                editor.apply();
            } catch (Exception exception) {
                CrashReporter.instance.logException(exception);
                LogManager.getInstance().log("IronSourceUtils:saveDefaultNonConnectivityEvents(eventType: " + type + ", nonConnectivityEvents:" + events + ")", 7, exception);
            }
        }
    }

    /**
     * Base rule: true only for the ten ids listed; subclasses may override it.
     */
    public boolean isNonConnectivityEvent(EventRecord eventRecord) {
        int id = eventRecord.eventId;
        EventId instance = EventId.FIRST_INSTANCE;
        return id == 14 || id == 514 || id == 515 || id == 516 || id == 1003 || id == 1005 || id == 1203 || id == 1010 || id == 1301 || id == 1302;
    }

    /**
     * Creates the pending list, formatter, event thread and id set, so it must run before init,
     * postEvent and sendEvents. The thread name is eventType plus a suffix, so type "x" gives
     * "xEventThread".
     */
    public final void setup() {
        this.pendingEvents = new ArrayList();
        this.eventCount = 0;
        String formatterType = this.formatterType;
        this.endpointConfig = FlowOps.createEventsFormatter(this.formatVersion, formatterType);
        StringBuilder builder = new StringBuilder();
        String threadName = builder.append(this.eventType).append("EventThread").toString();
        (this.eventThread = new EventThread(threadName, (byte) 0)).start();
        EventThread eventThread = this.eventThread;
        Looper looper = eventThread.getLooper();
        // The thread is started before its looper is read, and the Handler is bound to that
        // looper, so runnables posted by postEvent and init run on this thread in posting order.
        eventThread.handler = new Handler(looper);
        SdkConfig config = (SdkConfig) SdkGlobals.config;
        this.configProvider = (ConfigProvider) CompatUtils.getInstance().configProviderLazy.getValue();
        // The set must exist before initEventIds, which adds to it.
        this.eventIds = new HashSet();
        this.initEventIds();
    }

    /**
     * Takes one batch and dispatches it. Any throwable is logged and swallowed, so callers never
     * see a failure.
     */
    public final void sendEvents() {
        try {
            this.isSending = false;
            ArrayList events = new ArrayList();
            try {
                ArrayList stored;
                // Storage is read and cleared as one step under the lock, so addEvents or
                // saveEventsToStorage cannot add records between the read and the clear.
                synchronized (this.lock) {
                    stored = this.eventStorage.loadEvents(this.eventType);
                    this.eventStorage.clearEvents(this.eventType);
                }
                ArrayList pending = this.pendingEvents;
                int maxEvents = this.maxEventsPerSend;
                // Pending records come first, so the cap cuts stored ones. With a limit of 5000,
                // 30 pending and 5000 stored give 5030: the first 5000 (all 30 pending and 4970
                // stored) are sent, and the last 30 stored records are saved again.
                ArrayList combined = new ArrayList(pending);
                combined.addAll(stored);
                EventStorage storage = this.eventStorage;
                // events over the per-send limit go back to storage
                List remaining = combined.size() <= maxEvents ? Collections.EMPTY_LIST : combined.subList(maxEvents, combined.size());
                storage.saveEvents(this.eventType, remaining);
                int size = combined.size();
                events.addAll(combined.subList(0, size <= maxEvents ? size : maxEvents));
            } catch (Throwable throwable) {
                CrashReporter.instance.logException(throwable);
                Logger2.INTERNAL.log("CombinedEventList exception: " + throwable.getMessage());
                events.clear();
                events.addAll(this.pendingEvents);
            }
            if (events.size() > 0) {
                // The pending list and counter are reset as soon as a non-empty batch is taken,
                // before formatting or dispatch.
                this.pendingEvents.clear();
                this.eventCount = 0;
                JSONObject object = EventTracker.getInstance().createBaseObject();
                try {
                    this.addSegmentProperties(object);
                    String userId = this.customUserId;
                    if (!TextUtils.isEmpty(userId)) {
                        object.put("", userId);
                    }
                    String appUserId = AppInfo.instance.userId;
                    if (!TextUtils.isEmpty(appUserId)) {
                        object.put("", appUserId);
                    }
                    // General properties fill only keys that are still absent, so the base object,
                    // segment properties and user ids take precedence over them.
                    HashMap properties = this.generalProperties;
                    if (!properties.isEmpty()) {
                        for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                            if (!object.has((String) entry.getKey())) {
                                object.put((String) entry.getKey(), entry.getValue());
                            }
                        }
                    }
                    // TextChecker values for these keys are copied last and overwrite any key with
                    // the same name.
                    List keys = Arrays.asList(new String[]{"asid", "idfi", "", "mThreshold", "osArch"});
                    JSONObject extra = TextChecker.getPropertiesJson(new ArrayList(keys));
                    Iterator<String> iterator = extra.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        object.put(key, extra.get(key));
                    }
                } catch (Throwable throwable) {
                    // A failure while adding properties is logged, and the batch is still
                    // formatted with whatever was added.
                    CrashReporter.instance.logException(throwable);
                    Logger2.INTERNAL.log("Exception while building the event general properties: " + throwable.getMessage());
                }
                String payload = this.endpointConfig.format(events, object);
                // An empty format result means no request is made for this batch.
                if (TextUtils.isEmpty(payload)) {
                    Logger2.INTERNAL.log("Failed to parse events.");
                } else {
                    // the events data is logged once, when a batch holds event 14
                    if (!sLoggedEventsData && this.debugEnabled) {
                        EventId instance = EventId.FIRST_INSTANCE;
                        int size = events.size();
                        for (int i = 0; i < size; i++) {
                            if (((EventRecord) events.get(i)).eventId == 14) {
                                Logger2.INTERNAL.debug("events data: " + payload);
                                sLoggedEventsData = true;
                                break;
                            }
                        }
                    }
                    // The payload is gzip-compressed using encryptionMode and then Base64-encoded
                    // with flag 0 (DEFAULT, which inserts line breaks). If that throws, the
                    // uncompressed text is sent.
                    if (this.useCompression) {
                        try {
                            payload = Base64.encodeToString(FlowOps.compressGzip(this.encryptionMode, payload), 0);
                        } catch (Exception exception) {
                            CrashReporter.instance.logException(exception);
                        }
                    }
                    AdCallbackBridge callback = new AdCallbackBridge(this, (byte) 1);
                    EventsFormatter formatter = this.endpointConfig;
                    String url;
                    // A configured url takes precedence; otherwise the default depends on adUnit,
                    // 0 versus any other value.
                    if (TextUtils.isEmpty(formatter.url)) {
                        switch (formatter.adUnit) {
                            case 0:
                                url = "https://o-sdk.mediation.unity3d.com/mediation?adUnit=2";
                                break;
                            default:
                                url = "https://o-sdk.mediation.unity3d.com/mediation?adUnit=3";
                                break;
                        }
                    } else {
                        url = formatter.url;
                    }
                    // The request carries the sent records together with the body, url and
                    // callback (AdCallbackBridge mode 1).
                    EventPayload request = new EventPayload();
                    request.callback = callback;
                    request.body = payload;
                    request.url = url;
                    request.events = events;
                    EventDispatcher.dispatch(request);
                }
            }
        } catch (Throwable throwable) {
            CrashReporter.instance.logException(throwable);
            Logger2.INTERNAL.log("Send event exception: " + throwable.getMessage());
        }
    }

    /**
     * Base rule: ids 40, 41, 50, 51 and 52 are never sent; subclasses may override it.
     */
    public boolean shouldSendEvent(EventRecord eventRecord) {
        int id = eventRecord.eventId;
        EventId instance = EventId.FIRST_INSTANCE;
        return id != 40 && id != 41 && id != 50 && id != 51 && id != 52;
    }

    /**
     * Base rule: refuses the five unsendable ids plus 14, 114, 140, 514, 515 and 516, so any id
     * excluded from sending is also excluded from storing.
     */
    public boolean shouldStoreEvent(EventRecord eventRecord) {
        int id = eventRecord.eventId;
        EventId instance = EventId.FIRST_INSTANCE;
        return id != 14 && id != 114 && id != 514 && id != 515 && id != 516 && id != 140 && id != 40 && id != 41 && id != 50 && id != 51 && id != 52;
    }
}
