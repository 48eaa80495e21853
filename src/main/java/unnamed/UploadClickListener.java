/*
 * Handles every click on the upload screen through one listener, with the action byte picking the
 * job. 0 downloads the resolved media, 1 opens a preview, 2 and 6 start the thumbnail and file
 * pickers, and 3 restores the automatic thumbnail. 4 closes the screen, 5 publishes, 7 pastes from
 * the clipboard, and any other value starts link extraction. Each branch reads its inputs from the
 * UploadActivity: the binding, the extracted media, the selections and the preferences. It checks
 * them and shows a toast on failure. Otherwise it updates the progress and status views, disables
 * the button that was tapped, and starts a coroutine in the activity's lifecycle scope with the
 * values it gathered.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia;
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo;
import com.ixtafen.ravenlink.ui.ImageViewerActivity;
import com.ixtafen.ravenlink.ui.MusicPlayerActivity;
import com.ixtafen.ravenlink.ui.ShortsPlayerActivity;
import com.ixtafen.ravenlink.ui.UploadActivity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class UploadClickListener implements View.OnClickListener {

    /**
     * Chooses the onClick branch and is fixed at construction, so each button gets its own
     * instance. Any value from 8 upward, and any negative value, falls to the extraction branch.
     */
    public final byte action;
    /**
     * Holds every field and view this listener reads or changes. The listener keeps no state of
     * its own beyond action.
     */
    public final UploadActivity activity;

    public UploadClickListener(UploadActivity activity, byte action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                // URL, file name and MIME type come from the activity's resolve methods at tap
                // time. They therefore follow the current selection, not values cached here.
                String sourceUrl = uploadActivity.resolveSourceUrl();
                String fileName = uploadActivity.resolveFileName();
                String mimeType = uploadActivity.resolveMimeType();
                ExtractedMedia extractedMedia = uploadActivity.extractedMedia;
                // Headers for the download. When nothing has been extracted, the map is empty.
                // Otherwise the selected child's headers are used, or the parent's headers when
                // the child has none or the index is out of range.
                Map activeHeaders;
                if (extractedMedia == null) {
                    activeHeaders = Collections.emptyMap();
                } else {
                    int childIndex = uploadActivity.selectedChildIndex;
                    // The bounds check keeps an unset or stale index from throwing. For example,
                    // -1, or 3 with only 3 children, both fall back to the parent's headers. With
                    // index 1 of 3 children, child 1's headers are used unless that map is empty.
                    if (childIndex >= 0 && childIndex < extractedMedia.getChildren().size()) {
                        MediaItemInfo mediaItemInfo = extractedMedia.getChildren().get(uploadActivity.selectedChildIndex);
                        activeHeaders = mediaItemInfo.getHeaders().isEmpty() ? extractedMedia.getHeaders() : mediaItemInfo.getHeaders();
                    } else {
                        activeHeaders = extractedMedia.getHeaders();
                    }
                }
                // A blank URL stops here before any view changes, so the progress bar and the
                // button stay as they were.
                if (StringUtils.isBlank(sourceUrl)) {
                    Toast.makeText(uploadActivity, "Tidak ada tautan media yang dapat diunduh", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    // binding is read again and null-checked before every view access.
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached.
                    UploadBinding binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Shows the bar (0 is View.VISIBLE) in determinate mode, reset to 0. The other
                    // download branches leave it indeterminate.
                    binding.progressBar.setVisibility(View.VISIBLE);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressBar.setIndeterminate(false);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.progressBar.setProgress(0);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.statusText.setText("Mengunduh ke perangkat...");
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The button is disabled before the launch so repeated taps cannot start a
                    // second download. Nothing in this listener turns it back on.
                    binding.downloadButton.setEnabled(false);
                    // fileName, sourceUrl, mimeType and the chosen headers are captured now. Later
                    // edits on the screen do not reach the running download.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(uploadActivity), null, new DownloadCoroutine(fileName, uploadActivity, sourceUrl, mimeType, activeHeaders, null), 3);
                    break;
                }
            }
            case 1: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                // The preview uses the same resolved URL, name and MIME type as the download
                // branch, but no headers.
                String sourceUrl = uploadActivity.resolveSourceUrl();
                String fileName = uploadActivity.resolveFileName();
                String mimeType = uploadActivity.resolveMimeType();
                // A blank URL only shows a toast, and nothing is opened.
                if (StringUtils.isBlank(sourceUrl)) {
                    Toast.makeText(uploadActivity, "Tautan media belum tersedia", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    Set<String> audioExtensions = PlaybackController.audioExtensions;
                    boolean isAudio = PlaybackController.isAudio(fileName, mimeType);
                    if (!isAudio) {
                        isAudio = PlaybackController.isAudio(StringUtils.substringBefore(sourceUrl, "?"), mimeType);
                    }
                    boolean isVideo = false;
                    // Video is considered only when audio did not match. Any one of these makes it
                    // video: a MIME type starting with "video/", a URL ending in .mp4 or .m3u8, or
                    // a file name ending in .mp4.
                    if (!isAudio) {
                        if (!(mimeType != null && StringChecksKt.startsWith(mimeType, "video/", false)) && !StringChecksKt.endsWith(sourceUrl, ".mp4", true) && !StringChecksKt.endsWith(sourceUrl, ".m3u8", true) && !StringChecksKt.endsWith(fileName, ".mp4", true)) {
                            ExtractedMedia extractedMedia = uploadActivity.extractedMedia;
                            // The streamable flag is the last test and needs extracted media. When
                            // there is none, an unrecognised URL falls through to the image
                            // viewer.
                            if (extractedMedia != null && extractedMedia.isStreamable()) {
                                isVideo = true;
                            }
                        } else {
                            isVideo = true;
                        }
                    }
                    // Audio has priority over video, and anything matching neither opens
                    // ImageViewerActivity.
                    if (isAudio) {
                        // The id comes from the URL's hashCode with the "preview_" prefix, so the
                        // same URL always gets the same id.
                        String trackId = "preview_" + sourceUrl.hashCode();
                        // A blank file name, a missing rule name and a null MIME type each fall
                        // back to a fixed value, with "audio/mpeg" for the type. The track
                        // therefore never has an empty title or a null type.
                        String title = StringUtils.isBlank(fileName) ? "Preview Audio" : fileName;
                        ExtractedMedia extractedMedia = uploadActivity.extractedMedia;
                        String ruleName = extractedMedia != null ? extractedMedia.getRuleName() : null;
                        if (ruleName == null) {
                            ruleName = "Raven Link Audio";
                        }
                        String trackMimeType = mimeType == null ? "audio/mpeg" : mimeType;
                        // Builds a list with one track and gives sourceUrl to TrackInfo in two
                        // places.
                        ArrayList arrayList = new ArrayList(Arrays.asList(new TrackInfo[]{
                            new TrackInfo(trackId, title, ruleName, sourceUrl, sourceUrl, null, 0L, null, trackMimeType)
                        }));
                        Intent intent = new Intent(uploadActivity, (Class<?>) MusicPlayerActivity.class);
                        // The declared type is ArrayList, so this resolves to Intent's
                        // Serializable putExtra overload. Start index 0 selects that single track.
                        intent.putExtra("EXTRA_TRACKS", arrayList);
                        intent.putExtra("EXTRA_START_INDEX", 0);
                        uploadActivity.startActivity(intent);
                        break;
                    } else if (isVideo) {
                        // The video and image viewers receive only the URL and the file name as
                        // the title. Here the name may be blank, because no fallback is applied.
                        Intent intent = new Intent(uploadActivity, (Class<?>) ShortsPlayerActivity.class);
                        intent.putExtra("EXTRA_VIDEO_URL", sourceUrl);
                        intent.putExtra("EXTRA_TITLE", fileName);
                        uploadActivity.startActivity(intent);
                        break;
                    } else {
                        Intent intent = new Intent(uploadActivity, (Class<?>) ImageViewerActivity.class);
                        intent.putExtra("EXTRA_IMAGE_URL", sourceUrl);
                        intent.putExtra("EXTRA_TITLE", fileName);
                        uploadActivity.startActivity(intent);
                        break;
                    }
                }
            }
            case 2: {
                UploadActivity uploadActivity = this.activity;
                uploadActivity.pickThumbnailLauncher.launch(new String[]{"image/*"});
                break;
            }
            case 3: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                // Clearing customThumbnailUri drops the thumbnail the user picked. The remove
                // button is then hidden (8 is View.GONE) because there is nothing left to remove.
                uploadActivity.customThumbnailUri = null;
                UploadBinding binding = uploadActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.removeThumbnailButton.setVisibility(View.GONE);
                // The automatic thumbnail is chosen in this order: the temp file if it still
                // exists on disk, then a non-empty thumbnailUrl, then the ic_shorts drawable.
                File file = uploadActivity.tempFile;
                if (file != null && file.exists()) {
                    // Builds a Glide request from tempFile and hands it thumbnailView through C.
                    RequestBuilder request = Glide.with(uploadActivity).load(uploadActivity.tempFile).centerCrop();
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    request.into(binding.thumbnailView);
                } else {
                    String thumbnailUrl = uploadActivity.thumbnailUrl;
                    // An empty string is treated like null, so the drawable is set directly and no
                    // Glide request is made.
                    if (thumbnailUrl == null || thumbnailUrl.length() == 0) {
                        binding = uploadActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.thumbnailView.setImageResource(R.drawable.ic_shorts);
                    } else {
                        // The URL request also passes ic_shorts through l before it is handed
                        // thumbnailView.
                        RequestBuilder request = Glide.with(uploadActivity).load(uploadActivity.thumbnailUrl).placeholder(R.drawable.ic_shorts).centerCrop();
                        binding = uploadActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        request.into(binding.thumbnailView);
                    }
                }
                // This toast shows whichever of the three sources was used.
                Toast.makeText(uploadActivity, "Thumbnail dikembalikan ke otomatis", Toast.LENGTH_SHORT).show();
                break;
            }
            case 4: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                // Closes the screen. Coroutines started in the lifecycle scope above are cancelled
                // once the activity is destroyed.
                uploadActivity.finish();
                break;
            }
            case 5: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                PreferencesManager preferencesManager = uploadActivity.preferences;
                if (preferencesManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("prefs");
                    throw null;
                }
                // Publishing needs a non-empty user id from preferences. A null or empty id only
                // shows the re-login toast and changes nothing else.
                String userId = preferencesManager.getUserId();
                if (userId != null && userId.length() != 0) {
                    UploadBinding binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The source toggle picks the path. btnSourceUrl publishes the extracted link,
                    // and any other checked id, including no selection, uploads the picked file.
                    int checkedButtonId = binding.sourceToggleGroup.getCheckedButtonId();
                    // An empty list, used when the tags field is empty after trimming.
                    List emptyTags = Collections.emptyList();
                    if (checkedButtonId == R.id.btnSourceUrl) {
                        // URL publishing requires an earlier extraction. Without one the user is
                        // told to extract first, and nothing is launched.
                        if (uploadActivity.extractedMedia == null) {
                            Toast.makeText(uploadActivity, "Silakan ekstrak tautan media terlebih dahulu", Toast.LENGTH_SHORT).show();
                        } else {
                            // The URL and name are resolved at tap time, as in the download
                            // branch, so they follow the selected child.
                            String sourceUrl = uploadActivity.resolveSourceUrl();
                            String fileName = uploadActivity.resolveFileName();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // getText may return null. Each null step keeps description at "", so
                            // the coroutine never gets null.
                            Editable descriptionText = binding.descriptionInput.getText();
                            String description = "";
                            if (descriptionText != null) {
                                String rawDescription = descriptionText.toString();
                                if (rawDescription != null) {
                                    String trimmedDescription = StringUtils.trim(rawDescription).toString();
                                    if (trimmedDescription != null) {
                                        description = trimmedDescription;
                                    }
                                }
                            }
                            ExtractedMedia extractedMedia = uploadActivity.extractedMedia;
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // All four checkboxes are read once here. Toggling them after the tap
                            // does not change the publish already started.
                            boolean commentsChecked = binding.commentsCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean allowDownloadChecked = binding.allowDownloadCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean followersOnlyChecked = binding.followersOnlyCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean featuredChecked = binding.featuredCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Editable tagsText = binding.tagsInput.getText();
                            String tags = "";
                            if (tagsText != null) {
                                String rawTags = tagsText.toString();
                                if (rawTags != null) {
                                    String trimmedTags = StringUtils.trim(rawTags).toString();
                                    if (trimmedTags != null) {
                                        tags = trimmedTags;
                                    }
                                }
                            }
                            // Tags are parsed only when the trimmed text is non-empty. An empty
                            // string gives the empty list without calling parseTags.
                            List tagList = tags.length() > 0 ? Arrays.asList(tags.split("\\s*,\\s*")) : emptyTags;
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.progressBar.setVisibility(View.VISIBLE);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // The bar is indeterminate because this branch sets no progress value,
                            // unlike the download branch.
                            binding.progressBar.setIndeterminate(true);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.statusText.setVisibility(View.VISIBLE);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.statusText.setText("Mempublikasikan langsung dari URL (Streaming Hemat Server)...");
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // publishButton is disabled before the launch so a second tap cannot
                            // start a duplicate publish.
                            binding.publishButton.setEnabled(false);
                            // PublishStreamCoroutine gets the extracted media together with the resolved
                            // URL and name and the form values gathered above.
                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(uploadActivity), null, new PublishStreamCoroutine(fileName, extractedMedia, commentsChecked, uploadActivity, sourceUrl, !allowDownloadChecked, tagList, description, followersOnlyChecked, featuredChecked, fileName), 3);
                        }
                    } else {
                        // File mode needs a URI in pickedFileUri. Without one only a toast is
                        // shown.
                        Uri uri = uploadActivity.pickedFileUri;
                        if (uri == null) {
                            Toast.makeText(uploadActivity, "Silakan pilih file terlebih dahulu", Toast.LENGTH_SHORT).show();
                        } else {
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // Description, checkboxes and tags are gathered exactly as in the URL
                            // path, with the same null-to-"" handling and the same empty-tags
                            // rule.
                            Editable descriptionText = binding.descriptionInput.getText();
                            String description = "";
                            if (descriptionText != null) {
                                String rawDescription = descriptionText.toString();
                                if (rawDescription != null) {
                                    String trimmedDescription = StringUtils.trim(rawDescription).toString();
                                    if (trimmedDescription != null) {
                                        description = trimmedDescription;
                                    }
                                }
                            }
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean commentsChecked = binding.commentsCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean allowDownloadChecked = binding.allowDownloadCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean followersOnlyChecked = binding.followersOnlyCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            boolean featuredChecked = binding.featuredCheckBox.isChecked();
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            Editable tagsText = binding.tagsInput.getText();
                            String tags = "";
                            if (tagsText != null) {
                                String rawTags = tagsText.toString();
                                if (rawTags != null) {
                                    String trimmedTags = StringUtils.trim(rawTags).toString();
                                    if (trimmedTags != null) {
                                        tags = trimmedTags;
                                    }
                                }
                            }
                            List tagList = tags.length() > 0 ? Arrays.asList(tags.split("\\s*,\\s*")) : emptyTags;
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.progressBar.setVisibility(View.VISIBLE);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.progressBar.setIndeterminate(true);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            // statusText is made visible here without new text, so it shows
                            // whatever it last held.
                            binding.statusText.setVisibility(View.VISIBLE);
                            binding = uploadActivity.binding;
                            if (binding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            binding.publishButton.setEnabled(false);
                            // FileUploadCoroutine gets the picked URI in place of a URL, file name
                            // or extracted media. It also gets the user id and the form values.
                            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(uploadActivity), null, new FileUploadCoroutine(uploadActivity, uri, commentsChecked, userId, featuredChecked, tagList, allowDownloadChecked, followersOnlyChecked, description, null), 3);
                        }
                    }
                } else {
                    Toast.makeText(uploadActivity, "Silakan login kembali", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 6: {
                UploadActivity uploadActivity = this.activity;
                uploadActivity.pickFileLauncher.launch(new String[]{"*/*"});
                break;
            }
            case 7: {
                UploadActivity uploadActivity = this.activity;
                int mode = UploadActivity.defaultMode;
                // The result of getSystemService is cast straight to ClipboardManager. Only the
                // primary clip is consulted.
                Object systemService = uploadActivity.getSystemService("clipboard");
                ClipboardManager clipboardManager = (ClipboardManager) systemService;
                ClipData primaryClip = clipboardManager.getPrimaryClip();
                // A missing clip, or one with no items, counts as an empty clipboard.
                if (primaryClip == null || primaryClip.getItemCount() <= 0) {
                    Toast.makeText(uploadActivity, "Clipboard kosong", Toast.LENGTH_SHORT).show();
                } else {
                    // getText returns null for items that hold no text, for example a URI-only
                    // item. That case and a blank result after trimming both show the
                    // empty-clipboard toast.
                    CharSequence clipText = primaryClip.getItemAt(0).getText();
                    String pastedText = clipText != null ? clipText.toString() : null;
                    if (pastedText != null) {
                        pastedText = StringUtils.trim(pastedText).toString();
                    }
                    if (pastedText == null || StringUtils.isBlank(pastedText)) {
                        Toast.makeText(uploadActivity, "Clipboard kosong", Toast.LENGTH_SHORT).show();
                    } else {
                        UploadBinding binding = uploadActivity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        // Only fills urlInput with the trimmed text. Extraction still needs a
                        // separate tap on the extract button.
                        binding.urlInput.setText(pastedText);
                        Toast.makeText(uploadActivity, "Tautan berhasil ditempel!", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            }
            default: {
                UploadActivity uploadActivity = this.activity;
                UploadBinding binding = uploadActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Uses the same null-safe trim as the form fields, so an absent or whitespace-only
                // entry becomes "" and stops at the toast.
                Editable urlText = binding.urlInput.getText();
                String input = "";
                if (urlText != null) {
                    String rawInput = urlText.toString();
                    if (rawInput != null) {
                        String trimmedInput = StringUtils.trim(rawInput).toString();
                        if (trimmedInput != null) {
                            input = trimmedInput;
                        }
                    }
                }
                if (input.length() == 0) {
                    Toast.makeText(uploadActivity, "Masukkan tautan URL terlebih dahulu", Toast.LENGTH_SHORT).show();
                } else {
                    // The URL is kept in a holder object, and the holder, not the string, is
                    // passed to the extraction coroutine.
                    Ref.ObjectRef errorHolder = new Ref.ObjectRef();
                    String url = StringUtils.trim(input).toString();
                    errorHolder.element = url;
                    // A leading "/" marks a path relative to the server, which apiClient turns
                    // into an absolute URL. If toAbsoluteUrl returns null, the relative text is
                    // kept.
                    if (StringChecksKt.startsWith(url, "/", false)) {
                        ApiClient apiClient = uploadActivity.apiClient;
                        // apiClient is needed only for relative paths. Other inputs never touch
                        // it, so they work even when it is unset.
                        if (apiClient == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("apiClient");
                            throw null;
                        }
                        String absoluteUrl = apiClient.toAbsoluteUrl((String) errorHolder.element);
                        if (absoluteUrl == null) {
                            absoluteUrl = (String) errorHolder.element;
                        }
                        errorHolder.element = absoluteUrl;
                    } else if (!StringChecksKt.startsWith((String) errorHolder.element, "http://", false) && !StringChecksKt.startsWith((String) errorHolder.element, "https://", false)) {
                        errorHolder.element = "https://" + ((String) errorHolder.element);
                    }
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Writes the normalized URL back into the field, so the user sees exactly what
                    // is being extracted.
                    binding.urlInput.setText((CharSequence) errorHolder.element);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Shows the analysis status and disables extract so a second tap cannot start
                    // another run. It also hides the previous preview (8 is View.GONE) before the
                    // new result arrives.
                    binding.analysisLayout.setVisibility(View.VISIBLE);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.analysisStatusText.setText("Menganalisis & mengekstrak media...");
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.extractButton.setEnabled(false);
                    binding = uploadActivity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.previewContainer.setVisibility(View.GONE);
                    // ExtractMediaCoroutine gets the activity and the holder, and runs in the
                    // activity's lifecycle scope.
                    CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(uploadActivity), null, new ExtractMediaCoroutine(uploadActivity, (String) errorHolder.element), 3);
                }
                break;
            }
        }
    }
}
