/*
 * Handles a tap on one entry of a menu sheet shown over MainActivity, and classId picks the
 * action. Cases 0 and 1 show a toast. Cases 2 to 6 open the profile tab, the chat inbox, the ads
 * center, the monetization screen or a customer-service chat. Any other id opens a single-choice
 * language picker. Every case dismisses the sheet. The picker reads the stored language through
 * PreferencesManager and preselects it by matching a parallel code array. It hands that manager
 * and array to a PreferenceChoiceListener, so a chosen row index maps back to a code.
 */
package unnamed;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.ixtafen.ravenlink.R;
import com.ixtafen.ravenlink.data.PreferencesManager;
import com.ixtafen.ravenlink.ui.AdsCenterActivity;
import com.ixtafen.ravenlink.ui.ChatDetailActivity;
import com.ixtafen.ravenlink.ui.ChatInboxActivity;
import com.ixtafen.ravenlink.ui.MainActivity;
import com.ixtafen.ravenlink.ui.MonetizationActivity;

import java.util.Locale;

public final class MainMenuClickListener2 implements View.OnClickListener {
    // Selects which menu entry this listener handles
    public final byte classId;
    public final MainActivity activity;
    public final BottomSheetDialog sheet;

    /**
     * Both constructors set the same three fields and differ only in argument order.
     */
    public MainMenuClickListener2(BottomSheetDialog sheet, MainActivity activity, byte classId) {
        this.classId = classId;
        this.sheet = sheet;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        BottomSheetDialog sheet = this.sheet;
        switch (this.classId) {
            // Cases 0 and 1 only inform the user and close the sheet; they start no activity.
            case 0:
                Toast.makeText(activity, "Konten ini sudah otomatis ada di Cloud Drive Anda", Toast.LENGTH_SHORT).show();
                sheet.dismiss();
                return;
            case 1:
                Toast.makeText(activity, "Media ini sudah tersimpan di Cloud Drive Anda", Toast.LENGTH_SHORT).show();
                sheet.dismiss();
                return;
            case 2: {
                sheet.dismiss();
                // The bottom navigation item is checked after navigating so the highlighted tab
                // matches the shown screen; findItem returns null when the menu has no such id,
                // and then the check is skipped.
                activity.navigateTo(R.id.nav_profile);
                MainLayoutBinding binding = activity.binding;
                MenuItem item = binding.bottomNavigation.getMenu().findItem(R.id.nav_profile);
                if (item != null) {
                    item.setChecked(true);
                }
                return;
            }
            case 3:
                sheet.dismiss();
                activity.startActivity(new Intent(activity, ChatInboxActivity.class));
                return;
            case 4:
                sheet.dismiss();
                activity.startActivity(new Intent(activity, AdsCenterActivity.class));
                return;
            case 5:
                sheet.dismiss();
                activity.startActivity(new Intent(activity, MonetizationActivity.class));
                return;
            case 6: {
                sheet.dismiss();
                Intent intent = new Intent(activity, ChatDetailActivity.class);
                // The chat screen gets a fixed user id, a display name and a flag marking it as a
                // customer-service conversation.
                intent.putExtra("EXTRA_OTHER_USER_ID", "usr-admin");
                intent.putExtra("EXTRA_OTHER_USER_NAME", "Customer Service Raven Link");
                intent.putExtra("EXTRA_IS_CS", true);
                activity.startActivity(intent);
                return;
            }
            default: {
                sheet.dismiss();
                PreferencesManager manager = new PreferencesManager(activity);
                // Labels and codes are parallel arrays: the label at index i stands for codes[i],
                // so both must keep the same length and order when a language is added.
                String[] labels = {activity.getString(R.string.lang_opt_auto), "\ud83c\uddee\ud83c\udde9 Bahasa Indonesia",
                        "\ud83c\uddfa\ud83c\uddf8 English (Global / US / UK)",
                        "\ud83c\uddea\ud83c\uddf8 Espa\u00f1ol (Espa\u00f1a / LATAM)",
                        "\ud83c\udde7\ud83c\uddf7 Portugu\u00eas (Brasil / PT)",
                        "\ud83c\uddeb\ud83c\uddf7 Fran\u00e7ais (France / CA)",
                        "\ud83c\udde9\ud83c\uddea Deutsch (Deutschland)",
                        "\ud83c\uddef\ud83c\uddf5 \u65e5\u672c\u8a9e (Japan)",
                        "\ud83c\uddf0\ud83c\uddf7 \ud55c\uad6d\uc5b4 (South Korea)",
                        "\ud83c\udde8\ud83c\uddf3 \u4e2d\u6587 (Chinese)",
                        "\ud83c\uddf8\ud83c\udde6 \u0627\u0644\u0639\u0631\u0628\u064a\u0629 (Arabic)"};
                // The empty code at index 0 pairs with the automatic option label.
                String[] codes = {"", "id", "en", "es", "pt", "fr", "de", "ja", "ko", "zh", "ar"};
                String current = StringsKt.trim((CharSequence) manager.getAppLanguage()).toString();
                Locale locale = Locale.ROOT;
                String normalized = current.toLowerCase(locale);
                // "in" is the legacy code for Indonesian
                int index = ArraysKt.indexOf(codes, normalized.equals("in") ? "id" : normalized);
                // A stored code that is not in the list gives -1, and the picker then preselects
                // index 0, the automatic option.
                int checkedItem = index >= 0 ? index : 0;
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                // Title, items, listener and selection are written straight into the builder's
                // params before show() builds the dialog.
                AlertDialogBuilder.Params params = builder.params;
                params.title = params.context.getText(R.string.lang_picker_title);
                PreferenceChoiceListener listener = new PreferenceChoiceListener(manager, codes, (byte) 1);
                params.items = labels;
                params.onClickListener = listener;
                params.checkedItem = checkedItem;
                params.isSingleChoice = true;
                // The cancel button has no listener, so it only closes the dialog and leaves the
                // preference unchanged.
                builder.setNegativeButton(R.string.action_cancel, null).show();
                return;
            }
        }
    }

    public MainMenuClickListener2(MainActivity activity, BottomSheetDialog sheet, byte classId) {
        this.classId = classId;
        this.activity = activity;
        this.sheet = sheet;
    }
}
