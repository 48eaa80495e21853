/*
 * Opens a selected drive file from either the main screen or the search screen, choosing a music
 * player, a short-video player, an image viewer or a download from the flags stored at
 * construction. The flags are checked in the order music, short, image, so if several are true the
 * first wins, and the download runs only when all three are false. An actionType of 0 casts the
 * activity to MainActivity; any other value falls through to the search branch and casts it to
 * SearchActivity, so the activity passed must match. Both branches start the target activity with
 * the file's id, name and URLs as intent extras.
 */
package unnamed;

import android.content.Intent;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.ui.ImageViewerActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.MusicPlayerActivity;
import com.ixtafen.ravenlink.ui.SearchActivity;
import com.ixtafen.ravenlink.ui.ShortsPlayerActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class DriveFileOpener implements ZeroArgFunction {
    public final byte actionType;
    public final boolean isMusic;
    public final AppCompatActivity activity;
    public final DriveFile file;
    public final boolean isShort;
    public final boolean isImage;

    public DriveFileOpener(boolean isMusic, AppCompatActivity activity, DriveFile file, boolean isShort, boolean isImage, byte actionType) {
        this.actionType = actionType;
        this.isMusic = isMusic;
        this.activity = activity;
        this.file = file;
        this.isShort = isShort;
        this.isImage = isImage;
    }

    @Override
    public final Object invoke() {
        byte actionType = this.actionType;
        boolean isImage = this.isImage;
        boolean isShort = this.isShort;
        DriveFile file = this.file;
        AppCompatActivity activity = this.activity;
        boolean isMusic = this.isMusic;
        Unit unit = Unit.INSTANCE;
        switch (actionType) {
            case 0: {
                MainActivity mainActivity = (MainActivity) activity;
                // Feed playback is paused before the music player starts; a null feed adapter just
                // skips this.
                if (isMusic) {
                    PostFeedAdapter feedAdapter = (PostFeedAdapter) mainActivity.feedAdapter;
                    if (feedAdapter != null) {
                        feedAdapter.pausePlayback();
                    }
                    CommentFileAdapter adapter = mainActivity.fileAdapter;
                    List items = adapter != null ? adapter.items : null;
                    // With no file adapter or no items, the candidate list is empty and the
                    // playlist falls back to the selected file alone.
                    List files = items == null ? Collections.emptyList() : items;
                    Set<String> audioExtensions = PlaybackController.audioExtensions;
                    ArrayList audioFiles = new ArrayList();
                    for (Object candidate : files) {
                        if (PlaybackController.isAudioFile((DriveFile) candidate)) {
                            audioFiles.add(candidate);
                        }
                    }
                    ArrayList trackItems = new ArrayList();
                    Pair playlist;
                    // Example: no audio files in the list gives a one-track playlist of the
                    // selected file, starting at 0.
                    if (audioFiles.isEmpty()) {
                        trackItems.add(PlaybackController.toItem(file));
                        playlist = new Pair(trackItems, 0);
                    } else {
                        int size = audioFiles.size();
                        int matchIndex = -1;
                        int index = 0;
                        int position = 0;
                        // Each audio file becomes a track in list order, and the position whose id
                        // equals the selected file's id becomes the start index; if several match,
                        // the last one wins. Example: audio files a, b, c with b selected give
                        // tracks [a, b, c] and start index 1.
                        while (position < size) {
                            Object element = audioFiles.get(position);
                            position++;
                            int nextIndex = index + 1;
                            // index only turns negative after an int overflow, which then throws
                            // rather than storing a negative start index.
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            DriveFile track = (DriveFile) element;
                            trackItems.add(PlaybackController.toItem(track));
                            if (Intrinsics.areEqual(track.getId(), file.getId())) {
                                matchIndex = index;
                            }
                            index = nextIndex;
                        }
                        // The selected file is not among the listed audio files, so it is put first.
                        if (matchIndex == -1) {
                            trackItems.add(0, PlaybackController.toItem(file));
                            // Example: selected x with audio files a, b gives [x, a, b] and start
                            // index 0.
                            matchIndex = 0;
                        }
                        playlist = new Pair(trackItems, matchIndex);
                    }
                    ArrayList tracks = (ArrayList) playlist.getFirst();
                    int startIndex = ((Number) playlist.getSecond()).intValue();
                    // The extra keys used here are the same ones the search branch uses for its
                    // one-track playlist.
                    Intent intent = new Intent(mainActivity, MusicPlayerActivity.class);
                    intent.putExtra("EXTRA_TRACKS", tracks);
                    intent.putExtra("EXTRA_START_INDEX", startIndex);
                    mainActivity.startActivity(intent);
                } else if (isShort) {
                    Set<String> audioExtensions = PlaybackController.audioExtensions;
                    // The short plays from the stream URL built by PlaybackController, while the
                    // source URL and id are passed unchanged.
                    String videoUrl = PlaybackController.getStreamUrl(file);
                    Intent intent = new Intent(mainActivity, ShortsPlayerActivity.class);
                    intent.putExtra("EXTRA_VIDEO_URL", videoUrl);
                    intent.putExtra("EXTRA_TITLE", file.getName());
                    intent.putExtra("EXTRA_SOURCE_URL", file.getSourceUrl());
                    intent.putExtra("EXTRA_FILE_ID", file.getId());
                    mainActivity.startActivity(intent);
                } else if (isImage) {
                    String imageUrl = !StringChecksKt.startsWith(file.getStoredFilename(), "http://", true) && !StringChecksKt.startsWith(file.getStoredFilename(), "https://", true) ? "/api/drive/files/" + file.getId() + "/view" : file.getStoredFilename();
                    Intent intent = new Intent(mainActivity, ImageViewerActivity.class);
                    intent.putExtra("EXTRA_IMAGE_URL", imageUrl);
                    intent.putExtra("EXTRA_TITLE", file.getName());
                    intent.putExtra("EXTRA_FILE_ID", file.getId());
                    mainActivity.startActivity(intent);
                } else {
                    ApiClient apiClient = mainActivity.apiClient;
                    // An unset apiClient throws an uninitialized-property exception instead of
                    // returning.
                    if (apiClient == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("apiClient");
                        throw null;
                    }
                    String downloadUrl = apiClient.toAbsoluteUrl("/api/drive/files/" + file.getId() + "/download");
                    // A null or empty absolute URL shows a short toast and starts no download;
                    // otherwise the result of enqueueDownload is returned in place of Unit.
                    if (downloadUrl != null && downloadUrl.length() != 0) {
                        return ShareLinkHelper.enqueueDownload(mainActivity, downloadUrl, file.getName(), "Mengunduh berkas dari Raven Link");
                    }
                    Toast.makeText(mainActivity, "URL file tidak valid", Toast.LENGTH_SHORT).show();
                    return unit;
                }
                return unit;
            }
        }
        // Reached for every actionType other than 0.
        SearchActivity searchActivity = (SearchActivity) activity;
        if (isMusic) {
            Set<String> audioExtensions = PlaybackController.audioExtensions;
            // Unlike on the main screen, no other files are gathered and no playback is paused:
            // the playlist is just the selected file, starting at 0.
            TrackInfo trackInfo = PlaybackController.toItem(file);
            ArrayList<TrackInfo> arrayList = new ArrayList<TrackInfo>(Arrays.asList(trackInfo));
            Intent intent = new Intent(searchActivity, MusicPlayerActivity.class);
            intent.putExtra("EXTRA_TRACKS", arrayList);
            intent.putExtra("EXTRA_START_INDEX", 0);
            searchActivity.startActivity(intent);
        } else if (isShort) {
            Set<String> audioExtensions = PlaybackController.audioExtensions;
            String videoUrl = PlaybackController.getStreamUrl(file);
            Intent intent = new Intent(searchActivity, ShortsPlayerActivity.class);
            intent.putExtra("EXTRA_VIDEO_URL", videoUrl);
            intent.putExtra("EXTRA_TITLE", file.getName());
            intent.putExtra("EXTRA_SOURCE_URL", file.getSourceUrl());
            intent.putExtra("EXTRA_FILE_ID", file.getId());
            searchActivity.startActivity(intent);
        } else if (isImage) {
            // Same URL rule as on the main screen.
            String imageUrl = !StringChecksKt.startsWith(file.getStoredFilename(), "http://", true) && !StringChecksKt.startsWith(file.getStoredFilename(), "https://", true) ? "/api/drive/files/" + file.getId() + "/view" : file.getStoredFilename();
            Intent intent = new Intent(searchActivity, ImageViewerActivity.class);
            intent.putExtra("EXTRA_IMAGE_URL", imageUrl);
            intent.putExtra("EXTRA_TITLE", file.getName());
            intent.putExtra("EXTRA_FILE_ID", file.getId());
            searchActivity.startActivity(intent);
        } else {
            ApiClient apiClient = searchActivity.apiClient;
            if (apiClient != null) {
                String downloadUrl = apiClient.toAbsoluteUrl("/api/drive/files/" + file.getId() + "/download");
                // Here an empty download URL is skipped silently, with no toast, and the
                // enqueueDownload result is dropped, so this path always returns Unit.
                if (downloadUrl != null && downloadUrl.length() != 0) {
                    ShareLinkHelper.enqueueDownload(searchActivity, downloadUrl, file.getName(), "Mengunduh berkas dari Raven Link");
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("apiClient");
                throw null;
            }
        }
        return unit;
    }
}
