/*
 * Defines a lite message whose behaviour is dispatched through dynamicMethod, using one registered
 * default instance.
 */
package unnamed;

public final class ProtoConfigMessage extends MessageInfo {
   private static final ProtoConfigMessage DEFAULT_INSTANCE;
   // Fields are read reflectively through the message info.
   private int zzd;
   private NestedSettings zze;
   private ProtoPayload zzf;
   private int zzg;

   static {
      ProtoConfigMessage defaultInstance = new ProtoConfigMessage();
      DEFAULT_INSTANCE = defaultInstance;
      MessageInfo.registerDefaultInstance(ProtoConfigMessage.class, defaultInstance);
   }

   @Override
   public final Object dynamicMethod(int method) {
      // The switch is on method minus one: method 1 returns 1, 3 the message info with its enum
      // verifier, 4 a new instance, 5 a wrapper over the default and 6 the default itself; 2 and
      // any other value throw a NullPointerException.
      switch(method - 1) {
         case 0:
            return (byte)1;
         case 2:
            return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", EnumVerifiers.fieldVerifier, ""});
         case 3:
            return new ProtoConfigMessage();
         case 4:
            return new BaseWrapper(DEFAULT_INSTANCE);
         case 5:
            return DEFAULT_INSTANCE;
         default:
            throw null;
      }
   }
}
