/*
 * Tracks exponential backoff for retries. Each backoff() call schedules the next attempt a
 * jittered delay from now and then doubles the interval up to maxInterval. reset() returns to the
 * initial interval with no attempts counted. shouldBackOff() turns true once enough attempts have
 * been counted and the interval has reached its cap. Every method locks the instance, so the
 * interval, count and next attempt time change together across threads.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zzba;

import java.util.Random;

public final class BackoffTimer {
    public final long maxInterval;
    public final BackoffLogger logger;
    /**
     * Lower bound on the attempt count that shouldBackOff requires; a configured flag can raise it
     * but never lower it.
     */
    public long minSamples;
    public long attemptCount;
    public long currentInterval;
    public final long initialInterval;
    public final Random random;
    public long nextAttemptTime;
    public final Clock clock;

    public BackoffTimer(long initialInterval, long maxInterval, Clock clock, BackoffLogger logger) {
        this.minSamples = 5L;
        this.nextAttemptTime = 0L;
        this.random = new Random();
        this.initialInterval = initialInterval;
        this.maxInterval = maxInterval;
        this.logger = logger;
        this.attemptCount = 0L;
        this.clock = clock;
        this.reset();
    }

    public final synchronized void reset() {
        this.currentInterval = this.initialInterval;
        this.attemptCount = 0L;
        this.nextAttemptTime = 0L;
    }

    // Current interval with a random jitter of up to 20% either way.
    public final synchronized long nextInterval() {
        // Example: with currentInterval 1000 the jitter is 200, lower is 800 and the span is 1200
        // - 800 + 1 = 401, so the result lies in 800..1200 inclusive, because nextDouble is below
        // 1.
        double current = (double)this.currentInterval;
        double jitter = 0.2D * current;
        long lower = (long)(current - jitter);
        double fraction = this.random.nextDouble();
        return lower + (long)(fraction * (double)((long)(current + jitter) - lower + 1L));
    }

    public final synchronized void backoff() {
        long interval = this.nextInterval();
        // Throws NullPointerException if clock is null; the time itself comes from
        // System.currentTimeMillis.
        this.clock.getClass();
        // The delay uses the jittered interval from before the doubling below.
        this.nextAttemptTime = System.currentTimeMillis() + interval;
        double current = (double)this.currentInterval;
        // Doubling goes through double and is capped, e.g. 1000, 2000, 4000, then maxInterval once
        // that is smaller.
        this.currentInterval = Math.min((long)(current + current), this.maxInterval);
        ++this.attemptCount;
        // When the flag is on, the log gets the already incremented count and the already doubled
        // interval.
        if ((Boolean)zzba.zzc().a(AdConfigFlags.BACKOFF_LOG_ENABLED)) {
            BackoffLogger backoffLogger = this.logger;
            long now = System.currentTimeMillis();
            backoffLogger.logBackoff(now, this.attemptCount, this.currentInterval, this.minSamples, this.maxInterval);
        }
    }

    public final boolean shouldBackOff() {
        synchronized(this) {
            // A negative configured value disables backing off, so the method returns false.
            if ((Integer)zzba.zzc().a(AdConfigFlags.BACKOFF_MIN_SAMPLES) >= 0) {
                // Example: minSamples 5 and flag 3 give a threshold of 5, so it needs at least 6
                // attempts and an interval at maxInterval.
                if (this.attemptCount > Math.max(this.minSamples, ((Integer)zzba.zzc().a(AdConfigFlags.BACKOFF_MIN_SAMPLES)).intValue()) && this.currentInterval >= this.maxInterval) {
                    return true;
                }
            }

            return false;
        }
    }
}
