/*
 * Backs a RecyclerView with one of three row kinds fixed at construction: chat conversations,
 * monetization transactions or user search results. Each constructor sets viewType and fills items
 * and source, and getItemCount, onCreateViewHolder and onBindViewHolder all switch on that same
 * field, so one instance never mixes row kinds. Conversation and user rows read from the ArrayList
 * in items. Transaction rows read their list from source and use items as the owning
 * MonetizationActivity for date formatting, colours and the exchange rate. Conversation and user
 * rows get a click listener that carries the item bound to them.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.ChatConversation;
import com.ixtafen.ravenlink.data.ChatUser;
import com.ixtafen.ravenlink.data.CreatorMonetizationDashboard;
import com.ixtafen.ravenlink.data.MonetizationSettingsInfo;
import com.ixtafen.ravenlink.data.MonetizationTransactionItem;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.MonetizationActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import kotlin.Pair;
import kotlin.collections.ArraysKt;

// viewType 0 lists chat conversations, 1 monetization transactions, 2 user search results.
public final class TransactionAdapter extends RecyclerView.Adapter {
    /**
     * Holds the row list for viewTypes 0 and 2, but the MonetizationActivity for viewType 1; every
     * reader casts it according to viewType.
     */
    public final Object items;
    /**
     * Set once by each constructor to 0, 1 or 2 and never changed; any value other than 0 or 1
     * takes the user-search branches.
     */
    public final byte viewType;

    /**
     * Transaction mode keeps the activity in items and starts source as an empty list, which
     * getItemCount and binding then read as the transaction List.
     */
    public TransactionAdapter(MonetizationActivity owner) {
        this.viewType = 1;
        this.items = owner;
        this.source = Collections.emptyList();
    }

    /**
     * Conversation mode keeps function in source and starts with an empty conversation list in
     * items.
     */
    public TransactionAdapter(ActionFunction function) {
        super();
        this.viewType = 0;
        this.source = function;
        this.items = new ArrayList();
    }

    /**
     * User-search mode keeps action in source and starts with an empty user list in items.
     */
    public TransactionAdapter(DispatchLambda action) {
        super();
        this.viewType = 2;
        this.source = action;
        this.items = new ArrayList();
    }

    /**
     * Mutable: in transaction mode it is the List of MonetizationTransactionItem that is counted
     * and bound, while in the other modes it only holds the constructor's callback.
     */
    public Object source;

    @Override
    public final int getItemCount() {
        // Transaction rows are counted from source; the other two kinds are counted from the list
        // in items.
        byte viewType = this.viewType;
        Object items = this.items;
        switch (viewType) {
            case 0:
                return ((ArrayList) items).size();
            case 1:
                return ((List) this.source).size();
            default:
                return ((ArrayList) items).size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        byte viewType = this.viewType;
        Object items = this.items;
        switch (viewType) {
            case 0: {
                ConversationViewHolder holder0 = (ConversationViewHolder) holder;
                ChatConversation conversation = (ChatConversation) ((ArrayList) items).get(position);
                TextView unreadView = holder0.unreadView;
                ShapeableImageView avatarView = holder0.avatarView;
                TextView idView = holder0.idView;
                holder0.nameView.setText(conversation.getOtherUserName());
                ImageView csBadge = holder0.csBadge;
                // Both branches set the badge visibility, so a recycled holder never keeps the
                // previous row's badge; support conversations show a fixed ID instead of the other
                // user's.
                if (conversation.isCs()) {
                    csBadge.setVisibility(View.VISIBLE);
                    idView.setText("ID: usr-admin");
                } else {
                    csBadge.setVisibility(View.GONE);
                    idView.setText("ID: " + conversation.getOtherUserId());
                }
                String otherUserAvatar = conversation.getOtherUserAvatar();
                // A null or empty avatar URL skips Glide and sets the default icon directly;
                // otherwise ic_account serves as both the placeholder and the error image.
                if (otherUserAvatar != null && otherUserAvatar.length() != 0) {
                    Glide.with(holder0.itemView.getContext()).load(otherUserAvatar)
                            .placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(avatarView);
                } else {
                    avatarView.setImageResource(R.drawable.ic_account);
                }
                // Report messages replace the preview with a fixed label instead of their stored
                // text.
                String preview = KotlinChecks.areEqual(conversation.getLastMessageType(), "report")
                        ? "\ud83d\udea8 [Laporan Konten CS]"
                        : conversation.getLastMessage();
                holder0.lastMessageView.setText(preview);
                TextView timeView = holder0.timeView;
                String lastMessageTime = conversation.getLastMessageTime();
                // Starts empty so a missing or unparsable time clears the view rather than leaving
                // a recycled row's text.
                String timeText = "";
                if (lastMessageTime != null && lastMessageTime.length() != 0) {
                    // Any parse or format failure is swallowed, leaving timeText empty.
                    try {
                        // The pattern spans 19 characters, the count passed to StringUtils.take,
                        // and parsing in UTC gives an absolute Date that the Calendar comparison
                        // below reads in the device's zone.
                        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
                        format.setTimeZone(TimeZone.getTimeZone("UTC"));
                        Date date = format.parse(StringUtils.take(19, lastMessageTime));
                        if (date != null) {
                            Calendar now = Calendar.getInstance();
                            Calendar sent = Calendar.getInstance();
                            sent.setTime(date);
                            // Same day shows the time, otherwise the date
                            if (now.get(Calendar.YEAR) == sent.get(Calendar.YEAR)
                                    && now.get(Calendar.DAY_OF_YEAR) == sent.get(Calendar.DAY_OF_YEAR)) {
                                timeText = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
                            } else {
                                timeText = new SimpleDateFormat("dd/MM", Locale.getDefault()).format(date);
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                timeView.setText(timeText);
                // Counts above 99 are capped, so 7 shows "7" and 150 shows "99+"; zero or a
                // negative count hides the badge.
                if (conversation.getUnreadCount() > 0) {
                    unreadView.setVisibility(View.VISIBLE);
                    unreadView.setText(conversation.getUnreadCount() > 99 ? "99+"
                            : String.valueOf(conversation.getUnreadCount()));
                } else {
                    unreadView.setVisibility(View.GONE);
                }
                // The listener is rebuilt on every bind with this row's conversation, so a
                // recycled view never clicks through to its previous item.
                holder0.itemView.setOnClickListener(new ItemClickListener(holder0.adapter, conversation, (byte) 0));
                return;
            }
            case 1: {
                TransactionViewHolder holder1 = (TransactionViewHolder) holder;
                // In this mode items is the activity, which supplies formatDate, dashboard, prefs
                // and colours.
                MonetizationActivity activity = (MonetizationActivity) items;
                MonetizationTransactionItem item = (MonetizationTransactionItem) ((List) this.source).get(position);
                ItemMonetizationTxBinding binding = holder1.binding;
                // Badge emoji paired with whether the entry is a withdrawal
                Pair badge;
                // Checks run in order and the first match wins: a type such as "vip_withdraw" gets
                // the vip badge and is not treated as a withdrawal, because only the withdraw
                // match sets the flag.
                if (KotlinChecks.areEqual(item.getType(), "admin_bonus")) {
                    badge = new Pair("\ud83d\udcb0", Boolean.FALSE);
                } else if (StringUtils.contains(item.getType(), "vip", true)) {
                    badge = new Pair("\ud83d\udc51", Boolean.FALSE);
                } else if (StringUtils.contains(item.getType(), "referral", true)) {
                    badge = new Pair("\ud83c\udf81", Boolean.FALSE);
                } else if (StringUtils.contains(item.getType(), "withdraw", true)) {
                    badge = new Pair("\ud83d\udcb8", Boolean.TRUE);
                } else {
                    badge = new Pair("\ud83d\udcfa", Boolean.FALSE);
                }
                String icon = (String) badge.getFirst();
                boolean isWithdrawal = (Boolean) badge.getSecond();
                TextView badgeView = (TextView) binding.badgeView;
                TextView amountView = (TextView) binding.amountView;
                badgeView.setText(icon);
                TextView titleView = (TextView) binding.titleView;
                String title = item.getTitle();
                // A blank title falls back to a generic label chosen by the withdrawal flag.
                if (StringUtils.isBlank(title)) {
                    if (isWithdrawal) {
                        title = "Penarikan Saldo";
                    } else {
                        title = "Komisi Pendapatan";
                    }
                }
                titleView.setText(title);
                String detail = item.getDetail();
                // Blank detail and network become null so they are left out of the join; for
                // example, detail "Bank" with network "bep20" joins as "Bank" and "BEP20" around
                // the separator, and network alone gives just "BEP20".
                if (StringUtils.isBlank(detail)) detail = null;
                String network = item.getNetwork();
                if (StringUtils.isBlank(network)) network = null;
                // Locale.US keeps the upper-casing independent of the device language.
                String networkUpper = network != null ? network.toUpperCase(Locale.US) : null;
                String metaText = CollectionUtil.joinToString(ArraysKt.filterNotNull(new String[]{detail, networkUpper}),
                        " \u2022 ", null, null, null, 62);
                TextView detailView = (TextView) binding.detailView;
                // When both parts are blank the line falls back to the placement, then to
                // "Monetisasi".
                if (StringUtils.isBlank(metaText)) {
                    metaText = item.getPlacement();
                    if (StringUtils.isBlank(metaText)) {
                        metaText = "Monetisasi";
                    }
                }
                detailView.setText(metaText);
                TextView timeView = (TextView) binding.timeView;
                String rawDate = item.getCreatedAt();
                timeView.setText(activity.formatDate(rawDate));
                CreatorMonetizationDashboard dashboard = activity.dashboard;
                MonetizationSettingsInfo settings;
                double rate;
                // The dashboard's rate is preferred, and the stored preference is read only when
                // the dashboard or its settings are null, in which case prefs must be set on the
                // activity.
                if (dashboard != null && (settings = dashboard.getSettings()) != null) {
                    rate = settings.getUsdToIdrRate();
                } else {
                    PreferencesManager prefs = activity.prefs;
                    if (prefs == null) {
                        KotlinChecks.throwUninitialized("prefs");
                        throw null;
                    }
                    rate = prefs.getUsdToIdrRate();
                }
                double fallbackRate = 16000.0;
                // Written as !(rate >= 100.0) so NaN is replaced too: a rate of 0, 50 or NaN
                // becomes 16000, while 15500 is kept.
                if (!(rate >= 100.0)) {
                    rate = 16000.0;
                }
                // Withdrawals show the absolute amount after "-" in amber, so a stored -25 or 25
                // both read as minus 25; other entries show "+" and the raw amount in emerald.
                if (isWithdrawal) {
                    amountView.setText("-".concat(CurrencyFormatter.formatUsd(Math.abs(item.getCreatorAmount()))));
                    amountView.setTextColor(activity.getColor(R.color.accent_amber));
                } else {
                    amountView.setText("+".concat(CurrencyFormatter.formatUsd(item.getCreatorAmount())));
                    amountView.setTextColor(activity.getColor(R.color.accent_emerald));
                }
                double amountAbs = Math.abs(item.getCreatorAmount());
                // Here rate is already at least 100, and a NaN or infinite amount becomes 0.0; for
                // example, amount -2.5 at rate 16000 gives 40000, which is rounded and formatted
                // as rupiah.
                double idrAmount = (rate >= 100.0 ? rate : fallbackRate)
                        * (!(Math.abs(amountAbs) <= Double.MAX_VALUE) ? 0.0 : amountAbs);
                // With the amount already finite, NaN can only come from an infinite rate
                // multiplied by 0.0, the one case routed to MathErrors.fail.
                if (!Double.isNaN(idrAmount)) {
                    String rupiah = CurrencyFormatter.formatIdr(Math.round(idrAmount));
                    // The gross part is appended only for a positive gross amount.
                    String bruto = item.getGrossAmount() > 0.0
                            ? ("\u2248 " + rupiah + " \u2022 Bruto " + CurrencyFormatter.formatUsd(item.getGrossAmount()))
                            : "\u2248 ".concat(rupiah);
                    ((TextView) binding.grossHintView).setText(bruto);
                } else {
                    throw new IllegalArgumentException("Cannot round NaN value.");
                }
                return;
            }
            default: {
                UserViewHolder holder2 = (UserViewHolder) holder;
                ChatUser user = (ChatUser) ((ArrayList) items).get(position);
                ShapeableImageView avatarView = holder2.avatarView;
                holder2.nameView.setText(user.getName());
                String bio = user.getBio();
                String subtitle = bio != null && !StringUtils.isBlank(bio) ? user.getBio() : user.getEmail();
                String username = user.getUsername();
                if (username == null) {
                    if (StringUtils.contains(user.getEmail(), "@", false)) {
                        username = StringUtils.substringBefore(user.getEmail(), "@");
                    } else {
                        String lowerName = user.getName().toLowerCase(Locale.ROOT);
                        username = StringChecksKt.replace(lowerName, " ", "_");
                    }
                }
                holder2.subtitleView.setText("@" + username + " \u2022 " + subtitle);
                String avatar = user.getAvatar();
                if (avatar != null && avatar.length() != 0) {
                    Glide.with(holder2.itemView.getContext()).load(user.getAvatar())
                            .placeholder(R.drawable.ic_account).error(R.drawable.ic_account).into(avatarView);
                } else {
                    avatarView.setImageResource(R.drawable.ic_account);
                }
                // The listener gets this row's user, rebuilt on every bind like the conversation
                // rows.
                holder2.itemView.setOnClickListener(new ItemClickListener(holder2.adapter, user, (byte) 14));
                return;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType argument is ignored; rows follow the adapter's own viewType field, so one
        // adapter inflates one layout.
        byte viewType2 = this.viewType;
        switch (viewType2) {
            case 0: {
                View view = LayoutInflater.from(parent.getContext()).inflate((R.layout.item_chat_conversation), parent, false);
                return new ConversationViewHolder(this, view);
            }
            case 1: {
                View view2 = LayoutInflater.from(parent.getContext()).inflate((R.layout.item_monetization_tx), parent, false);
                String notFound = "Missing required view with ID: ";
                // missingId always names the child currently being looked up, so the first absent
                // view decides the message; for example, a missing tvTxDetail stops the chain with
                // missingId set to it.
                int missingId = R.id.tvTxBadgeIcon;
                TextView badgeView = (TextView) ViewLookup.findChild(R.id.tvTxBadgeIcon, view2);
                if (badgeView != null) {
                    missingId = R.id.tvTxCreatorAmount;
                    TextView amountView = (TextView) ViewLookup.findChild(R.id.tvTxCreatorAmount, view2);
                    if (amountView != null) {
                        missingId = R.id.tvTxDetail;
                        TextView detailView = (TextView) ViewLookup.findChild(R.id.tvTxDetail, view2);
                        if (detailView != null) {
                            missingId = R.id.tvTxGrossHint;
                            TextView grossHintView = (TextView) ViewLookup.findChild(R.id.tvTxGrossHint, view2);
                            if (grossHintView != null) {
                                missingId = R.id.tvTxTime;
                                TextView timeView = (TextView) ViewLookup.findChild(R.id.tvTxTime, view2);
                                if (timeView != null) {
                                    missingId = R.id.tvTxTitle;
                                    TextView titleView = (TextView) ViewLookup.findChild(R.id.tvTxTitle, view2);
                                    if (titleView != null) {
                                        // Reached only when all six children exist; they are found
                                        // once here so onBindViewHolder never looks them up.
                                        ItemMonetizationTxBinding binding = new ItemMonetizationTxBinding((LinearLayout) view2, badgeView, amountView,
                                                detailView, grossHintView, timeView, titleView);
                                        return new TransactionViewHolder(binding);
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException(notFound.concat(view2.getResources().getResourceName(missingId)));
            }
            default: {
                View view3 = LayoutInflater.from(parent.getContext()).inflate((R.layout.item_search_chat_user), parent, false);
                return new UserViewHolder(this, view3);
            }
        }
    }
}
