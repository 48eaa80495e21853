/*
 * Base for session event handlers. It stores the given ServiceClient under two fields, along with
 * a mode and extras, and starts with enabled set to TRUE and handled set to false. Subclasses
 * supply event handling and the enabled check.
 */
package unnamed;

import android.os.Bundle;

public abstract class SessionHolder {
    public final Bundle extras;
    public Boolean enabled;
    public final ServiceClient sessionCopy;
    public final ServiceClient sessionRef;
    public boolean handled;
    public final int mode;

    public SessionHolder(ServiceClient sessionToken, int mode, Bundle extras) {
        this.sessionRef = sessionToken;
        // Both fields hold the same token object.
        this.sessionCopy = sessionToken;
        this.enabled = Boolean.TRUE;
        this.handled = false;
        this.mode = mode;
        this.extras = extras;
    }

    public abstract void handleEvent(ConnectionStatus status);

    public abstract boolean isEnabled();
}
