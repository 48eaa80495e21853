// View binding for R.layout.activity_payment_checkout, written by hand in the form the view-binding generator gives.
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import com.google.android.material.button.MaterialButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixtafen.ravenlink.R;

/**
 * Holds references to the checkout screen's views under a scrolling root. These are the form with
 * its domestic and international sections and method containers, the order button, a progress
 * layout, and order details with virtual-account and QR blocks. The rest are buttons to open
 * checkout and for sandbox payment, and text views for mode, titles, amounts, order id, method and
 * instructions.
 */
public final class ActivityPaymentCheckoutBinding {
    /**
     * The ScrollView given to bind; every field is found under it.
     */
    private final ScrollView rootView;
    /**
     * progressBar and loadingView are separate fields looked up under different ids; each is null
     * if its id is absent from the layout.
     */
    public final ProgressBar progressBar;
    public final LinearLayout checkoutForm;
    public final LinearLayout domesticSection;
    public final LinearLayout internationalSection;
    public final LinearLayout domesticMethodsContainer;
    public final LinearLayout internationalMethodsContainer;
    public final MaterialButton btnCreateOrder;
    public final LinearLayout progressLayout;
    public final LinearLayout orderDetails;
    public final ProgressBar loadingView;
    public final LinearLayout vaLayout;
    public final LinearLayout qrLayout;
    public final MaterialButton btnOpenCheckout;
    public final MaterialButton btnSandboxPay;
    public final TextView gatewayModeText;
    public final TextView tvFormTitle;
    public final TextView tvFormTotal;
    public final TextView domesticTitle;
    public final TextView internationalTitle;
    public final TextView statusText;
    public final TextView tvProductTitle;
    public final TextView tvAmountUsd;
    public final TextView tvAmountIdr;
    public final TextView tvOrderId;
    public final TextView tvPaymentMethod;
    public final TextView tvInstructions;
    public final TextView tvVaBank;
    public final TextView tvVaNumber;
    public final TextView tvQrString;

    /**
     * Each field gets one findViewById result under the scrolling root. Nothing is looked up
     * again, so a view added to the tree after binding is not picked up, and a missing id leaves a
     * null field.
     */
    private ActivityPaymentCheckoutBinding(ScrollView rootView) {
        this.rootView = rootView;
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.checkoutForm = rootView.findViewById(R.id.checkoutForm);
        this.domesticSection = rootView.findViewById(R.id.domesticSection);
        this.internationalSection = rootView.findViewById(R.id.internationalSection);
        this.domesticMethodsContainer = rootView.findViewById(R.id.domesticMethodsContainer);
        this.internationalMethodsContainer = rootView.findViewById(R.id.internationalMethodsContainer);
        this.btnCreateOrder = rootView.findViewById(R.id.btnCreateOrder);
        this.progressLayout = rootView.findViewById(R.id.progressLayout);
        this.orderDetails = rootView.findViewById(R.id.orderDetails);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.vaLayout = rootView.findViewById(R.id.vaLayout);
        this.qrLayout = rootView.findViewById(R.id.qrLayout);
        this.btnOpenCheckout = rootView.findViewById(R.id.btnOpenCheckout);
        this.btnSandboxPay = rootView.findViewById(R.id.btnSandboxPay);
        this.gatewayModeText = rootView.findViewById(R.id.gatewayModeText);
        this.tvFormTitle = rootView.findViewById(R.id.tvFormTitle);
        this.tvFormTotal = rootView.findViewById(R.id.tvFormTotal);
        this.domesticTitle = rootView.findViewById(R.id.domesticTitle);
        this.internationalTitle = rootView.findViewById(R.id.internationalTitle);
        this.statusText = rootView.findViewById(R.id.statusText);
        this.tvProductTitle = rootView.findViewById(R.id.tvProductTitle);
        this.tvAmountUsd = rootView.findViewById(R.id.tvAmountUsd);
        this.tvAmountIdr = rootView.findViewById(R.id.tvAmountIdr);
        this.tvOrderId = rootView.findViewById(R.id.tvOrderId);
        this.tvPaymentMethod = rootView.findViewById(R.id.tvPaymentMethod);
        this.tvInstructions = rootView.findViewById(R.id.tvInstructions);
        this.tvVaBank = rootView.findViewById(R.id.tvVaBank);
        this.tvVaNumber = rootView.findViewById(R.id.tvVaNumber);
        this.tvQrString = rootView.findViewById(R.id.tvQrString);
    }

    /**
     * Returns the ScrollView given to bind, under which every field was looked up.
     */
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attachment.
     */
    public static ActivityPaymentCheckoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so it returns the inflated root rather than the parent; the
     * parent, if given, still lends layout params. attachToParent true with a null parent fails at
     * addView.
     */
    public static ActivityPaymentCheckoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_payment_checkout, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Casts to ScrollView, so only a ScrollView or a subclass binds; anything else throws
     * ClassCastException before any lookup.
     */
    public static ActivityPaymentCheckoutBinding bind(View view) {
        return new ActivityPaymentCheckoutBinding((ScrollView) view);
    }
}
