/*
 * Coroutine block that shows download progress on an UploadActivity. With a non-negative
 * percentage it makes the progress bar determinate and writes the percent plus downloaded and
 * total sizes. With a negative one it switches the bar to indeterminate and shows only the
 * downloaded size. It updates Android views, which must be done on the main thread.
 */
package unnamed;

import com.ixtafen.ravenlink.ui.UploadActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class UploadProgressJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int progress;
    public final UploadActivity activity;
    public final long downloadedBytes;
    public final long totalBytes;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies the captured values into a new job bound to the given continuation.
        return new UploadProgressJob(this.progress, this.activity, this.downloadedBytes, this.totalBytes, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Runs the body directly on a fresh copy; invokeSuspend never suspends, so its return
        // value is discarded and Unit is returned.
        UploadProgressJob job = (UploadProgressJob) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        AndroidUtils.throwIfFailure($result);
        UploadActivity activity = this.activity;
        UploadBinding binding = activity.binding;
        long downloaded = this.downloadedBytes;
        int progress = this.progress;
        // Example: progress 42 produces a status starting "Mengunduh ke HP: 42% (" followed by the
        // two sizes from formatFileSize separated by " / ".
        if (progress >= 0) {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.progressBar.setIndeterminate(false);
            // binding is re-read from the activity and checked before each view call; a null
            // binding throws UninitializedPropertyAccessException naming binding.
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.progressBar.setProgress(progress);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.statusText.setText("Mengunduh ke HP: " + progress + "% (" + UploadActivity.formatFileSize(downloaded) + " / " + UploadActivity.formatFileSize(this.totalBytes) + ")");
        } else {
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // For negative progress the bar is set indeterminate, and totalBytes is not shown.
            binding.progressBar.setIndeterminate(true);
            binding = activity.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.statusText.setText("Mengunduh ke HP: ".concat(UploadActivity.formatFileSize(downloaded)));
        }

        return Unit.INSTANCE;
    }

    public UploadProgressJob(int progress, UploadActivity activity, long downloadedBytes, long totalBytes, Continuation continuation) {
        super(2, continuation);
        this.progress = progress;
        this.activity = activity;
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
    }
}
