/*
 * One RecyclerView adapter renders three unrelated lists, and the constructor used picks which:
 * chat messages, the user's ad campaigns or storage plans. The constructor fixes mode. The untyped
 * fields state, extra and messages play a different role in each mode, so every method switches on
 * mode before casting them. onCreateViewHolder inflates the row layout for the mode. Each holder
 * keeps a reference back to this adapter, and onBindViewHolder reads it for the default avatar or
 * the current plan code. Chat rows split into two view types by matching each sender against the
 * stored user id.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.AdCampaign;
import com.ixtafen.ravenlink.data.ChatMessage;
import com.ixtafen.ravenlink.data.StoragePlan;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

public final class MultiTypeListAdapter extends RecyclerView.Adapter {
    // 0 = chat messages, 1 = ad campaigns, 2 = storage plans
    public final byte mode;
    /**
     * Holds the current user's id in mode 0, the campaign list that counting and binding read in
     * mode 1, and the code of the plan in use in mode 2. It is the only non-final field, so it can
     * be reassigned after construction.
     */
    public Object state;
    /**
     * Holds the fallback avatar URL in mode 0, which may be null. It holds the first callback in
     * mode 1 and the plan list in mode 2.
     */
    public final Object extra;
    /**
     * Holds the ArrayList of ChatMessage rows in mode 0, which starts empty. It holds the second
     * callback in mode 1 and the plan select listener in mode 2.
     */
    public final Object messages;

    public MultiTypeListAdapter(String currentUserId, String defaultAvatar) {
        super();
        this.mode = (byte) 0;
        // getClass() makes a null user id fail at once with a NullPointerException. defaultAvatar
        // is stored unchecked and may be null.
        currentUserId.getClass();
        this.state = currentUserId;
        this.extra = defaultAvatar;
        this.messages = new ArrayList();
    }

    public MultiTypeListAdapter(AdCampaignCallback primaryCallback, AdCampaignCallback secondaryCallback) {
        super();
        this.mode = (byte) 1;
        // Campaign rows come only from the List held in state, so until state is replaced the
        // adapter shows an empty list.
        this.state = Collections.emptyList();
        this.extra = primaryCallback;
        this.messages = secondaryCallback;
    }

    public MultiTypeListAdapter(List plans, String currentPlanCode, kotlin.jvm.functions.Function1 listener) {
        super();
        this.mode = (byte) 2;
        // Both the plan list and the plan code are null-checked this way; the listener is not.
        plans.getClass();
        currentPlanCode.getClass();
        this.extra = plans;
        this.state = currentPlanCode;
        this.messages = listener;
    }

    // Turns a UTC "yyyy-MM-dd'T'HH:mm:ss" timestamp into local "HH:mm", or "" when it can't be parsed
    public static String formatTime(String timestamp) {
        // Null and empty input skip parsing. Any parse failure is swallowed by the catch, so
        // callers get "" instead of an exception.
        if (timestamp != null && timestamp.length() != 0) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The pattern text is 19 characters long, and StringUtils.take is given 19 with the
                // timestamp before parsing. The parser's zone is set to UTC while the HH:mm
                // formatter keeps the device zone, and that difference is what shifts the hour.
                Date date = simpleDateFormat.parse(StringUtils.take(19, timestamp));
                if (date != null) {
                    String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                    time.getClass();
                    return time;
                }
            } catch (Exception unused) {
            }
        }
        return "";
    }

    @Override
    public final int getItemCount() {
        // Each mode counts a different field: the message ArrayList, the campaign list in state,
        // or the plan list in extra.
        switch (this.mode) {
            case 0:
                return ((ArrayList) this.messages).size();
            case 1:
                return ((List) this.state).size();
            default:
                return ((List) this.extra).size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (this.mode) {
            case 0:
                // A message gets view type 1 when Objects.equals matches its sender id against state, and 2
                // otherwise. onCreateViewHolder relies on exactly these values to pick the layout.
                return Objects.equals(((ChatMessage) ((ArrayList) this.messages).get(position)).getSenderId(), (String) this.state) ? 1 : 2;
            default:
                // Campaign and plan modes have a single row layout, so they keep the default view
                // type.
                return super.getItemViewType(position);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Starts as View.VISIBLE (0) and is set to GONE (8) only for messages whose type is not
        // commission_credit.
        int visibility = 0;
        switch (this.mode) {
            case 0:
                holder.getClass();
                ChatMessage chatMessage = (ChatMessage) ((ArrayList) this.messages).get(position);
                // Every branch sets the report badge's visibility because recycled holders would
                // otherwise keep the previous row's badge.
                if (holder instanceof MyMessageViewHolder) {
                    MyMessageViewHolder myHolder = (MyMessageViewHolder) holder;
                    chatMessage.getClass();
                    myHolder.contentText.setText(chatMessage.getContent());
                    myHolder.timeText.setText(formatTime(chatMessage.getCreatedAt()));
                    if (Objects.equals(chatMessage.getMessageType(), "report")) {
                        myHolder.reportBadge.setVisibility(View.VISIBLE);
                        return;
                    } else {
                        myHolder.reportBadge.setVisibility(View.GONE);
                        return;
                    }
                }
                if (holder instanceof OtherMessageViewHolder) {
                    OtherMessageViewHolder otherHolder = (OtherMessageViewHolder) holder;
                    ShapeableImageView avatarView = otherHolder.avatarView;
                    MultiTypeListAdapter chatAdapter = otherHolder.adapter;
                    chatMessage.getClass();
                    TextView senderNameText = otherHolder.senderNameText;
                    senderNameText.setText(chatMessage.getSenderName());
                    View commissionBadge = otherHolder.commissionBadge;
                    // The commission badge is null-checked, so binding still works when the holder
                    // has no such view.
                    if (commissionBadge != null) {
                        if (!Objects.equals(chatMessage.getMessageType(), "commission_credit")) {
                            visibility = 8;
                        }
                        commissionBadge.setVisibility(visibility);
                    }
                    otherHolder.contentText.setText(chatMessage.getContent());
                    otherHolder.timeText.setText(formatTime(chatMessage.getCreatedAt()));
                    String senderAvatar = chatMessage.getSenderAvatar();
                    // Avatar fallback order is the sender's avatar, then the adapter's default
                    // from extra, then the ic_account drawable. An empty but non-null sender
                    // avatar goes straight to the drawable without trying the default.
                    if (senderAvatar == null) {
                        senderAvatar = (String) chatAdapter.extra;
                    }
                    if (senderAvatar == null || senderAvatar.length() == 0) {
                        avatarView.setImageResource(R.drawable.ic_account);
                        return;
                    } else {
                        Glide.with(otherHolder.itemView.getContext()).load(senderAvatar).placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(avatarView);
                        return;
                    }
                }
                // A holder of neither chat type is left unbound.
                return;
            case 1:
                // Campaign mode casts without an instanceof check, so it expects only the
                // MyAdViewHolder rows that onCreateViewHolder makes.
                MyAdViewHolder adHolder = (MyAdViewHolder) holder;
                adHolder.getClass();
                AdCampaign adCampaign = (AdCampaign) ((List) this.state).get(position);
                MultiTypeListAdapter adAdapter = adHolder.adapter;
                ImageView thumbnailImage = adHolder.thumbnailImage;
                TextView linkText = adHolder.linkText;
                View linkView = adHolder.linkView;
                ProgressBar progressBar = adHolder.progressBar;
                TextView urlBadgeText = adHolder.urlBadgeText;
                TextView remainingText = adHolder.remainingText;
                TextView statusChip = adHolder.statusChip;
                MaterialButton toggleButton = adHolder.toggleButton;
                adCampaign.getClass();
                adHolder.titleText.setText(adCampaign.getTitle());
                String packageName = adCampaign.getPackageName();
                // Without a package name, the label is built from the target views when one is
                // set. For example, 1500 becomes "1,500 Tayangan", with the grouping separator
                // taken from the default locale; otherwise the label is "Promosi Konten".
                if (packageName == null) {
                    if (adCampaign.getTargetViews() > 0) {
                        packageName = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(adCampaign.getTargetViews())}, 1)).concat(" Tayangan");
                    } else {
                        packageName = "Promosi Konten";
                    }
                }
                String createdDate = "";
                String createdAt = adCampaign.getCreatedAt();
                // Only a non-blank createdAt contributes. It is cut to at most its first 10
                // characters, so a shorter string is used whole instead of throwing.
                if (createdAt != null && !StringUtils.isBlank(createdAt)) {
                    String createdAt2 = adCampaign.getCreatedAt();
                    createdDate = createdAt2.substring(0, 10 <= createdAt2.length() ? 10 : createdAt2.length());
                }
                adHolder.packageText.setText("Paket: " + packageName + " • " + createdDate);
                String targetUrl;
                // The link branch needs both the hasUrl flag and a non-blank target URL. Otherwise
                // the row shows the no-URL badge and hides linkView.
                if (adCampaign.getHasUrl() && (targetUrl = adCampaign.getTargetUrl()) != null && !StringUtils.isBlank(targetUrl)) {
                    urlBadgeText.setText("🔗 Dengan URL");
                    urlBadgeText.setTextColor(-13058568);
                    String targetUrl2 = adCampaign.getTargetUrl();
                    if (targetUrl2 == null) {
                        targetUrl2 = "";
                    }
                    // Shows only the host part of the target link
                    String strippedUrl = targetUrl2.replace("https://", "").replace("http://", "");
                    // The first piece of the stripped URL split on "/" is the host. A
                    // null result falls back to the "Link Target" label.
                    String host = CollectionsKt.firstOrNull(StringsKt.split(strippedUrl, new String[]{"/"}, false, 0));
                    if (host == null) {
                        host = "Link Target";
                    }
                    // A missing call-to-action text defaults to "Kunjungi".
                    String ctaText = adCampaign.getCtaText();
                    if (ctaText == null) {
                        ctaText = "Kunjungi";
                    }
                    linkText.setText(ctaText + " • " + host);
                    linkView.setVisibility(View.VISIBLE);
                } else {
                    urlBadgeText.setText("✨ Tanpa URL");
                    urlBadgeText.setTextColor(-4160260);
                    linkText.setText("✨ Konten Murni • Siaran ke Beranda & Shorts");
                    linkView.setVisibility(View.GONE);
                }
                // Without an explicit target, estimate it from the duration (or use a default)
                int targetViews = adCampaign.getTargetViews();
                // For example, 7 days gives 2,100 views and zero days gives 500. This derived
                // target feeds only the target label, the progress label and the remaining count.
                if (targetViews <= 0) {
                    targetViews = adCampaign.getDurationDays() > 0 ? adCampaign.getDurationDays() * 300 : 500;
                }
                // The percent shown and set on the bar comes from the campaign itself. It is not
                // recomputed from the target derived above.
                int progressPercent = adCampaign.getProgressPercent();
                boolean isCompleted = adCampaign.isCompleted();
                adHolder.targetText.setText("Target: " + String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(targetViews)}, 1)) + " Tayangan");
                TextView progressText = adHolder.progressText;
                String impressionsLabel = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(adCampaign.getImpressions())}, 1));
                String targetLabel = String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(targetViews)}, 1));
                progressText.setText(impressionsLabel + " / " + targetLabel + " (" + progressPercent + "%)");
                progressBar.setProgress(progressPercent);
                // Clamped at zero so over-delivered campaigns show 0. For example, a target of 500
                // with 620 impressions gives -120, which becomes 0.
                int remaining = targetViews - adCampaign.getImpressions();
                if (remaining < 0) {
                    remaining = 0;
                }
                // Completion outranks status: a completed campaign always gets the finished
                // styling and a disabled toggle. Only status "active" gets the running styling,
                // and any other status is shown as paused. Each branch sets text, colours, enabled
                // state and alpha so a recycled row never keeps another campaign's look.
                if (isCompleted) {
                    remainingText.setText("✅ Kuota tayangan terpenuhi penuh (Selesai)");
                    remainingText.setTextColor(-13315175);
                    progressBar.setProgressTintList(ColorStateList.valueOf(-15681151));
                    statusChip.setText("✅ SELESAI");
                    statusChip.setBackgroundResource(R.drawable.bg_chip_selected);
                    statusChip.setTextColor(-13315175);
                    toggleButton.setEnabled(false);
                    toggleButton.setText("Tuntas");
                    toggleButton.setAlpha(0.5f);
                } else if (Objects.equals(adCampaign.getStatus(), "active")) {
                    remainingText.setText("Sisa kuota: " + String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(remaining)}, 1)) + " tayangan lagi");
                    remainingText.setTextColor(-7035976);
                    progressBar.setProgressTintList(ColorStateList.valueOf(-13058568));
                    statusChip.setText("● TAYANG");
                    statusChip.setBackgroundResource(R.drawable.bg_chip_selected);
                    statusChip.setTextColor(-1);
                    toggleButton.setEnabled(true);
                    toggleButton.setText("Jeda Promosi");
                    toggleButton.setAlpha(1.0f);
                } else {
                    remainingText.setText("Sisa kuota: " + String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(remaining)}, 1)) + " tayangan (Dijeda)");
                    remainingText.setTextColor(-680437);
                    progressBar.setProgressTintList(ColorStateList.valueOf(-680437));
                    statusChip.setText("⏸ DIJEDA");
                    statusChip.setBackgroundResource(R.drawable.bg_chip_unselected);
                    statusChip.setTextColor(-680437);
                    toggleButton.setEnabled(true);
                    toggleButton.setText("Aktifkan");
                    toggleButton.setAlpha(1.0f);
                }
                TextView captionText = adHolder.captionText;
                String caption = adCampaign.getCaption();
                // Null or blank captions show a placeholder text.
                captionText.setText((caption == null || StringUtils.isBlank(caption)) ? "Tanpa caption" : adCampaign.getCaption());
                adHolder.impressionsText.setText(String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(adCampaign.getImpressions())}, 1)));
                adHolder.clicksText.setText(String.format("%,d", Arrays.copyOf(new Object[]{Integer.valueOf(adCampaign.getClicks())}, 1)));
                adHolder.ctrText.setText(adCampaign.getCtr());
                String thumbnailUrl = adCampaign.getThumbnailUrl();
                // Uses the thumbnail URL when it is non-blank, else the media URL. If that is also
                // null or blank, the photo drawable is set directly and Glide is not called.
                String imageUrl = (thumbnailUrl == null || StringUtils.isBlank(thumbnailUrl)) ? adCampaign.getMediaUrl() : adCampaign.getThumbnailUrl();
                if (imageUrl != null && !StringUtils.isBlank(imageUrl)) {
                    Glide.with(adHolder.itemView.getContext()).load(imageUrl).centerCrop().placeholder(R.drawable.ic_photo_library).into(thumbnailImage);
                } else {
                    thumbnailImage.setImageResource(R.drawable.ic_photo_library);
                }
                // Listeners are replaced on every bind so a recycled holder acts on the campaign
                // it now shows. Each listener receives the campaign and a different byte: 0, 1 or
                // 8.
                toggleButton.setOnClickListener(new AdCampaignClickListener(adAdapter, adCampaign, (byte) 0));
                adHolder.secondaryButton.setOnClickListener(new AdCampaignClickListener(adAdapter, adCampaign, (byte) 1));
                linkView.setOnClickListener(new ActionClickListener3(adCampaign, adHolder, (byte) 8));
                return;
            default:
                // Plan mode also casts without checking and reads its rows from the plan list in
                // extra.
                StoragePlanViewHolder planHolder = (StoragePlanViewHolder) holder;
                planHolder.getClass();
                StoragePlan storagePlan = (StoragePlan) ((List) this.extra).get(position);
                MultiTypeListAdapter planAdapter = planHolder.adapter;
                MaterialButton selectButton = planHolder.selectButton;
                storagePlan.getClass();
                TextView planTitleText = planHolder.titleText;
                String quotaLabel = storagePlan.getQuotaLabel();
                // A blank quota label falls back to the plan name for the title.
                if (StringUtils.isBlank(quotaLabel)) {
                    quotaLabel = storagePlan.getName();
                }
                planTitleText.setText(quotaLabel);
                // A price at or below zero counts as free here, in the fallback description and in
                // the button text.
                planHolder.periodText.setText(storagePlan.getPrice() <= 0.0d ? "Gratis" : "Per Bulan");
                planHolder.priceText.setText(storagePlan.getPriceLabel());
                String description = CollectionsKt.firstOrNull(storagePlan.getFeatures());
                // A blank first feature is set to null so the quota-based text below takes
                // over.
                if (description != null && StringUtils.isBlank(description)) {
                    description = null;
                }
                // Without a usable first feature, describe the plan from its quota
                if (description == null) {
                    if (storagePlan.getPrice() <= 0.0d) {
                        description = "Kapasitas penyimpanan cloud " + storagePlan.getQuotaLabel();
                    } else {
                        description = "Sewa kapasitas cloud " + storagePlan.getQuotaLabel() + " / bulan";
                    }
                }
                planHolder.descriptionText.setText(description);
                // The plan whose code matches the adapter's state gets a disabled button with the
                // active label. It returns before any click listener is set, so disabling the
                // button is what keeps taps off it.
                if (Objects.equals(storagePlan.getCode(), (String) planAdapter.state)) {
                    selectButton.setText("Kapasitas Aktif Anda");
                    selectButton.setEnabled(false);
                    selectButton.setBackgroundColor(planHolder.itemView.getContext().getColor(R.color.slate_700));
                    return;
                }
                // Every other plan gets an enabled button with a free or rental label and a
                // listener carrying the adapter and the plan.
                selectButton.setText(storagePlan.getPrice() <= 0.0d ? "Gunakan Gratis" : "Sewa Kapasitas Ini");
                selectButton.setEnabled(true);
                selectButton.setBackgroundColor(planHolder.itemView.getContext().getColor(R.color.primary));
                selectButton.setOnClickListener(new ActionClickListener3(planAdapter, storagePlan, (byte) 16));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder receives this adapter, which the bind code reads back through
        // holder.adapter.
        switch (this.mode) {
            case 0:
                parent.getClass();
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                // viewType 1 means an own message as set by getItemViewType. Any other value,
                // including 2, inflates the other-sender layout.
                if (viewType == 1) {
                    View myMessageView = inflater.inflate(R.layout.item_chat_message_me, parent, false);
                    return new MyMessageViewHolder(this, Objects.requireNonNull(myMessageView));
                }
                View otherMessageView = inflater.inflate(R.layout.item_chat_message_other, parent, false);
                return new OtherMessageViewHolder(this, Objects.requireNonNull(otherMessageView));
            case 1:
                parent.getClass();
                // Rows inflate with attachToRoot false because RecyclerView attaches item views
                // itself.
                View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_ad, parent, false);
                return new MyAdViewHolder(this, Objects.requireNonNull(adView));
            default:
                parent.getClass();
                View planView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_storage_plan, parent, false);
                return new StoragePlanViewHolder(this, Objects.requireNonNull(planView));
        }
    }
}
