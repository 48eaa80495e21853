/*
 * Sits between incoming ad events and two optional receivers: most callbacks go on unchanged to
 * the listener set by setListener, while load-error callbacks go to the LoadResultReporter set by
 * setReporter. Every method is synchronized on this proxy, so forwarding never overlaps with
 * replacing either receiver. When a receiver is still null, its events are dropped. The reporter's
 * reported flag is checked and set under the reporter's own lock, so only the first of
 * onLoadErrorMessage and onLoadError reports; onLoadErrorCode and zzj do not look at that flag.
 */
package unnamed;

import com.google.android.gms.ads.internal.client.zze;

public final class AdListenerProxy extends AdListenerBase implements AdEventSink {
    /**
     * Null until setListener runs, and setListener may replace it or set it back to null at any
     * time; several methods read it through its AdEventListener type.
     */
    public FullAdEventListener listener;
    /**
     * Only the three load-error callbacks and zzj read this receiver.
     */
    public LoadResultReporter errorReporter;

    @Override
    public final synchronized void onAdFailure(zze zzeVar) {
        FullAdEventListener fullAdEventListener = this.listener;
        // Events that arrive while no listener is set are lost, not kept for a later listener.
        if (fullAdEventListener != null) {
            fullAdEventListener.onAdFailure(zzeVar);
        }
    }

    @Override
    public final synchronized void onAppEvent(String str, String str2) {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.onAppEvent(str, str2);
        }
    }

    @Override
    public final synchronized void onCustomEvent(AdAssetInfo adAssetInfo, String str) {
    }

    @Override
    public final synchronized void onLoadErrorMessage(int i, String str) {
        LoadResultReporter reporter = this.errorReporter;
        if (reporter != null) {
            // Locking the reporter as well as this proxy makes the test and set of reported one
            // step against other code locking the same reporter, such as onLoadError.
            synchronized (reporter) {
                if (!reporter.reported) {
                    reporter.reported = true;
                    if (str == null) {
                        // Without a message, one is derived from the code and the ad format of the
                        // reporter's params, which must be a RequestParams or the cast throws.
                        str = ErrorMessages.describe(i, ((RequestParams) reporter.params).adFormat);
                    }
                    // The code and message are wrapped in a zze, with the string undefined as its
                    // third argument, before being reported.
                    reporter.reportError(new zze(i, str, "undefined", null, null));
                }
            }
        }
    }

    @Override
    public final synchronized void onReward(RewardInfo rewardInfo) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onReward(rewardInfo);
        }
    }

    @Override
    public final synchronized void setReporter(LoadResultReporter reporter) {
        // The reported flag belongs to the reporter, so a new reporter starts with whatever flag
        // it already carries, not with this proxy's history.
        this.errorReporter = reporter;
    }

    @Override
    public final synchronized void onLoadErrorCode(int i) {
        LoadResultReporter reporter = this.errorReporter;
        if (reporter != null) {
            // Passes the code on without checking or setting reported, so it can run any number of
            // times per reporter.
            reporter.reportCode(i);
        }
    }

    public final synchronized void setListener(FullAdEventListener fullAdEventListener) {
        this.listener = fullAdEventListener;
    }

    @Override
    public final synchronized void onRewardDetails(RewardDetails rewardDetails) {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.onRewardDetails(rewardDetails);
        }
    }

    @Override
    public final synchronized void onLoadError(zze zzeVar) {
        LoadResultReporter reporter = this.errorReporter;
        if (reporter != null) {
            synchronized (reporter) {
                // Same first-report-wins rule: once either error method has reported, later errors
                // on this reporter are ignored.
                if (!reporter.reported) {
                    reporter.reported = true;
                    reporter.reportError(zzeVar);
                }
            }
        }
    }

    @Override
    public final synchronized void zze() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zze();
        }
    }

    @Override
    public final synchronized void zzf() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzf();
        }
    }

    @Override
    public final synchronized void zzh() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzh();
        }
    }

    @Override
    public final synchronized void zzi() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzi();
        }
    }

    @Override
    public final synchronized void zzj() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzj();
        }
        // After forwarding, zzc(null) is called on the reporter's result under the reporter's
        // lock, whether or not an error was reported before; result must be a SettableResult.
        LoadResultReporter reporter = this.errorReporter;
        if (reporter != null) {
            synchronized (reporter) {
                ((SettableResult) reporter.result).zzc(null);
            }
        }
    }

    @Override
    public final synchronized void zzk() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.zzk();
        }
    }

    @Override
    public final synchronized void zzn() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.zzn();
        }
    }

    @Override
    public final synchronized void zzo() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.zzo();
        }
    }

    @Override
    public final synchronized void zzq() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzq();
        }
    }

    @Override
    public final synchronized void zzs(int i) {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzs(i);
        }
    }

    @Override
    public final synchronized void zzt() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.zzt();
        }
    }

    @Override
    public final synchronized void zzu() {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzu();
        }
    }

    @Override
    public final synchronized void zzv(String str) {
        FullAdEventListener fullAdEventListener = this.listener;
        if (fullAdEventListener != null) {
            fullAdEventListener.zzv(str);
        }
    }

    @Override
    public final synchronized void zzz() {
        AdEventListener adEventListener = this.listener;
        if (adEventListener != null) {
            adEventListener.zzz();
        }
    }
}
