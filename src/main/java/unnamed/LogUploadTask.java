/*
 * Does one of two jobs for a LogUploader, picked by mode. Mode 0 gathers device and app metadata
 * into a Settings3 message and merges it into the uploader's pending message under lock. Any other
 * mode snapshots that pending message as a batch template, drains the record queue, turns each
 * LogRecord into a LogEvent and sends the events in batches of at most maxBatchSize. The pending
 * message is shared through lock and the queue through queueLock, so merges and snapshots never
 * interleave.
 */
package unnamed;

import android.app.UiModeManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.common.collect.ImmutableList;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LogUploadTask implements Runnable {
    public final byte mode;
    public final LogUploader uploader;

    public LogUploadTask(LogUploader uploader, byte mode) {
        this.mode = mode;
        this.uploader = uploader;
    }

    @Override
    public final void run() {
        int deviceType;
        switch (this.mode) {
            case 0: {
                LogUploader uploader = this.uploader;
                // Runs only when enabled. getAndSet lets the collection happen once while
                // sendInFlight stays true, and nothing here clears that flag, so later mode-0 runs
                // skip.
                if (uploader.enabled && !uploader.sendInFlight.getAndSet(true)) {
                    Context context = uploader.context;
                    String appId = uploader.appId;
                    int platform = uploader.platform;
                    double sampleRate = uploader.sampleRate;
                    long appVersion = uploader.appVersion;
                    Locale locale = Locale.getDefault();
                    // Platform 1 is not accepted: Diagnostics.fail runs and the throw ends the run
                    // before anything is merged. Other values are shifted down by 2 before
                    // PlatformCodes maps them.
                    if (platform == 1) {
                        Diagnostics.fail();
                        throw null;
                    }
                    int platformCode = PlatformCodes.toWireValue(platform - 2);
                    BaseWrapper builder = Settings3.newBuilder();
                    long sdkVersion = Build.VERSION.SDK_INT;
                    // Every setter below follows a copyOnWrite on the same builder; keep that
                    // pairing when adding fields.
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setSdkVersion(sdkVersion);
                    String model = Build.MODEL;
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setModel(model);
                    String language = locale.getLanguage();
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setLanguage(language);
                    String country = locale.getCountry();
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setCountry(country);
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setAppId(appId);
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setPlatform(platformCode);
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setClientType(3);
                    String packageName = context.getPackageName();
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setPackageName(packageName);
                    builder.copyOnWrite();
                    ((Settings3) builder.b).setAppVersion(appVersion);
                    // A positive rate is stored as its rounded inverse: 0.25 gives 4 and 0.3 gives
                    // round(3.33) = 3. A zero or negative rate leaves the period unset, which also
                    // avoids dividing by zero.
                    if (sampleRate > 0.0) {
                        long samplingPeriod = Math.round(1.0 / sampleRate);
                        builder.copyOnWrite();
                        ((Settings3) builder.b).setSamplingPeriod(samplingPeriod);
                    }
                    PackageManager packageManager = context.getPackageManager();
                    // If the package lookup throws, the version code stays unset and collection
                    // goes on.
                    try {
                        long versionCode = packageManager.getPackageInfo(context.getPackageName(), 0).versionCode;
                        builder.copyOnWrite();
                        ((Settings3) builder.b).setVersionCode(versionCode);
                    }
                    catch (Exception ignored) {
                    }
                    String uiModeService = "uimode";
                    // Features are checked in a fixed order and the first match wins, so a device
                    // reporting both automotive and watch gets 5. Without those features the
                    // UiModeManager decides: mode type 4 gives 6, and any other mode or a missing
                    // service gives 2. A RuntimeException leaves the device type unset.
                    try {
                        if (packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            deviceType = 5;
                        }
                        else if (packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            deviceType = 4;
                        }
                        else if (packageManager.hasSystemFeature("android.hardware.type.pc")) {
                            deviceType = 7;
                        }
                        else {
                            UiModeManager uiModeManager = (UiModeManager) context.getSystemService(uiModeService);
                            deviceType = uiModeManager == null || uiModeManager.getCurrentModeType() != 4 ? 2 : 6;
                        }
                        builder.copyOnWrite();
                        ((Settings3) builder.b).setDeviceType(deviceType);
                    }
                    catch (RuntimeException ignored) {
                    }
                    Settings3 info = (Settings3) builder.build();
                    // Merging under lock keeps this from interleaving with the batch snapshot
                    // taken in the other mode.
                    Object lock = uploader.lock;
                    synchronized (lock) {
                        uploader.pending.mergeFrom(info);
                    }
                }
                return;
            }
            default: {
                LogUploader uploader = this.uploader;
                BaseWrapper batchBuilder;
                // The pending message is frozen before it is handed to the new builder made from
                // defaultInstance. Both builders then share one immutable instance, and each later
                // edit to the batch goes through copyOnWrite first.
                synchronized (uploader.lock) {
                    BaseWrapper pending = uploader.pending;
                    BaseWrapper copy = (BaseWrapper) pending.defaultInstance.dynamicMethod(5, null);
                    boolean mutable = pending.b.isMutable();
                    ProtoBase2 message = pending.b;
                    if (mutable) {
                        SchemaRegistry.INSTANCE.schemaFor(message.getClass()).makeImmutable(message);
                        message.makeImmutable();
                        message = pending.b;
                    }
                    copy.b = message;
                    batchBuilder = (Settings3Builder) copy;
                }
                List records;
                // The records are copied, the queue is emptied and flushScheduled is reset in one
                // locked step. Records added after this point stay in the queue for a later run
                // and are neither lost nor sent twice.
                synchronized (uploader.queueLock) {
                    ArrayList queue = uploader.queue;
                    records = ImmutableList.copyOf(queue);
                    queue.clear();
                    uploader.flushScheduled = false;
                }
                int batchCount = 0;
                int size = records.size();
                for (int index = 0; index < size; ++index) {
                    LogRecord record = (LogRecord) records.get(index);
                    // A full batch is sent before the next event is added, then its events are
                    // cleared while the metadata stays. With maxBatchSize 3 and 7 records, the
                    // sends carry 3, 3 and then 1 event.
                    if (batchCount >= uploader.maxBatchSize) {
                        uploader.send((Settings3) batchBuilder.build());
                        batchBuilder.copyOnWrite();
                        ((Settings3) batchBuilder.b).clearEvents();
                        batchCount = 0;
                    }
                    BaseWrapper eventBuilder = LogEvent.newBuilder();
                    long timestamp = record.timestamp;
                    eventBuilder.copyOnWrite();
                    ((LogEvent) eventBuilder.b).setTimestamp(timestamp);
                    long elapsed = record.elapsed;
                    eventBuilder.copyOnWrite();
                    ((LogEvent) eventBuilder.b).setElapsed(elapsed);
                    long id = record.id;
                    eventBuilder.copyOnWrite();
                    ((LogEvent) eventBuilder.b).setId(id);
                    String message = record.message;
                    // A null message leaves the field unset.
                    if (message != null) {
                        eventBuilder.copyOnWrite();
                        ((LogEvent) eventBuilder.b).setMessage(message);
                    }
                    Throwable throwable = record.throwable;
                    // Records with a throwable get severity 3 and also carry the exception class
                    // and the stack trace; plain records get severity 2.
                    int severity = throwable == null ? 2 : 3;
                    eventBuilder.copyOnWrite();
                    ((LogEvent) eventBuilder.b).setSeverity(severity);
                    if (throwable != null) {
                        String exceptionClass = throwable.getClass().getName();
                        eventBuilder.copyOnWrite();
                        ((LogEvent) eventBuilder.b).setExceptionClass(exceptionClass);
                        String stackTrace;
                        // The stack trace is printed into a StringWriter. Both writers are closed
                        // on every path, and a failure while closing is attached as suppressed to
                        // the first error. An IOException gives an empty trace, so the event is
                        // still sent.
                        try {
                            StringWriter stringWriter = new StringWriter();
                            try {
                                PrintWriter printWriter = new PrintWriter(stringWriter);
                                try {
                                    throwable.printStackTrace(printWriter);
                                    stackTrace = stringWriter.toString();
                                }
                                catch (Throwable error) {
                                    try {
                                        printWriter.close();
                                    }
                                    catch (Throwable closeError) {
                                        error.addSuppressed(closeError);
                                    }
                                    throw error;
                                }
                                printWriter.close();
                            }
                            catch (Throwable error) {
                                try {
                                    stringWriter.close();
                                }
                                catch (Throwable closeError) {
                                    error.addSuppressed(closeError);
                                }
                                throw error;
                            }
                            stringWriter.close();
                        }
                        catch (IOException ignored) {
                            stackTrace = "";
                        }
                        eventBuilder.copyOnWrite();
                        ((LogEvent) eventBuilder.b).setStackTrace(stackTrace);
                    }
                    LogEvent logEvent = (LogEvent) eventBuilder.build();
                    batchBuilder.copyOnWrite();
                    ((Settings3) batchBuilder.b).addEvent(logEvent);
                    ++batchCount;
                }
                // Sends the last, partly filled batch; when the queue was empty nothing is sent.
                if (batchCount > 0) {
                    uploader.send((Settings3) batchBuilder.build());
                    batchBuilder.copyOnWrite();
                    ((Settings3) batchBuilder.b).clearEvents();
                }
            }
        }
    }
}
