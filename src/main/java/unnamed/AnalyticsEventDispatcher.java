/*
 * Carries one player error and its event time to each AnalyticsListener that ListenerSet passes to
 * invoke. An eventType of 0 calls onPlayerError and any other value calls onPlayerErrorChanged, so
 * one class serves both notifications.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    public final byte eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, PlaybackException error, byte eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.error = error;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Only 0 has its own branch; every other value, not just 1, gives onPlayerErrorChanged.
        switch (this.eventType) {
            case 0:
                PlaybackException playbackException = this.error;
                AnalyticsListener analyticsListener = (AnalyticsListener) obj;
                analyticsListener.onPlayerError(this.eventTime, playbackException);
                return;
            default:
                PlaybackException playbackException2 = this.error;
                AnalyticsListener analyticsListener2 = (AnalyticsListener) obj;
                analyticsListener2.onPlayerErrorChanged(this.eventTime, playbackException2);
                return;
        }
    }
}
