/*
 * Handles a drop by requesting drag-and-drop permissions for the event and passing the clip data
 * to a view through ViewCompat.performReceiveContent. The text-view variant first moves the cursor
 * to the drop point inside a batch edit, so received content is placed there. On API 31 and later
 * the payload is built with ClipDataBuilderApi31, and on earlier versions with ClientHolder. Both
 * builders get the clip and the flag value 3, and both methods return true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

public abstract class DragPermissionHelper {
    public static boolean dragIntoTextView(DragEvent event, TextView view, Activity activity) {
        // Permissions are requested before the clip is read, so content URIs from other apps can
        // be opened.
        activity.requestDragAndDropPermissions(event);
        // Character offset under the drop coordinates, used as a collapsed selection.
        int offset = view.getOffsetForPosition(event.getX(), event.getY());
        view.beginBatchEdit();

        try {
            // Throws ClassCastException if the text view's content is not Spannable.
            Selection.setSelection((Spannable)view.getText(), offset);
            ClipData clipData = event.getClipData();
            ClipDataBuilder builder;
            if (Build.VERSION.SDK_INT >= 31) {
                builder = new ClipDataBuilderApi31(clipData, 3);
            } else {
                ClientHolder legacyBuilder = new ClientHolder();
                builder = legacyBuilder;
                legacyBuilder.clipData = clipData;
                legacyBuilder.flags = 3;
            }

            ViewCompat.performReceiveContent(view, builder.build());
        } finally {
            // Calling endBatchEdit in finally keeps begin and end balanced even if receiving the
            // content throws.
            view.endBatchEdit();
        }

        return true;
    }

    public static boolean dragIntoView(DragEvent event, View view, Activity activity) {
        activity.requestDragAndDropPermissions(event);
        ClipData clipData = event.getClipData();
        ClipDataBuilder builder;
        // Same version split and flag as the text-view path, without moving any selection.
        if (Build.VERSION.SDK_INT >= 31) {
            builder = new ClipDataBuilderApi31(clipData, 3);
        } else {
            ClientHolder legacyBuilder = new ClientHolder();
            builder = legacyBuilder;
            legacyBuilder.clipData = clipData;
            legacyBuilder.flags = 3;
        }

        ViewCompat.performReceiveContent(view, builder.build());
        return true;
    }
}
