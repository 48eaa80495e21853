/*
 * Checked exception carrying the failed write's error code, the format in use, and a flag telling
 * callers whether a retry is possible.
 */
package unnamed;

import androidx.media3.common.Format;

/*
 * Exception indicating that an AudioTrack write operation failed.
 */
public final class AudioWriteException extends Exception {
    public final boolean retryable;
    public final int errorCode;
    public final Format format;

    public AudioWriteException(int errorCode, Format format, boolean retryable) {
        // The message embeds the code; for example errorCode 5 gives "AudioTrack write failed: 5".
        super("AudioTrack write failed: " + errorCode);
        this.retryable = retryable;
        this.errorCode = errorCode;
        this.format = format;
    }
}
