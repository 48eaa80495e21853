/*
 * Holds one config flag, created from the signals-collection key with the value true.
 */
package unnamed;

public abstract class SignalsFlags {
   public static final ConfigFlag signalsCollectionEnabled;

   static {
      ConfigFlag flag = ConfigFlag.create("gads:signals_collection_on_service:enabled", true);
      signalsCollectionEnabled = flag;
   }
}
