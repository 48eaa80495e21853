/*
 * Continuations in a config load pipeline, chosen by type. Type 0 takes a fetched config response,
 * rejects an invalid response by reporting 20103 and throwing LoadException(1), and otherwise
 * writes its entries into the shared store under the store's lock and starts the next source load. Any
 * other type takes a failure and either switches to the fallback load or returns a failed future
 * with the same throwable.
 */
package unnamed;

import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.util.List;

public final class ResultChain implements AsyncFunction {
    public final byte type;
    public final LoadPipeline owner;

    public ResultChain(LoadPipeline loadPipeline, byte b) {
        this.type = b;
        this.owner = loadPipeline;
    }

    @Override // unnamed.ResultTransformer
    public final ListenableFuture apply(Object obj) {
        List entries;
        ListenableFuture future;
        LoadStep step;
        switch (this.type) {
            case 0:
                ConfigResponse response = (ConfigResponse) obj;
                // A response that fails validation is rejected before its entries reach the store.
                if (!this.owner.validator.isValid(response)) {
                    this.owner.errorReporter.report(20103);
                    throw new LoadException(1);
                }
                // A null response that passes skips the write.
                if (response != null) {
                    ConfigStore store = this.owner.store;
                    entries = response.entries();
                    Object lock = store.lock;
                    // prepareWrite and setEntries both run under store.lock, so other code
                    // synchronizing on the same lock never sees one step without the other.
                    synchronized (lock) {
                        BaseWrapper baseWrapper = store.builder;
                        baseWrapper.c();
                        ((Settings3) baseWrapper.b).setEntries((r56) entries);
                    }
                }
                LoadPipeline pipeline = this.owner;
                future = pipeline.source.load();
                step = new LoadStep(pipeline, (byte) 0);
                break;
            default:
                Throwable th = (Throwable) obj;
                // On failure, try the fallback source when enabled; otherwise propagate the error.
                if (this.owner.useFallback) {
                    LoadPipeline pipeline2 = this.owner;
                    future = pipeline2.source.loadFallback();
                    step = new LoadStep(pipeline2, (byte) 1);
                    break;
                } else {
                    return Futures.immediateFailedFuture(th);
                }
        }
        // Both branches end here: the new future is passed through a LoadStep tagged 0 after a
        // primary load or 1 after a fallback load.
        return Futures.transformAsync(future, step, MoreExecutors.directExecutor());
    }
}
