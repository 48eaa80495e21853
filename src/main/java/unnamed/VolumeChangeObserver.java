/*
 * Content observer that reacts to change notifications by queuing a volume check on its own
 * single-thread executor. The audio manager is looked up from the context once, at construction. A
 * pending flag keeps queued checks to one at a time, and lastVolume starts at -1.
 */
package unnamed;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

public final class VolumeChangeObserver extends ContentObserver {
    public final Handler handler;
    public final Context context;
    public final AudioManager audioManager;
    public final VolumeCallback callback;
    public final AtomicReference lastVolume;
    public final AtomicBoolean pending;
    public final ExecutorService executor;

    public VolumeChangeObserver(Handler handler, Context context, VolumeCallback callback) {
        super(handler);
        // Atomic holders, so onChange and work running on the executor can share this state
        // without locks.
        this.lastVolume = new AtomicReference(Float.valueOf(-1.0F));
        this.pending = new AtomicBoolean(false);
        this.handler = handler;
        this.context = context;
        this.audioManager = (AudioManager)context.getSystemService("audio");
        // A single worker runs checks one at a time in submission order, off the handler's thread.
        this.executor = Executors.newSingleThreadExecutor();
        this.callback = callback;
    }

    /**
     * selfChange is ignored; every notification takes the same path.
     */
    public final void onChange(boolean selfChange) {
        // Only one check is queued at a time.
        if (!this.pending.getAndSet(true)) {
            VolumeChangeTask task = new VolumeChangeTask(this, (byte)9);
            this.executor.submit(task);
        }
    }
}
