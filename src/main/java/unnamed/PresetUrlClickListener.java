/*
 * Fills the server URL field with a preset address when a preset button is tapped, replacing
 * whatever was typed there.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.ixtafen.ravenlink.data.PreferencesManager;

/** Server-setting presets of dialog_server_config: kind 2 = device on the LAN, 3 = emulator. */
public final class PresetUrlClickListener implements View.OnClickListener {
    public final EditText urlInput;
    public final byte kind;

    public PresetUrlClickListener(EditText urlInput, byte kind) {
        this.urlInput = urlInput;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        // Only kind 3 picks the emulator URL; any other kind, 2 included, picks the device one.
        urlInput.setText(kind == 3 ? PreferencesManager.DEFAULT_EMULATOR_URL : PreferencesManager.DEFAULT_DEVICE_URL);
    }
}
