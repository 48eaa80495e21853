/*
 * A protobuf-lite style message with one Settings3 field whose presence is tracked in a bit field.
 * Loading the class registers a shared default instance, newBuilder builds from it, and
 * dynamicMethod answers runtime requests by method index.
 */
package unnamed;

public final class SettingsMessage5 extends ProtoBase2 {
   private static final SettingsMessage5 DEFAULT_INSTACE = new SettingsMessage5();
   private int bitField0;
   private Settings3 value;

   static {
      ProtoBase2.registerDefaultInstance(SettingsMessage5.class, DEFAULT_INSTACE);
   }

   public static BaseWrapper newBuilder() {
      return (BaseWrapper)DEFAULT_INSTACE.createBuilder();
   }

   @Override
   public final Object dynamicMethod(int method, ProtoBase2 message) {
      int methodIndex = ProtoUtil.methodIndex(method);
      switch(methodIndex) {
      // Index 2 gives the schema info, 3 a new instance and 4 a builder, and any other index
      // returns null.
      case 2:
         Object[] objects = new Object[]{"", ""};
         return new RawMessageInfo(DEFAULT_INSTACE, "", objects);
      case 3:
         return new SettingsMessage5();
      case 4:
         return new BaseWrapper(DEFAULT_INSTACE);
      default:
         return null;
      }
   }

   public final void setValue(Settings3 value) {
      this.value = value;
      // Sets bit 0 to mark the value as present and keeps the other bits.
      int bits = this.bitField0 | 1;
      this.bitField0 = bits;
   }
}
