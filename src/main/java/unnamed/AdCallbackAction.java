package unnamed;

import android.content.Intent;

import com.ixtafen.ravenlink.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Runs after a MainActivity request or ad finishes, and kind picks what follows: 1 and 5 end the
 * drive and feed pull-to-refresh indicators, 3 opens search and 4 the storage plans.
 */
public final class AdCallbackAction implements Function0<Unit> {
    public final MainActivity activity;
    public final byte kind;

    public AdCallbackAction(MainActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 1 -> activity.binding.refreshTertiary.setRefreshing(false);
            case 3 -> activity.startActivity(new Intent().setClassName(activity, "com.ixtafen.ravenlink.ui.SearchActivity"));
            case 4 -> activity.startActivity(new Intent().setClassName(activity, "com.ixtafen.ravenlink.ui.StoragePlanActivity"));
            default -> activity.binding.refreshPrimary.setRefreshing(false);
        }
        return Unit.INSTANCE;
    }
}
