/*
 * Routes a view click to one of eleven actions chosen by a byte code fixed at construction,
 * casting the stored target to the type that code expects. Some codes act on local views: clearing
 * an input field, toggling password masking, or letting a dropdown handle the click. Others
 * dismiss a dialog, finish an activity, invoke a Kotlin callback, or forward the clicked view to
 * player-control or ad code. The code and the target are set together once, so a listener always
 * performs the same action on the same object.
 */
package unnamed;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.ui.PlayerControlView;

import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.ixtafen.ravenlink.ui.MonetizationActivity;
import com.ixtafen.ravenlink.ui.StoragePlanActivity;

public final class ClickActionListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Any value outside 0 to 9 falls through to the last branch, so
     * the target must then have the type that branch casts to.
     */
    public final byte actionType;
    /**
     * Its runtime type must match the branch chosen by actionType, otherwise onClick throws
     * ClassCastException.
     */
    public final Object target;

    public ClickActionListener(Object obj, byte b) {
        this.actionType = b;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        byte b = this.actionType;
        Object obj = this.target;
        switch (b) {
            case 0:
                InputField inputField = (InputField) obj;
                EditText editText = inputField.editText;
                // With no EditText attached the click does nothing, and the state refresh is
                // skipped as well.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // Runs after the text is cleared, so the refresh sees the emptied field.
                    inputField.refreshState();
                    return;
                }
                return;
            case 1:
                ((DropdownView) obj).handleClick();
                return;
            case 2:
                MaxNativeAdView.c((MaxNativeAd) obj, view);
                return;
            case 3:
                AlertDialog alertDialog = (AlertDialog) obj;
                int i = MonetizationActivity.initMarker;
                alertDialog.dismiss();
                return;
            case 4:
                PasswordToggle passwordToggle = (PasswordToggle) obj;
                TextView textView = passwordToggle.textView;
                if (textView != null) {
                    // The caret position is read before the transformation method is swapped and
                    // reapplied afterwards, so the caret stays where it was; a negative value (no
                    // selection) is not reapplied.
                    int selectionEnd = textView.getSelectionEnd();
                    TextView textView2 = passwordToggle.textView;
                    boolean masked = false;
                    // The field counts as masked only when its current method is a
                    // PasswordTransformationMethod. The click flips between that and plain text
                    // (null).
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        masked = true;
                    }
                    if (masked) {
                        passwordToggle.textView.setTransformationMethod(null);
                    } else {
                        passwordToggle.textView.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (selectionEnd >= 0) {
                        passwordToggle.textView.setSelection(selectionEnd);
                    }
                    passwordToggle.refreshState();
                    return;
                }
                return;
            case 5:
                PlayerControlClicks.onClick((PlayerControlView) obj, view);
                return;
            case 6:
                ((kotlin.jvm.functions.Function0) obj).invoke();
                return;
            case 7:
                StoragePlanActivity storagePlanActivity = (StoragePlanActivity) obj;
                int marker = StoragePlanActivity.initMarker;
                storagePlanActivity.finish();
                return;
            case 8:
                com.applovin.impl.f1.r((com.applovin.impl.f1) obj, view);
                return;
            case 9:
                com.applovin.impl.p1.c((com.applovin.impl.p1) obj, view);
                return;
            // Codes 10 and above, and any negative code, all land here.
            default:
                com.applovin.impl.y1.Z((com.applovin.impl.y1) obj, view);
                return;
        }
    }
}
