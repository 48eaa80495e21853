/*
 * A RecyclerView adapter with two modes, chosen by the constructor and stored in type: mode 0
 * lists Comment items with author, relative time, reply mention, avatar, reaction buttons and
 * expandable replies, and mode 1 lists DriveFile items with a size and date line, badges, a
 * thumbnail or icon, and file action buttons. onCreateViewHolder builds a CommentViewHolder or
 * FileViewHolder that keeps this adapter, and onBindViewHolder reads fields back through
 * holder.adapter. In comment mode expandedIds is the shared record of which comments show their
 * replies; in file mode the Object-typed fields hold callbacks instead, and stable ids come from
 * file ids.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.api.ApiClient;
import com.ixtafen.ravenlink.data.Comment;
import com.ixtafen.ravenlink.data.DriveFile;
import com.ixtafen.ravenlink.data.PreferencesManager;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

public final class CommentFileAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts as an empty list in comment mode and as the given list in file mode; each mode casts elements
     * to its own type, so a list holding the other type fails at bind time with
     * ClassCastException.
     */
    public List items;
    public final ApiClient api;
    /** Comment mode: the signed-in user's id that reactions are made under, the post author's id, the reply and reaction callbacks. */
    public final Object userId;
    public final Object postAuthorId;
    public final Function2<Comment, String, Unit> onReplyClick;
    public final ReactionCallback reactionListener;
    /**
     * In comment mode a LinkedHashSet of comment ids whose replies are expanded, read on every
     * bind.
     */
    public final Set<String> expandedIds;
    /** File mode: the open, download, share, delete and rename callbacks (MainActivityActionHandler 8-12). */
    public final ActionCallback onItemClick, onDownloadClick, onShareClick, onDeleteClick, onRenameClick;
    // 0 = comment list, 1 = drive file list
    public final byte type;

    /**
     * Comment-mode constructor: api and postAuthorId are null-checked through getClass, while
     * userId may be null; stable ids stay off, so getItemId defers to the superclass.
     */
    public CommentFileAdapter(ApiClient apiClient, String userId, String postAuthorId, Function2<Comment, String, Unit> listener, ReactionCallback reactionCallback) {
        super();
        this.type = (byte) 0;
        apiClient.getClass();
        postAuthorId.getClass();
        this.items = Collections.emptyList();
        this.api = apiClient;
        this.userId = userId;
        this.postAuthorId = postAuthorId;
        this.onReplyClick = listener;
        this.reactionListener = reactionCallback;
        this.expandedIds = new LinkedHashSet();
        this.onItemClick = this.onDownloadClick = this.onShareClick = this.onDeleteClick = this.onRenameClick = null;
    }

    /**
     * Abbreviates a count to one decimal with Locale.US, so the separator is always a dot: 999
     * gives "999", 1500 gives "1.5K", 2500000 gives "2.5M".
     */
    public static String formatCount(int count) {
        if (count >= 1000000) {
            return String.format(Locale.US, "%.1fM", Arrays.copyOf(new Object[]{Double.valueOf(((double) count) / ((double) 1000000))}, 1));
        } else if (count >= 1000) {
            return String.format(Locale.US, "%.1fK", Arrays.copyOf(new Object[]{Double.valueOf(((double) count) / ((double) 1000))}, 1));
        } else {
            return String.valueOf(count);
        }
    }

    /**
     * Turns a UTC timestamp into a short relative label. The text is cut before the first dot when
     * fractional seconds exist, otherwise before Z, leaving only the yyyy-MM-ddTHH:mm:ss part to
     * parse. Units are truncated step by step: 90 s gives minutes 1 and "1 m", 5 h gives "5 j", 10
     * days gives 10 / 7 = 1 and "1 mgg". A future timestamp yields a negative difference and lands
     * in "baru saja". Any parse failure falls back to the text before T.
     */
    public static String formatTimeAgo(String timestamp) {
        try {
            String trimmed = StringUtils.substringBefore(timestamp, !StringUtils.contains(timestamp, ".", false) ? "Z" : ".");
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            // Without UTC the formatter would read the time in the device zone and shift every
            // label by the local offset.
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = simpleDateFormat.parse(trimmed);
            if (date == null) {
                return StringUtils.substringBefore(timestamp, "T");
            }
            long time = System.currentTimeMillis() - date.getTime();
            long seconds = time / 1000;
            long minutes = seconds / 60;
            long hours = minutes / 60;
            long days = hours / 24;
            if (seconds < 60) {
                return "baru saja";
            }
            if (minutes < 60) {
                return minutes + " m";
            } else if (hours < 24) {
                return hours + " j";
            } else if (days < 7) {
                return days + " hr";
            } else {
                return (days / 7) + " mgg";
            }
        } catch (Exception e) {
            return StringUtils.substringBefore(timestamp, "T");
        }
    }

    /**
     * Lower-cases with Locale.ROOT so matching does not depend on the device locale; any name
     * outside the six cases maps to 👍.
     */
    public static String reactionEmoji(String reaction) {
        String emoji;
        String lowerCase = reaction.toLowerCase(Locale.ROOT);
        lowerCase.getClass();
        switch (lowerCase) {
            case "angry":
                emoji = "\ud83d\ude21";
                break;
            case "care":
                emoji = "\ud83e\udd70";
                break;
            case "haha":
                emoji = "\ud83d\ude06";
                break;
            case "love":
                emoji = "\u2764\ufe0f";
                break;
            case "sad":
                emoji = "\ud83d\ude22";
                break;
            case "wow":
                emoji = "\ud83d\ude2e";
                break;
            default:
                emoji = "👍";
                break;
        }
        return emoji;
    }

    /**
     * File-mode constructor: list and apiClient are stored without a null check (bind builds an
     * ApiClient when api is null), and the five callbacks are kept in their fields.
     * setHasStableIds(true) makes RecyclerView match rows across updates through getItemId.
     */
    public CommentFileAdapter(List list, ApiClient apiClient, ActionCallback firstCallback, ActionCallback secondCallback, ActionCallback thirdCallback, ActionCallback fourthCallback, ActionCallback fifthCallback) {
        this.type = (byte) 1;
        this.items = list;
        this.api = apiClient;
        this.userId = this.postAuthorId = null;
        this.expandedIds = null;
        this.onReplyClick = null;
        this.reactionListener = null;
        this.onItemClick = firstCallback;
        this.onDownloadClick = secondCallback;
        this.onShareClick = thirdCallback;
        this.onDeleteClick = fourthCallback;
        this.onRenameClick = fifthCallback;
        setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        switch (this.type) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final long getItemId(int position) {
        switch (this.type) {
            case 0:
                return super.getItemId(position);
            default:
                DriveFile driveFile = (DriveFile) CollectionsKt.getOrNull(this.items, position);
                if (driveFile != null) {
                    String id = driveFile.getId();
                    if (id != null) {
                        return (long) id.hashCode();
                    }
                }
                return position;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String sizeText;
        String toggleText;
        switch (this.type) {
            case 0:
                // Comment branch: each view state is set in both directions because a recycled
                // holder still carries the previous comment's values.
                final CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
                commentViewHolder.getClass();
                final Comment comment = (Comment) this.items.get(position);
                comment.getClass();
                final CommentFileAdapter adapter = commentViewHolder.adapter;
                TextView userView = commentViewHolder.userView;
                userView.setText(comment.getUserName());
                TextView timeView = commentViewHolder.timeView;
                timeView.setText(formatTimeAgo(comment.getCreatedAt()));
                String userId = (String) adapter.postAuthorId;
                // The creator badge needs a non-empty current user id equal to the comment's user
                // id; a layout without the badge view skips it.
                boolean isCreator = userId != null && userId.length() != 0 && Objects.equals(comment.getUserId(), userId);
                View creatorBadge = commentViewHolder.creatorBadge;
                if (creatorBadge != null) {
                    // 0 is View.VISIBLE and 8 is View.GONE, here and in the rest of this method.
                    creatorBadge.setVisibility(isCreator ? View.VISIBLE : View.GONE);
                }
                String replyToUserName = comment.getReplyToUserName();
                TextView commentText = commentViewHolder.textView;
                if (replyToUserName == null || StringUtils.isBlank(replyToUserName)) {
                    commentText.setText(comment.getComment());
                } else {
                    // The mention keeps a trailing space; a reply to "x" makes the prefix "@x ",
                    // and its 3 characters are the ones styled below.
                    String mention = "@" + comment.getReplyToUserName() + " ";
                    SpannableString spannableString = new SpannableString(mention + comment.getComment());
                    int accentColor = commentViewHolder.itemView.getContext().getColor(R.color.accent_cyan);
                    // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE and StyleSpan(1) is bold, both covering
                    // 0 to mention.length(), so the comment text after the mention stays plain.
                    spannableString.setSpan(new ForegroundColorSpan(accentColor), 0, mention.length(), 33);
                    spannableString.setSpan(new StyleSpan(1), 0, mention.length(), 33);
                    commentText.setText(spannableString);
                }
                // The avatar path is resolved through api.toAbsoluteUrl; a null or empty result
                // shows ic_account, otherwise Glide loads the URL with ic_account as placeholder.
                String userAvatar = adapter.api.toAbsoluteUrl(comment.getUserAvatar());
                ImageView avatarView = commentViewHolder.avatarView;
                if (userAvatar == null || userAvatar.length() == 0) {
                    avatarView.setImageResource(R.drawable.ic_account);
                } else {
                    Glide.with(commentViewHolder.itemView.getContext()).load(userAvatar).circleCrop().placeholder(R.drawable.ic_account).into(avatarView);
                }
                // Avatar and name clicks share one PostClickContext and differ only in the byte
                // tag passed to DelegatingClickListener.
                PostClickContext clickContext = new PostClickContext(commentViewHolder, comment, (byte) 1);
                avatarView.setOnClickListener(new DelegatingClickListener(clickContext, (byte) 0));
                userView.setOnClickListener(new DelegatingClickListener(clickContext, (byte) 1));
                // The reaction summary is refreshed from the comment on every bind; like and
                // dislike share LikeClickListener with tags 0 and 1, and a long press on like goes
                // to CommentLongClickListener.
                commentViewHolder.updateReactionSummary(comment);
                View likeButton = commentViewHolder.likeButton;
                likeButton.setOnClickListener(new LikeClickListener(comment, adapter, commentViewHolder, (byte) 0));
                likeButton.setOnLongClickListener(new CommentLongClickListener(commentViewHolder, comment, (byte) 1));
                commentViewHolder.dislikeButton.setOnClickListener(new LikeClickListener(comment, adapter, commentViewHolder, (byte) 1));
                commentViewHolder.replyView.setOnClickListener(new ActionClickListener3(adapter, comment, (byte) 1));
                // Replies come from getSafeReplies; an empty list skips to hiding the toggle and
                // container.
                final List<Comment> safeReplies = comment.getSafeReplies();
                if (!((Collection) safeReplies).isEmpty()) {
                    TextView repliesToggle = commentViewHolder.repliesToggle;
                    repliesToggle.setVisibility(View.VISIBLE);
                    // expandedIds decides the toggle text and whether replies are bound: three
                    // replies while collapsed read "⌵ Lihat 3 balasan", while expanded the label
                    // is the hide text.
                    boolean contains = ((LinkedHashSet) adapter.expandedIds).contains(comment.getId());
                    if (contains) {
                        toggleText = "⌃ Sembunyikan balasan";
                    } else {
                        StringBuilder builder = new StringBuilder("⌵ Lihat ");
                        builder.append(safeReplies.size());
                        builder.append(" balasan");
                        toggleText = builder.toString();
                    }
                    repliesToggle.setText(toggleText);
                    View repliesContainer = commentViewHolder.repliesContainer;
                    repliesContainer.setVisibility(contains ? View.VISIBLE : View.GONE);
                    if (contains) {
                        // Reply views are bound only while expanded, so collapsed rows build
                        // nothing for their replies.
                        commentViewHolder.bindReplies(comment, safeReplies);
                    }
                    repliesToggle.setOnClickListener(new ClickHandler(adapter, comment, commentViewHolder, safeReplies, (byte) 1));
                    // Returning here stops the hide-both lines below from undoing the visible
                    // toggle.
                    return;
                }
                // Reached only with no replies; both views are hidden so a recycled holder does
                // not keep another comment's toggle.
                commentViewHolder.repliesToggle.setVisibility(View.GONE);
                commentViewHolder.repliesContainer.setVisibility(View.GONE);
                return;
            default:
                // File branch: builds the size/date line, badges, thumbnail or icon, and action
                // listeners for one DriveFile.
                final FileViewHolder fileViewHolder = (FileViewHolder) holder;
                fileViewHolder.getClass();
                final DriveFile driveFile = (DriveFile) this.items.get(position);
                final CommentFileAdapter fileAdapter = fileViewHolder.adapter;
                driveFile.getClass();
                fileViewHolder.fileName.setText(driveFile.getName());
                long size = driveFile.getSize();
                // Size is scaled by powers of 1024: 1536 gives log(1536)/log(1024) ≈ 1.06,
                // exponent 1, 1536 / 1024 = 1.5 and "1.5 KB"; 500 gives exponent 0 and "500.0 B".
                // Zero or negative sizes print "0 B" and never reach the logarithm.
                if (size <= 0) {
                    sizeText = "0 B";
                } else {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    int exponent = (int) (Math.log((double) size) / Math.log(1024.0d));
                    sizeText = String.format("%.1f %s", Arrays.copyOf(new Object[]{Double.valueOf(((double) size) / Math.pow(1024.0d, (double) exponent)), units[exponent]}, 2));
                }
                // Only the part of createdAt before T follows the size, joined by " • ".
                String createdDate = StringUtils.substringBefore(driveFile.getCreatedAt(), "T");
                fileViewHolder.fileSizeAndDate.setText(sizeText + " • " + createdDate);
                fileViewHolder.privateBadge.setVisibility(driveFile.isPrivate() ? 0 : 8);
                TextView savedBadge = fileViewHolder.savedBadge;
                String savedFromUserName = driveFile.getSavedFromUserName();
                // The saved badge appears only when savedFromUserName is non-empty.
                if (savedFromUserName == null || savedFromUserName.length() == 0) {
                    savedBadge.setVisibility(View.GONE);
                } else {
                    savedBadge.setVisibility(View.VISIBLE);
                    savedBadge.setText("\u2601\ufe0f Dari " + driveFile.getSavedFromUserName());
                }
                TextView postTypeBadge = fileViewHolder.postTypeBadge;
                String postTargetType = driveFile.getPostTargetType();
                // The post badge shows when a target type is set or the file is post media. Then
                // "community" and "followers" get the cyan unselected chip, "paid" the amber VIP
                // chip, and anything else, including a null type on post media, the white public
                // chip.
                if (postTargetType != null && postTargetType.length() != 0 || driveFile.isPostMedia()) {
                    postTypeBadge.setVisibility(View.VISIBLE);
                    if (postTargetType != null) {
                        // String switch on hashCode: each case re-checks equals because different
                        // strings can share a hash, and a failed check falls back to the public
                        // style.
                        switch (postTargetType.hashCode()) {
                            case -1480249367:
                                if (postTargetType.equals("community")) {
                                    postTypeBadge.setText("👥 Pengikut");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.accent_cyan));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_unselected);
                                    break;
                                } else {
                                    postTypeBadge.setText("🌍 Publik");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.white));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_selected);
                                    break;
                                }
                            case 3433164:
                                if (postTargetType.equals("paid")) {
                                    postTypeBadge.setText("⭐ VIP");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.accent_amber));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_unselected);
                                    break;
                                } else {
                                    postTypeBadge.setText("🌍 Publik");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.white));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_selected);
                                    break;
                                }
                            case 765912085:
                                if (postTargetType.equals("followers")) {
                                    postTypeBadge.setText("👥 Pengikut");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.accent_cyan));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_unselected);
                                    break;
                                } else {
                                    postTypeBadge.setText("🌍 Publik");
                                    Context context = fileViewHolder.itemView.getContext();
                                    postTypeBadge.setTextColor(context.getColor(R.color.white));
                                    postTypeBadge.setBackgroundResource(R.drawable.bg_chip_selected);
                                    break;
                                }
                            default:
                                postTypeBadge.setText("🌍 Publik");
                                Context defaultContext = fileViewHolder.itemView.getContext();
                                postTypeBadge.setTextColor(defaultContext.getColor(R.color.white));
                                postTypeBadge.setBackgroundResource(R.drawable.bg_chip_selected);
                                break;
                        }
                    } else {
                        postTypeBadge.setText("🌍 Publik");
                        Context context = fileViewHolder.itemView.getContext();
                        postTypeBadge.setTextColor(context.getColor(R.color.white));
                        postTypeBadge.setBackgroundResource(R.drawable.bg_chip_selected);
                    }
                } else {
                    postTypeBadge.setVisibility(View.GONE);
                }
                Set set = PlaybackController.audioExtensions;
                boolean isAudioFile = PlaybackController.isAudioFile(driveFile);
                boolean isVideoFile = PlaybackController.isVideoFile(driveFile);
                boolean isImageFile = PlaybackController.isImageFile(driveFile);
                // Videos and images get a thumbnail, with the video badge marking only videos;
                // everything else shows an icon instead.
                boolean hasPreview = isVideoFile || isImageFile;
                ImageView thumbnail = fileViewHolder.thumbnail;
                ImageView videoBadge = fileViewHolder.videoBadge;
                ImageView fileIcon = fileViewHolder.fileIcon;
                if (hasPreview) {
                    thumbnail.setVisibility(View.VISIBLE);
                    fileIcon.setVisibility(View.GONE);
                    videoBadge.setVisibility(isVideoFile ? View.VISIBLE : View.GONE);
                    ApiClient apiClient = fileAdapter.api;
                    // api can be null in file mode, so a fresh ApiClient is built from the view
                    // context for URL resolution.
                    if (apiClient == null) {
                        apiClient = new ApiClient(Objects.requireNonNull(fileViewHolder.itemView.getContext()));
                    }
                    PreferencesManager preferences = apiClient.preferences;
                    String storedFilename = driveFile.getStoredFilename();
                    if (!StringChecksKt.startsWith(storedFilename, "http://", false) && !StringChecksKt.startsWith(storedFilename, "https://", false)) {
                        if (StringChecksKt.startsWith(storedFilename, "/storage/files/", false)) {
                            String absoluteUrl = apiClient.toAbsoluteUrl(storedFilename);
                            storedFilename = absoluteUrl == null ? preferences.getServerUrl() + storedFilename : absoluteUrl;
                        } else {
                            String prefixedUrl = apiClient.toAbsoluteUrl("/storage/files/".concat(storedFilename));
                            storedFilename = prefixedUrl == null ? preferences.getServerUrl() + "/storage/files/" + storedFilename : prefixedUrl;
                        }
                    }
                    String imageUrl = storedFilename;
                    // Video and image thumbnails load the same URL with the same placeholder and
                    // cache strategy; a video's frame is loaded as a bitmap.
                    if (isVideoFile) {
                        Glide.with(fileViewHolder.itemView.getContext()).asBitmap().load(imageUrl).centerCrop().placeholder(R.drawable.bg_chip_unselected).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnail);
                    } else {
                        Glide.with(fileViewHolder.itemView.getContext()).load(imageUrl).centerCrop().placeholder(R.drawable.bg_chip_unselected).diskCacheStrategy(DiskCacheStrategy.ALL).into(thumbnail);
                    }
                } else {
                    thumbnail.setVisibility(View.GONE);
                    videoBadge.setVisibility(View.GONE);
                    fileIcon.setVisibility(View.VISIBLE);
                    // Icons: audio gets the cyan music note, category "document" the task icon,
                    // and anything else the folder icon, the last two tinted primary_light.
                    if (isAudioFile) {
                        fileIcon.setImageResource(R.drawable.ic_music_note);
                        fileIcon.setColorFilter(fileViewHolder.itemView.getContext().getColor(R.color.accent_cyan));
                    } else if (Objects.equals(driveFile.getCategory(), "document")) {
                        fileIcon.setImageResource(R.drawable.ic_task);
                        fileIcon.setColorFilter(fileViewHolder.itemView.getContext().getColor(R.color.primary_light));
                    } else {
                        fileIcon.setImageResource(R.drawable.ic_folder);
                        fileIcon.setColorFilter(fileViewHolder.itemView.getContext().getColor(R.color.primary_light));
                    }
                }
                // Each listener receives the adapter and the file; tags 0 to 4 are passed for item
                // click, edit, download, share and delete, and a long press on the row acts as
                // tag 1.
                fileViewHolder.itemView.setOnClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 0));
                fileViewHolder.itemView.setOnLongClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 1));
                fileViewHolder.editButton.setOnClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 1));
                fileViewHolder.downloadButton.setOnClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 2));
                fileViewHolder.shareButton.setOnClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 3));
                fileViewHolder.deleteButton.setOnClickListener(new FileActionClickListener(fileAdapter, driveFile, (byte) 4));
                return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates item_comment or item_file with attachToRoot false, since RecyclerView attaches
        // rows itself; viewType is not consulted, and the holder keeps this adapter for
        // onBindViewHolder to read back.
        switch (this.type) {
            case 0:
                parent.getClass();
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
                return new CommentViewHolder(this, (View) Objects.requireNonNull(inflate));
            default:
                parent.getClass();
                View fileView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file, parent, false);
                return new FileViewHolder(this, (View) Objects.requireNonNull(fileView));
        }
    }
}
