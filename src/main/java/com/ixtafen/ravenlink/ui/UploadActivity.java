/*
 * Runs an upload screen that takes media either from a locally picked file or from a URL-extracted
 * result, and lets the user set destination, privacy, caption, comment and thumbnail options
 * before submitting. onCreate inflates the layout and checks that every required view exists,
 * picks the initial destination from the EXTRA_MODE intent extra, then attaches listener objects
 * to the controls. When an ExtractedMedia is shown, showExtractedMedia fills the result card and
 * the quality spinner. The resolve methods later read extractedMedia together with
 * selectedChildIndex to choose the URL, MIME type and file name. The fields isVideo, thumbnailUrl,
 * pickedFileUri and customThumbnailUri are shared state that updateActionVisibility re-reads each
 * time it decides whether the thumbnail section is shown.
 */
package com.ixtafen.ravenlink.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia;
import com.ixtafen.ravenlink.extractor.model.MediaItemInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import unnamed.DestinationChangeListener;
import unnamed.ExceptionUtil;
import unnamed.MathUtil;
import unnamed.PrivateSwitchListener;
import unnamed.SourceToggleListener;
import unnamed.StringUtils;
import unnamed.UploadBinding;
import unnamed.UploadClickListener;
import unnamed.UploadItemSelectedListener;
import unnamed.UploadResultCallback;
import unnamed.ViewBindingUtil;

public final class UploadActivity extends AppCompatActivity {

    public static final int defaultMode = 0;

    /**
     * Both helpers are created in onCreate only after the layout is bound, so they are null before
     * then.
     */
    public ApiClient apiClient;
    public PreferencesManager preferences;

    /**
     * Assigned only after every required view has been found; it stays null if onCreate stops
     * early, and every later method dereferences it.
     */
    public UploadBinding binding;

    public Uri pickedFileUri;
    public String pickedFileName;
    public long pickedFileSize;
    /**
     * True when the current source is judged to be a video; showExtractedMedia sets it for
     * extracted media, and updateActionVisibility reads it in both URL and local mode.
     */
    public boolean isVideo;
    /**
     * Deleted in onDestroy when non-null.
     */
    public File tempFile;
    /**
     * Last thumbnail URL reported by extracted media; a non-empty value lets the thumbnail section
     * show in URL mode even for non-video media.
     */
    public String thumbnailUrl;
    /**
     * Non-null once a custom thumbnail has been chosen; it stops showExtractedMedia from
     * overwriting the preview and makes the thumbnail section visible whenever the destination is
     * not cloud drive.
     */
    public Uri customThumbnailUri;

    public ExtractedMedia extractedMedia;
    /**
     * Index into extractedMedia's children, chosen in the quality spinner; -1 means no child, so
     * the resolve methods fall back to the parent media's own URL, MIME type and title.
     */
    public int selectedChildIndex = -1;

    /**
     * Launchers are registered during field initialisation because AndroidX requires
     * registerForActivityResult to be called before the activity is started. Both use the same
     * OpenDocument contract and differ only in the byte tag passed to UploadResultCallback.
     */
    public final ActivityResultLauncher<String[]> pickFileLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new UploadResultCallback(this, (byte) 0));

    public final ActivityResultLauncher<String[]> pickThumbnailLauncher =
            registerForActivityResult(new ActivityResultContracts.OpenDocument(), new UploadResultCallback(this, (byte) 1));

    /**
     * Picks the unit from the base-1024 logarithm and prints one decimal place. For 1536 bytes,
     * log(1536)/log(1024) is about 1.06, truncated to 1, giving 1536/1024 = "1.5 KB"; 1023 bytes
     * gives group 0 and "1023.0 B". The group is bounded to the five-entry unit table. Zero or
     * negative input returns "0 B" before the logarithm is taken, since the logarithm is undefined
     * there. String.format uses the default locale, so the decimal separator follows the device.
     */
    public static String formatFileSize(long bytes) {
        if (bytes <= 0) return "0 B";
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log(bytes) / Math.log(1024));
        digitGroups = MathUtil.coerceIn(digitGroups, 0, units.length - 1);
        return String.format("%.1f %s", bytes / Math.pow(1024, digitGroups), units[digitGroups]);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and only set as content after all lookups succeed.
        View root = getLayoutInflater().inflate(R.layout.activity_upload, null, false);
        UploadBinding inflated = null;
        // missingId always holds the id currently being looked up, so when the labelled block is
        // left early it names the first view that was not found.
        int missingId = R.id.btnBack;
        // Look up every required view; stop at the first one that is missing
        bind:
        {
            ImageView btnBack = (ImageView) ViewBindingUtil.findChildViewById(R.id.btnBack, root);
            if (btnBack == null) break bind;
            missingId = R.id.btnDownloadToDevice;
            MaterialButton btnDownloadToDevice = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnDownloadToDevice, root);
            if (btnDownloadToDevice == null) break bind;
            missingId = R.id.btnExtractMedia;
            MaterialButton btnExtractMedia = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnExtractMedia, root);
            if (btnExtractMedia == null) break bind;
            missingId = R.id.btnPasteUrl;
            MaterialButton btnPasteUrl = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnPasteUrl, root);
            if (btnPasteUrl == null) break bind;
            missingId = R.id.btnPickCustomThumbnail;
            MaterialButton btnPickCustomThumbnail = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnPickCustomThumbnail, root);
            if (btnPickCustomThumbnail == null) break bind;
            missingId = R.id.btnPreviewExtracted;
            MaterialButton btnPreviewExtracted = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnPreviewExtracted, root);
            if (btnPreviewExtracted == null) break bind;
            missingId = R.id.btnResetThumbnail;
            MaterialButton btnResetThumbnail = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnResetThumbnail, root);
            if (btnResetThumbnail == null) break bind;
            // btnSourceLocal and btnSourceUrl are only checked for presence and are not passed
            // into the binding; updateActionVisibility recognises URL mode by comparing against
            // R.id.btnSourceUrl.
            missingId = R.id.btnSourceLocal;
            if ((MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnSourceLocal, root) == null) break bind;
            missingId = R.id.btnSourceUrl;
            if ((MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnSourceUrl, root) == null) break bind;
            missingId = R.id.btnSubmitUpload;
            MaterialButton btnSubmitUpload = (MaterialButton) ViewBindingUtil.findChildViewById(R.id.btnSubmitUpload, root);
            if (btnSubmitUpload == null) break bind;
            missingId = R.id.cardCommentSettings;
            MaterialCardView cardCommentSettings = (MaterialCardView) ViewBindingUtil.findChildViewById(R.id.cardCommentSettings, root);
            if (cardCommentSettings == null) break bind;
            missingId = R.id.cardExtractedResult;
            MaterialCardView cardExtractedResult = (MaterialCardView) ViewBindingUtil.findChildViewById(R.id.cardExtractedResult, root);
            if (cardExtractedResult == null) break bind;
            missingId = R.id.cardPickFile;
            MaterialCardView cardPickFile = (MaterialCardView) ViewBindingUtil.findChildViewById(R.id.cardPickFile, root);
            if (cardPickFile == null) break bind;
            missingId = R.id.cardPrivacy;
            MaterialCardView cardPrivacy = (MaterialCardView) ViewBindingUtil.findChildViewById(R.id.cardPrivacy, root);
            if (cardPrivacy == null) break bind;
            missingId = R.id.cardThumbnailSection;
            MaterialCardView cardThumbnailSection = (MaterialCardView) ViewBindingUtil.findChildViewById(R.id.cardThumbnailSection, root);
            if (cardThumbnailSection == null) break bind;
            missingId = R.id.containerUrlSource;
            LinearLayout containerUrlSource = (LinearLayout) ViewBindingUtil.findChildViewById(R.id.containerUrlSource, root);
            if (containerUrlSource == null) break bind;
            missingId = R.id.etCaption;
            TextInputEditText etCaption = (TextInputEditText) ViewBindingUtil.findChildViewById(R.id.etCaption, root);
            if (etCaption == null) break bind;
            missingId = R.id.etMediaUrl;
            EditText etMediaUrl = (EditText) ViewBindingUtil.findChildViewById(R.id.etMediaUrl, root);
            if (etMediaUrl == null) break bind;
            missingId = R.id.etShareUser;
            TextInputEditText etShareUser = (TextInputEditText) ViewBindingUtil.findChildViewById(R.id.etShareUser, root);
            if (etShareUser == null) break bind;
            missingId = R.id.frameExtractedThumbnail;
            FrameLayout frameExtractedThumbnail = (FrameLayout) ViewBindingUtil.findChildViewById(R.id.frameExtractedThumbnail, root);
            if (frameExtractedThumbnail == null) break bind;
            missingId = R.id.ivExtractedThumbnail;
            ImageView ivExtractedThumbnail = (ImageView) ViewBindingUtil.findChildViewById(R.id.ivExtractedThumbnail, root);
            if (ivExtractedThumbnail == null) break bind;
            missingId = R.id.ivPickedFileIcon;
            ImageView ivPickedFileIcon = (ImageView) ViewBindingUtil.findChildViewById(R.id.ivPickedFileIcon, root);
            if (ivPickedFileIcon == null) break bind;
            missingId = R.id.ivPlayOverlay;
            ImageView ivPlayOverlay = (ImageView) ViewBindingUtil.findChildViewById(R.id.ivPlayOverlay, root);
            if (ivPlayOverlay == null) break bind;
            missingId = R.id.ivThumbnailPreview;
            ImageView ivThumbnailPreview = (ImageView) ViewBindingUtil.findChildViewById(R.id.ivThumbnailPreview, root);
            if (ivThumbnailPreview == null) break bind;
            missingId = R.id.layoutExtractProgress;
            LinearLayout layoutExtractProgress = (LinearLayout) ViewBindingUtil.findChildViewById(R.id.layoutExtractProgress, root);
            if (layoutExtractProgress == null) break bind;
            missingId = R.id.layoutQualityOptions;
            LinearLayout layoutQualityOptions = (LinearLayout) ViewBindingUtil.findChildViewById(R.id.layoutQualityOptions, root);
            if (layoutQualityOptions == null) break bind;
            missingId = R.id.layoutShareWith;
            TextInputLayout layoutShareWith = (TextInputLayout) ViewBindingUtil.findChildViewById(R.id.layoutShareWith, root);
            if (layoutShareWith == null) break bind;
            missingId = R.id.pbThumbnailGenerating;
            ProgressBar pbThumbnailGenerating = (ProgressBar) ViewBindingUtil.findChildViewById(R.id.pbThumbnailGenerating, root);
            if (pbThumbnailGenerating == null) break bind;
            missingId = R.id.progressBarUpload;
            ProgressBar progressBarUpload = (ProgressBar) ViewBindingUtil.findChildViewById(R.id.progressBarUpload, root);
            if (progressBarUpload == null) break bind;
            missingId = R.id.rbCloudDrive;
            RadioButton rbCloudDrive = (RadioButton) ViewBindingUtil.findChildViewById(R.id.rbCloudDrive, root);
            if (rbCloudDrive == null) break bind;
            missingId = R.id.rbFollowers;
            RadioButton rbFollowers = (RadioButton) ViewBindingUtil.findChildViewById(R.id.rbFollowers, root);
            if (rbFollowers == null) break bind;
            missingId = R.id.rbPaid;
            RadioButton rbPaid = (RadioButton) ViewBindingUtil.findChildViewById(R.id.rbPaid, root);
            if (rbPaid == null) break bind;
            missingId = R.id.rbPublic;
            RadioButton rbPublic = (RadioButton) ViewBindingUtil.findChildViewById(R.id.rbPublic, root);
            if (rbPublic == null) break bind;
            missingId = R.id.rgDestination;
            RadioGroup rgDestination = (RadioGroup) ViewBindingUtil.findChildViewById(R.id.rgDestination, root);
            if (rgDestination == null) break bind;
            missingId = R.id.spinnerQualityOptions;
            Spinner spinnerQualityOptions = (Spinner) ViewBindingUtil.findChildViewById(R.id.spinnerQualityOptions, root);
            if (spinnerQualityOptions == null) break bind;
            missingId = R.id.switchDisableComments;
            MaterialSwitch switchDisableComments = (MaterialSwitch) ViewBindingUtil.findChildViewById(R.id.switchDisableComments, root);
            if (switchDisableComments == null) break bind;
            missingId = R.id.switchPrivate;
            MaterialSwitch switchPrivate = (MaterialSwitch) ViewBindingUtil.findChildViewById(R.id.switchPrivate, root);
            if (switchPrivate == null) break bind;
            missingId = R.id.toggleSourceGroup;
            MaterialButtonToggleGroup toggleSourceGroup = (MaterialButtonToggleGroup) ViewBindingUtil.findChildViewById(R.id.toggleSourceGroup, root);
            if (toggleSourceGroup == null) break bind;
            missingId = R.id.tvExtractStatus;
            TextView tvExtractStatus = (TextView) ViewBindingUtil.findChildViewById(R.id.tvExtractStatus, root);
            if (tvExtractStatus == null) break bind;
            missingId = R.id.tvExtractedRule;
            TextView tvExtractedRule = (TextView) ViewBindingUtil.findChildViewById(R.id.tvExtractedRule, root);
            if (tvExtractedRule == null) break bind;
            missingId = R.id.tvExtractedSize;
            TextView tvExtractedSize = (TextView) ViewBindingUtil.findChildViewById(R.id.tvExtractedSize, root);
            if (tvExtractedSize == null) break bind;
            missingId = R.id.tvExtractedTitle;
            TextView tvExtractedTitle = (TextView) ViewBindingUtil.findChildViewById(R.id.tvExtractedTitle, root);
            if (tvExtractedTitle == null) break bind;
            missingId = R.id.tvPickedFileInfo;
            TextView tvPickedFileInfo = (TextView) ViewBindingUtil.findChildViewById(R.id.tvPickedFileInfo, root);
            if (tvPickedFileInfo == null) break bind;
            missingId = R.id.tvPickedFileName;
            TextView tvPickedFileName = (TextView) ViewBindingUtil.findChildViewById(R.id.tvPickedFileName, root);
            if (tvPickedFileName == null) break bind;
            missingId = R.id.tvThumbnailDescription;
            // Like the source buttons, tvThumbnailDescription must exist but is not stored in the
            // binding.
            if ((TextView) ViewBindingUtil.findChildViewById(R.id.tvThumbnailDescription, root) == null) break bind;
            missingId = R.id.tvUploadStatus;
            TextView tvUploadStatus = (TextView) ViewBindingUtil.findChildViewById(R.id.tvUploadStatus, root);
            if (tvUploadStatus == null) break bind;

            // The root view is cast to ScrollView, so the layout's root must be a ScrollView for
            // this cast to succeed.
            inflated = new UploadBinding((ScrollView) root,
                    btnBack, btnDownloadToDevice, btnExtractMedia, btnPasteUrl,
                    btnPickCustomThumbnail, btnPreviewExtracted, btnResetThumbnail, btnSubmitUpload,
                    cardCommentSettings, cardExtractedResult, cardPickFile, cardPrivacy, cardThumbnailSection,
                    containerUrlSource, etCaption, etMediaUrl, etShareUser, frameExtractedThumbnail,
                    ivExtractedThumbnail, ivPickedFileIcon, ivPlayOverlay, ivThumbnailPreview, layoutExtractProgress,
                    layoutQualityOptions, layoutShareWith, pbThumbnailGenerating, progressBarUpload, rbCloudDrive,
                    rbFollowers, rbPaid, rbPublic, rgDestination,
                    spinnerQualityOptions, switchDisableComments, switchPrivate, toggleSourceGroup, tvExtractStatus,
                    tvExtractedRule, tvExtractedSize, tvExtractedTitle, tvPickedFileInfo, tvPickedFileName,
                    tvUploadStatus);
        }
        // A null here means a break left the block early. The error carries the resource name of
        // missingId, and returning skips setContentView and all listener setup so nothing runs
        // against a partial binding.
        if (inflated == null) {
            ExceptionUtil.fail("Missing required view with ID: " + root.getResources().getResourceName(missingId));
            return;
        }
        binding = inflated;
        setContentView(root);

        apiClient = new ApiClient(this);
        preferences = new PreferencesManager(this);

        // Chooses the initial destination radio button: "drive" selects cloud drive, "community"
        // and "followers" both select followers, and "paid" selects paid. Any other value, or a
        // missing extra, selects public.
        String mode = getIntent().getStringExtra("EXTRA_MODE");
        if (mode != null) {
            switch (mode) {
                case "drive":
                    binding.rbCloudDrive.setChecked(true);
                    break;
                case "community":
                case "followers":
                    binding.rbFollowers.setChecked(true);
                    break;
                case "paid":
                    binding.rbPaid.setChecked(true);
                    break;
                default:
                    binding.rbPublic.setChecked(true);
                    break;
            }
        } else {
            binding.rbPublic.setChecked(true);
        }

        // Each click target gets its own UploadClickListener bound to this activity with a
        // distinct byte tag.
        binding.btnBack.setOnClickListener(new UploadClickListener(this, (byte) 4));

        binding.toggleSourceGroup.addOnButtonCheckedListener(new SourceToggleListener(this));

        binding.cardPickFile.setOnClickListener(new UploadClickListener(this, (byte) 6));

        binding.btnPasteUrl.setOnClickListener(new UploadClickListener(this, (byte) 7));

        binding.btnExtractMedia.setOnClickListener(new UploadClickListener(this, (byte) 8));

        binding.btnDownloadToDevice.setOnClickListener(new UploadClickListener(this, (byte) 0));

        binding.btnPreviewExtracted.setOnClickListener(new UploadClickListener(this, (byte) 1));

        binding.btnPickCustomThumbnail.setOnClickListener(new UploadClickListener(this, (byte) 2));

        binding.btnResetThumbnail.setOnClickListener(new UploadClickListener(this, (byte) 3));

        // The destination was checked above, before this listener is attached, so the listener
        // does not fire for the initial selection and the initial card visibility has to be
        // applied by hand below.
        binding.rgDestination.setOnCheckedChangeListener(new DestinationChangeListener(this, (byte) 1));

        // A cloud drive destination shows the privacy card and hides comment settings; every other
        // destination does the reverse.
        boolean isPrivate = binding.rbCloudDrive.isChecked();
        binding.cardPrivacy.setVisibility(isPrivate ? View.VISIBLE : View.GONE);
        binding.cardCommentSettings.setVisibility(isPrivate ? View.GONE : View.VISIBLE);
        // Runs after the initial destination is set because the thumbnail section is always hidden
        // for cloud drive.
        updateActionVisibility();

        binding.switchPrivate.setOnCheckedChangeListener(new PrivateSwitchListener(this, (byte) 2));

        binding.btnSubmitUpload.setOnClickListener(new UploadClickListener(this, (byte) 5));
    }

    /**
     * Fills the extraction result card from media and updates shared state. It does not assign
     * extractedMedia, so the URL-mode branch of updateActionVisibility and the resolve methods see
     * whatever that field already holds.
     */
    public void showExtractedMedia(ExtractedMedia media) {
        binding.cardExtractedResult.setVisibility(View.VISIBLE);
        binding.tvExtractedTitle.setText(media.getTitle());
        binding.tvExtractedRule.setText("Sumber: " + media.getRuleName());
        // A size of zero or less is treated as unknown and shown with a fixed label instead of a
        // formatted size.
        String sizeStr = media.getFileSize() > 0 ? formatFileSize(media.getFileSize()) : "Otomatis";
        binding.tvExtractedSize.setText("Ukuran: " + sizeStr);

        // A non-empty thumbnail URL is loaded with Glide, center-cropped, with a placeholder while
        // loading and a fallback drawable on error. Without a URL, the icon depends only on
        // whether the media is streamable.
        if (media.getThumbnailUrl() != null && !media.getThumbnailUrl().isEmpty()) {
            Glide.with(this)
                    .load(media.getThumbnailUrl())
                    .placeholder(R.drawable.ic_shorts)
                    .error(R.drawable.ic_cloud)
                    .centerCrop()
                    .into(binding.ivExtractedThumbnail);
        } else {
            binding.ivExtractedThumbnail.setImageResource(media.isStreamable() ? R.drawable.ic_shorts : R.drawable.ic_cloud);
        }

        // Video detection checks, in order, the streamable flag, a MIME type starting with
        // "video/", and then a case-insensitive ".mp4" or ".mov" ending on the title. For example,
        // a non-streamable item with a null MIME type and the title "Clip.MOV" counts as video.
        boolean isVideoTarget = false;
        if (media.isStreamable()) {
            isVideoTarget = true;
        } else {
            String mime = media.getMimeType();
            if (mime != null && mime.startsWith("video/")) {
                isVideoTarget = true;
            } else {
                String titleLower = media.getTitle().toLowerCase();
                if (titleLower.endsWith(".mp4") || titleLower.endsWith(".mov")) {
                    isVideoTarget = true;
                }
            }
        }
        
        binding.ivPlayOverlay.setVisibility(isVideoTarget ? View.VISIBLE : View.GONE);
        this.isVideo = isVideoTarget;
        this.thumbnailUrl = media.getThumbnailUrl();
        // Must run after isVideo and thumbnailUrl are assigned, because updateActionVisibility
        // reads those fields.
        updateActionVisibility();

        // The preview is replaced only when no custom thumbnail was chosen, so a custom pick
        // survives a later extraction.
        if (customThumbnailUri == null && media.getThumbnailUrl() != null && !media.getThumbnailUrl().isEmpty()) {
            Glide.with(this)
                    .load(media.getThumbnailUrl())
                    .placeholder(R.drawable.ic_shorts)
                    .centerCrop()
                    .into(binding.ivThumbnailPreview);
        }

        // Prefills the caption with the title only when the field is null or blank, so text
        // already typed is kept.
        Editable caption = binding.etCaption.getText();
        if (caption == null || StringUtils.isBlank(caption)) {
            binding.etCaption.setText(media.getTitle());
        }

        // Each child becomes one spinner entry, labelled with its name plus the formatted size
        // when the size is positive. A child named "720p" of 1572864 bytes shows as "720p (1.5
        // MB)".
        if (!media.getChildren().isEmpty()) {
            binding.layoutQualityOptions.setVisibility(View.VISIBLE);
            List<String> childNames = new ArrayList<>();
            java.lang.Iterable<MediaItemInfo> items = media.getChildren();
            for (MediaItemInfo item : items) {
                String label = item.getName();
                if (item.getSize() > 0) {
                    label += " (" + formatFileSize(item.getSize()) + ")";
                }
                childNames.add(label);
            }
            // Labels are added in the same order as getChildren(), so a spinner position can be
            // used directly as a child index by the resolve methods.
            ArrayAdapter<String> qualityAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, childNames);
            binding.spinnerQualityOptions.setAdapter(qualityAdapter);
            
            binding.spinnerQualityOptions.setOnItemSelectedListener(new UploadItemSelectedListener(this, (byte) 1));
            // Matches the spinner's initial selection of the first entry.
            selectedChildIndex = 0;
        } else {
            binding.layoutQualityOptions.setVisibility(View.GONE);
            // Clears any index left over from an earlier result that had children, so the resolve
            // methods use the parent media.
            selectedChildIndex = -1;
        }
    }

    /**
     * Returns an empty string when nothing has been extracted. With a valid selectedChildIndex it
     * prefers the child's download URL, then its stream URL, skipping blank ones. If both are
     * blank, or the index is out of range, it returns the parent's resolved URL. For example, a
     * child with a blank download URL and a non-blank stream URL yields the stream URL.
     */
    public String resolveSourceUrl() {
        if (extractedMedia == null) return "";
        if (selectedChildIndex >= 0 && selectedChildIndex < extractedMedia.getChildren().size()) {
            MediaItemInfo child = extractedMedia.getChildren().get(selectedChildIndex);
            if (!StringUtils.isBlank(child.getDownloadUrl())) {
                return child.getDownloadUrl();
            }
            if (!StringUtils.isBlank(child.getStreamUrl())) {
                return child.getStreamUrl();
            }
        }
        return extractedMedia.getResolvedUrl();
    }

    /**
     * Returns null when nothing has been extracted; otherwise it uses the selected child's MIME
     * type when non-null, and the parent's when not. Unlike resolveSourceUrl, an empty child value
     * is not skipped, only null.
     */
    public String resolveMimeType() {
        if (extractedMedia == null) return null;
        if (selectedChildIndex >= 0 && selectedChildIndex < extractedMedia.getChildren().size()) {
            MediaItemInfo child = extractedMedia.getChildren().get(selectedChildIndex);
            return child.getMimeType() != null ? child.getMimeType() : extractedMedia.getMimeType();
        }
        return extractedMedia.getMimeType();
    }

    /**
     * Falls back to "media_file" when there is no extracted media. Otherwise it returns the
     * selected child's name or, with no valid selection, the media title.
     */
    public String resolveFileName() {
        if (extractedMedia == null) return "media_file";
        if (selectedChildIndex >= 0 && selectedChildIndex < extractedMedia.getChildren().size()) {
            return extractedMedia.getChildren().get(selectedChildIndex).getName();
        }
        return extractedMedia.getTitle();
    }

    /** Copies picked content into a fresh cache folder under its own name; null when it cannot be read. */
    public File copyUriToCacheFile(Uri uri, String name) {
        File out = new File(getCacheDir(), "upload_" + System.currentTimeMillis() + "/" + name);
        out.getParentFile().mkdirs();
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            return out;
        } catch (Exception e) {
            out.delete();
            return null;
        }
    }

    /** Type of the picked file, else of the extracted media. */
    public String detectMimeType() {
        String type = pickedFileUri != null ? getContentResolver().getType(pickedFileUri) : null;
        return type != null ? type : resolveMimeType();
    }

    /** Shows a frame taken from the picked video, unless a custom thumbnail was chosen. */
    public void showThumbnailPreview(File file) {
        if (customThumbnailUri == null) Glide.with(this).load(file).centerCrop().into(binding.ivThumbnailPreview);
        updateActionVisibility();
    }

    public void onThumbnailExtracted() {
        binding.pbThumbnailGenerating.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The result of delete is ignored and the field keeps its value.
        if (tempFile != null) {
            tempFile.delete();
        }
    }

    /**
     * Nothing here observes changes, so this must be called again whenever the destination, source
     * mode, picked file, extracted media, isVideo, thumbnailUrl or customThumbnailUri changes.
     */
    public void updateActionVisibility() {
        boolean isPrivate = binding.rbCloudDrive.isChecked();
        // getCheckedButtonId returns View.NO_ID when no button is checked, so anything other than
        // the URL button, including no selection, is treated as local mode.
        boolean isUrlMode = binding.toggleSourceGroup.getCheckedButtonId() == R.id.btnSourceUrl;
        boolean hasCustomThumb = (customThumbnailUri != null);
        boolean shouldShow = false;

        // For cloud drive the section is always hidden. In URL mode with extracted media it shows
        // for a video, a non-empty thumbnail URL or a custom thumbnail; without extracted media it
        // shows only for a custom thumbnail.
        if (!isPrivate) {
            if (isUrlMode) {
                if (extractedMedia != null) {
                    if (isVideo || (thumbnailUrl != null && !thumbnailUrl.isEmpty()) || hasCustomThumb) {
                        shouldShow = true;
                    }
                } else if (hasCustomThumb) {
                    shouldShow = true;
                }
            } else {
                // Local mode
                if (pickedFileUri != null) {
                    // Local mode shows the section when a picked file is a video or when a custom
                    // thumbnail exists; a picked image with no custom thumbnail keeps it hidden.
                    if (isVideo) {
                        shouldShow = true;
                    } else if (hasCustomThumb) {
                        shouldShow = true; // Hanya tampilkan bila custom dipilih pada file gambar
                    }
                } else if (hasCustomThumb) {
                    shouldShow = true;
                }
            }
        }
        binding.cardThumbnailSection.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
    }
}
