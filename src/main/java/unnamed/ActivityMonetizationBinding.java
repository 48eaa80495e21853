// View binding for R.layout.activity_monetization, written by hand in the form the view-binding generator gives.
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.widget.TextView;

import com.ixtafen.ravenlink.R;

/**
 * Holds direct references to the views of the monetization screen under a refreshable root. These
 * are buttons for going back, activating, withdrawing, and copying, sharing and applying a
 * referral code; a code input; linear containers for inviter, invitee and withdrawal rows; a
 * RecyclerView of transactions; and text views for balances, earnings, rates and counts. Every
 * reference is found once, in the constructor, so callers reach views through fields instead of
 * repeated lookups.
 */
public final class ActivityMonetizationBinding {
    /**
     * The view that bind received; it is kept private and reachable only through getRoot, and its
     * static type fixes what the layout's root must be.
     */
    private final SwipeRefreshLayout rootView;
    /**
     * Looked up by id under the root. findViewById also tests the view it is called on, so this is
     * the root object itself when the root carries this id, and null when no view in the tree has
     * it.
     */
    public final SwipeRefreshLayout swipeRefresh;
    public final MaterialButton btnBack;
    public final MaterialButton activateButton;
    public final MaterialButton withdrawButton;
    public final MaterialButton btnCopyReferral;
    public final MaterialButton btnShareReferral;
    public final MaterialButton applyButton;
    public final EditText referralCodeInput;
    public final LinearLayout referralInputLayout;
    public final LinearLayout invitedBySection;
    public final LinearLayout invitedByList;
    public final LinearLayout invitedUsersList;
    public final LinearLayout withdrawalList;
    public final RecyclerView transactionsList;
    public final TextView statusBadgeText;
    public final TextView statusDescriptionText;
    public final TextView availableBalanceText;
    public final TextView totalEarnedText;
    public final TextView pendingWithdrawText;
    public final TextView totalWithdrawnText;
    public final TextView minWithdrawText;
    public final TextView exchangeRateText;
    public final TextView adEarnedText;
    public final TextView adShareText;
    public final TextView vipEarnedText;
    public final TextView vipSubscribersText;
    public final TextView ecpmText;
    public final TextView referralStatusText;
    public final TextView referralBonusText;
    public final TextView referralEarnedText;
    public final TextView referralSignupsText;
    public final TextView referralRewardedText;
    public final TextView referralCodeText;
    public final TextView joinedViaText;
    public final TextView invitedCountText;
    public final TextView withdrawalCountText;
    public final TextView transactionCountText;
    public final TextView emptyTransactionsView;

    /**
     * Private, so instances come only from bind. Each field is filled by one findViewById under
     * the root, in declaration order. An id missing from the layout leaves its field null, and a
     * view whose class differs from the field's type makes the assignment throw ClassCastException
     * here.
     */
    private ActivityMonetizationBinding(SwipeRefreshLayout rootView) {
        this.rootView = rootView;
        this.swipeRefresh = rootView.findViewById(R.id.swipeRefresh);
        this.btnBack = rootView.findViewById(R.id.btnBack);
        this.activateButton = rootView.findViewById(R.id.activateButton);
        this.withdrawButton = rootView.findViewById(R.id.withdrawButton);
        this.btnCopyReferral = rootView.findViewById(R.id.btnCopyReferral);
        this.btnShareReferral = rootView.findViewById(R.id.btnShareReferral);
        this.applyButton = rootView.findViewById(R.id.applyButton);
        this.referralCodeInput = rootView.findViewById(R.id.referralCodeInput);
        this.referralInputLayout = rootView.findViewById(R.id.referralInputLayout);
        this.invitedBySection = rootView.findViewById(R.id.invitedBySection);
        this.invitedByList = rootView.findViewById(R.id.invitedByList);
        this.invitedUsersList = rootView.findViewById(R.id.invitedUsersList);
        this.withdrawalList = rootView.findViewById(R.id.withdrawalList);
        this.transactionsList = rootView.findViewById(R.id.transactionsList);
        this.statusBadgeText = rootView.findViewById(R.id.statusBadgeText);
        this.statusDescriptionText = rootView.findViewById(R.id.statusDescriptionText);
        this.availableBalanceText = rootView.findViewById(R.id.availableBalanceText);
        this.totalEarnedText = rootView.findViewById(R.id.totalEarnedText);
        this.pendingWithdrawText = rootView.findViewById(R.id.pendingWithdrawText);
        this.totalWithdrawnText = rootView.findViewById(R.id.totalWithdrawnText);
        this.minWithdrawText = rootView.findViewById(R.id.minWithdrawText);
        this.exchangeRateText = rootView.findViewById(R.id.exchangeRateText);
        this.adEarnedText = rootView.findViewById(R.id.adEarnedText);
        this.adShareText = rootView.findViewById(R.id.adShareText);
        this.vipEarnedText = rootView.findViewById(R.id.vipEarnedText);
        this.vipSubscribersText = rootView.findViewById(R.id.vipSubscribersText);
        this.ecpmText = rootView.findViewById(R.id.ecpmText);
        this.referralStatusText = rootView.findViewById(R.id.referralStatusText);
        this.referralBonusText = rootView.findViewById(R.id.referralBonusText);
        this.referralEarnedText = rootView.findViewById(R.id.referralEarnedText);
        this.referralSignupsText = rootView.findViewById(R.id.referralSignupsText);
        this.referralRewardedText = rootView.findViewById(R.id.referralRewardedText);
        this.referralCodeText = rootView.findViewById(R.id.referralCodeText);
        this.joinedViaText = rootView.findViewById(R.id.joinedViaText);
        this.invitedCountText = rootView.findViewById(R.id.invitedCountText);
        this.withdrawalCountText = rootView.findViewById(R.id.withdrawalCountText);
        this.transactionCountText = rootView.findViewById(R.id.transactionCountText);
        this.emptyTransactionsView = rootView.findViewById(R.id.emptyTransactionsView);
    }

    /**
     * Returns the same root on every call; every public field was looked up under it.
     */
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    /**
     * Equal to inflate(inflater, null, false): with no parent, the inflated root gets no layout
     * params from a parent.
     */
    public static ActivityMonetizationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is called with attach set to false even when attachToParent is true, because
     * attaching there would return the parent instead of the new root that bind needs. The parent
     * only lends layout params, and the root is then added by hand. When attachToParent is true,
     * parent must be non-null, since addView is called on it directly.
     */
    public static ActivityMonetizationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_monetization, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Wraps an already inflated view. The cast throws ClassCastException unless the view is a
     * SwipeRefreshLayout, so only this layout's root, or one of the same class, fits.
     */
    public static ActivityMonetizationBinding bind(View view) {
        return new ActivityMonetizationBinding((SwipeRefreshLayout) view);
    }
}
