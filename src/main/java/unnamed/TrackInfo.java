package unnamed;

import java.io.Serializable;

/** One entry of the music player's queue; streamUrl starts as url and is replaced when a link is resolved again. */
public final class TrackInfo implements Serializable {
    public final String id;
    public final String title;
    public final String subtitle;
    public final String url;
    public final String downloadUrl;
    public final String sourceUrl;
    public final long size;
    public final String fileId;
    public final String mimeType;
    public String streamUrl;

    public TrackInfo(String id, String title, String subtitle, String url, String downloadUrl, String sourceUrl,
                     long size, String fileId, String mimeType) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.downloadUrl = downloadUrl;
        this.sourceUrl = sourceUrl;
        this.size = size;
        this.fileId = fileId;
        this.mimeType = mimeType;
        this.streamUrl = url;
    }
}
