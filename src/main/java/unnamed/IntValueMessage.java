/*
 * A message holding a single int, with a registered default instance that newBuilder uses as its
 * base. dynamicMethod answers the base class with message info (ordinal 2), a new instance (3) or
 * a builder (4), and null for any other ordinal.
 */
package unnamed;

public final class IntValueMessage extends ProtoBase2 {
   private static final IntValueMessage DEFAULT_INSTANCE;
   /**
    * Holds 0 until setValue is called, and getValue returns it unchanged.
    */
   private int value;

   static {
      IntValueMessage instance = new IntValueMessage();
      DEFAULT_INSTANCE = instance;
      ProtoBase2.registerDefaultInstance(IntValueMessage.class, instance);
   }

   public static IntValueMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public static BaseWrapper newBuilder() {
      return (BaseWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   public final void setValue(int value) {
      this.value = value;
   }

   @Override
   public final Object dynamicMethod(int method, ProtoBase2 argument) {
      int ordinal = ProtoUtil.methodIndex(method);
      Object result;
      switch(ordinal) {
      case 2:
         Object[] objects = new Object[]{""};
         result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         break;
      case 3:
         result = new IntValueMessage();
         break;
      case 4:
         result = new BaseWrapper(DEFAULT_INSTANCE);
         break;
      default:
         result = null;
      }

      return result;
   }

   public final int getValue() {
      return this.value;
   }
}
