/*
 * Serves one byte range from two sources split at a fixed offset: bytes before limit come from
 * upstream, and bytes at or past it come from fallbackSource. l() opens each source only for its
 * share of the range and records the start position. n() then reads upstream until that position
 * reaches limit and fills the rest of the same buffer from the fallback. zzd() closes both
 * sources, and zzc() returns the uri of the last open, null before any.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Map;

public final class RangedDataSource implements f06 {

    public final long limit;
    /**
     * An absolute stream position, not a count: l() sets it to the requested start and n()
     * advances it.
     */
    public long bytesRead;
    public final f06 fallbackSource;
    public Uri uri;
    public final UpstreamSource upstream;

    public RangedDataSource(UpstreamSource upstream, int limit, f06 fallbackSource) {
        this.upstream = upstream;
        this.limit = limit;
        this.fallbackSource = fallbackSource;
    }

    @Override
    public void t(ga6 transferListener) {
    }

    @Override
    public void zzd() throws CloseException {
        this.upstream.zzd();
        this.fallbackSource.zzd();
    }

    @Override
    public Map zzj() {
        return EmptyMaps.EMPTY;
    }

    @Override
    public Uri zzc() {
        return this.uri;
    }

    /**
     * With limit 100, position 80 and length 50, upstream opens (80, 20) and the fallback opens
     * (100, 30), while position 10 with length 20 stays below the limit and opens upstream only. A
     * length of -1 bounds upstream at the limit and passes -1 on to the fallback. A -1 from either
     * open makes the result -1.
     */
    @Override
    public long l(l26 dataSpec) throws ProtoBase {
        Uri uri = dataSpec.a;
        long length = dataSpec.d;
        this.uri = uri;
        long position = dataSpec.c;
        long upstreamOpened = 0;
        long fallbackOpened = 0;
        long limit = this.limit;
        // the part below the limit is read upstream, the part from the limit on from the fallback source
        l26 upstreamSpec;
        if (position >= limit) {
            upstreamSpec = null;
        } else {
            long upstreamLength = length == -1 ? (limit - position) : Math.min(length, limit - position);
            upstreamSpec = new l26(uri, position, upstreamLength);
        }
        l26 fallbackSpec;
        if (length == -1 || position + length > limit) {
            long start = Math.max(limit, position);
            long fallbackLength = length;
            if (length != -1) {
                fallbackLength = Math.min(length, position + length - this.limit);
            }
            fallbackSpec = new l26(uri, start, fallbackLength);
        } else {
            fallbackSpec = null;
        }
        if (upstreamSpec != null) {
            upstreamOpened = this.upstream.l(upstreamSpec);
        }
        if (fallbackSpec != null) {
            fallbackOpened = this.fallbackSource.l(fallbackSpec);
        }

        this.bytesRead = position;
        if (upstreamOpened != -1L && fallbackOpened != -1L) {
            return upstreamOpened + fallbackOpened;
        }

        return -1L;
    }

    @Override
    public int n(byte[] buffer, int offset, int length) throws IOException {
        int bytesRead = 0;
        long totalBytesRead = this.bytesRead;
        long limit = this.limit;
        if (totalBytesRead < limit) {
            // With bytesRead 90, limit 100 and length 32, upstream is asked for 10 bytes. If it
            // returns all 10, bytesRead reaches 100 and the fallback is asked for the other 22 at
            // offset+10, but a short upstream read ends the call below the limit.
            bytesRead = this.upstream.n(buffer, offset, (int) Math.min(((long) length), limit - totalBytesRead));
            totalBytesRead = this.bytesRead += (long) bytesRead;
        }

        if (totalBytesRead >= limit) {
            int fallbackRead = this.fallbackSource.n(buffer, offset + bytesRead, length - bytesRead);
            bytesRead += fallbackRead;
            this.bytesRead += (long) fallbackRead;

        }

        return bytesRead;
    }
}
