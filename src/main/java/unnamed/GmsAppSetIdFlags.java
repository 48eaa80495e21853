/*
 * Declares two flags about app set ID info from GMS: one created with false and one with 2000L.
 */
package unnamed;

public abstract class GmsAppSetIdFlags {
   public static final ConfigFlag APP_SET_ID_TIMEOUT_ENABLED = ConfigFlag.create("gads:timeout_for_app_set_id_info_gmscore:enabled", false);
   public static final ConfigFlag APP_SET_ID_TIMEOUT_MILLIS = ConfigFlag.create("gads:timeout_for_app_set_id_info_gmscore:millis", 2000L);
}
