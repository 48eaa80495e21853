/*
 * Routes Android network callbacks to one of several unrelated receivers through a single
 * NetworkCallback subclass. The byte type chosen at construction decides how target is cast and
 * which action each event triggers, and a type with no branch for an event falls back to the
 * framework method. The generic constructor accepts any pairing of target and type, so a
 * mismatched pair fails with ClassCastException only when an event arrives.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.google.android.gms.ads.internal.client.zzba;
import com.startapp.sdk.ads.video.downloader.impl.d;
import com.startapp.sdk.internal.j;
import com.startapp.sdk.internal.ob;
import com.startapp.sdk.internal.w3;

import java.util.Objects;

import kotlin.Unit;

public final class TypedNetworkCallback extends ConnectivityManager.NetworkCallback {

    /**
     * Selects the branch in every callback; values 0 to 8 are handled, each by at least one of the
     * three event methods.
     */
    public final byte type;
    public final Object target;

    public TypedNetworkCallback(final Object target, final byte type) {
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onAvailable(final Network network) {
        switch (this.type) {
            case 1:
                // Posts the change to the main handler instead of acting on the callback's own
                // thread; on loss the same task is posted with false.
                CoroutineStarter.getMainHandler().post(new NetworkChangeTask(this, true, (byte) 0));
                return;
            case 3: {
                ob source = (ob) this.target;
                Iterable iterable;
                // Copies the collection while holding the source's lock, then iterates the copy
                // outside it, so each element's call runs without the lock held and without
                // touching the original.
                synchronized (source.b) {
                    iterable = CollectionUtil.toList(source.c);
                }
                for (d downloader : (Iterable<d>) iterable) {
                    downloader.a.K(Unit.INSTANCE);
                }
                return;
            }
            case 5:
                ((NetworkMonitor) this.target).connected.set(true);
                return;
            case 6: {
                final ConnectivityObserver listener = (ConnectivityObserver) this.target;
                AdConfigKey flag = AdConfigFlags.NETWORK_CALLBACK_ENABLED;
                // Both the available and the lost update are skipped while the
                // NETWORK_CALLBACK_ENABLED flag reads false.
                if ((Boolean) zzba.zzc().a(flag)) {
                    listener.setNetworkAvailable(true);
                }
                return;
            }
            case 7:
                ((ConnectivityWatcher) this.target).onConnectivityChanged(true);
                return;
            default:
                super.onAvailable(network);
        }
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        switch (this.type) {
            case 0: {
                Logger logger = Logger.get();
                String tag = NetworkStateTracker.TAG;
                Objects.toString(networkCapabilities);
                logger.debug();
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                // Ignores the reported capabilities and re-reads the state itself before storing
                // it; loss is handled the same way.
                tracker.setState(tracker.readState());
                return;
            }
            case 2: {
                int transport = w3.a(networkCapabilities);
                // The put here and the remove in onLost both lock the very object they modify,
                // keyed by the Network.
                synchronized (((j) this.target).c) {
                    ((j) this.target).c.put(network, transport);
                }
                return;
            }
            case 4:
                // The lock is the class object, so every NetworkCapabilityCache instance shares
                // one lock for this field; loss clears it to null under the same lock.
                synchronized (NetworkCapabilityCache.class) {
                    ((NetworkCapabilityCache) this.target).capabilities = networkCapabilities;
                }
                return;
            case 8: {
                ActiveNetworkHolder holder = (ActiveNetworkHolder) this.target;
                // Network and capabilities are replaced together under the holder's monitor, so
                // any code synchronizing on the holder sees them change as a pair.
                synchronized (holder) {
                    holder.network = network;
                    holder.capabilities = networkCapabilities;
                }
                return;
            }
            default:
                super.onCapabilitiesChanged(network, networkCapabilities);
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.type) {
            case 0: {
                Logger logger = Logger.get();
                String tag = NetworkStateTracker.TAG;
                logger.debug();
                NetworkStateTracker tracker = (NetworkStateTracker) this.target;
                tracker.setState(tracker.readState());
                return;
            }
            case 1:
                CoroutineStarter.getMainHandler().post(new NetworkChangeTask(this, false, (byte) 0));
                return;
            case 2:
                synchronized (((j) this.target).c) {
                    ((j) this.target).c.remove(network);
                }
                return;
            case 4:
                synchronized (NetworkCapabilityCache.class) {
                    ((NetworkCapabilityCache) this.target).capabilities = null;
                }
                return;
            case 5:
                ((NetworkMonitor) this.target).connected.set(false);
                return;
            case 6: {
                final ConnectivityObserver listener = (ConnectivityObserver) this.target;
                AdConfigKey flag = AdConfigFlags.NETWORK_CALLBACK_ENABLED;
                if ((Boolean) zzba.zzc().a(flag)) {
                    listener.setNetworkAvailable(false);
                }
                return;
            }
            case 7:
                ((ConnectivityWatcher) this.target).onConnectivityChanged(false);
                return;
            case 8: {
                ActiveNetworkHolder holder = (ActiveNetworkHolder) this.target;
                synchronized (holder) {
                    // Clears only when the lost network is the one recorded, so losing some other
                    // network leaves the current entry intact.
                    if (network.equals(holder.network)) {
                        holder.network = null;
                        holder.capabilities = null;
                        return;
                    }
                }
                return;
            }
            default:
                super.onLost(network);
        }
    }

    /**
     * Each typed constructor fixes the type byte to 5, 6 or 7 and throws NullPointerException for
     * a null target.
     */
    public TypedNetworkCallback(final NetworkMonitor monitor) {
        super();
        this.type = (byte) 5;
        this.target = Objects.requireNonNull(monitor);
    }

    public TypedNetworkCallback(final ConnectivityObserver observer) {
        super();
        this.type = (byte) 6;
        this.target = Objects.requireNonNull(observer);
    }

    public TypedNetworkCallback(final ConnectivityWatcher watcher) {
        super();
        this.type = (byte) 7;
        this.target = Objects.requireNonNull(watcher);
    }
}
