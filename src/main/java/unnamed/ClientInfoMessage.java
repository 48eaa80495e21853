/*
 * A message holding a label, a package name, a mode, a nested sub-message and an event. One
 * default instance, registered in the static block, is the starting point for both parseFrom and
 * newBuilder. dynamicMethod supplies the message info, fresh instances and builders that the base
 * class asks for. Setters change the instance directly.
 */
package unnamed;

import java.util.Objects;

public final class ClientInfoMessage extends ProtoBase2 {
   private static final ClientInfoMessage DEFAULT_INSTANCE;
   private int bitField0;
   private ClientSubMessage nestedMessage;
   private String label = "";
   private String packageName = "";
   private int mode;
   private EventMessage event;

   static {
      ClientInfoMessage instance = new ClientInfoMessage();
      DEFAULT_INSTANCE = instance;
      ProtoBase2.registerDefaultInstance(ClientInfoMessage.class, instance);
   }

   public static ClientInfoMessage parseFrom(ByteString source, ProtoExtensions extensions) {
      return (ClientInfoMessage)ProtoBase2.parseMessage(DEFAULT_INSTANCE, source, extensions);
   }

   public static BaseWrapper newBuilder() {
      return (BaseWrapper)DEFAULT_INSTANCE.createBuilder();
   }

   public static ClientInfoMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public final void setLabel(String label) {
      // A null label is rejected here, while setPackageName and setEvent store null without a
      // check.
      Objects.requireNonNull(label);
      this.label = label;
   }

   public final void setPackageName(String packageName) {
      this.packageName = packageName;
   }

   public final void setMode(int mode) {
      this.mode = mode;
   }

   public final void setEvent(EventMessage event) {
      this.event = event;
   }

   public final void setNestedMessage(ClientSubMessage nestedMessage) {
      Objects.requireNonNull(nestedMessage);
      this.nestedMessage = nestedMessage;
      // Bit 0 of bitField0 records that a nested message was set explicitly.
      this.bitField0 |= 1;
   }

   @Override
   public final Object dynamicMethod(int method, ProtoBase2 argument) {
      int ordinal = ProtoUtil.methodIndex(method);
      Object result;
      switch(ordinal) {
      // Ordinal 2 yields the message info, 3 a new empty message and 4 a builder around the
      // default instance; any other ordinal returns null.
      case 2:
         Object[] objects = new Object[]{"", "", ""};
         result = new RawMessageInfo(DEFAULT_INSTANCE, "", objects);
         break;
      case 3:
         result = new ClientInfoMessage();
         break;
      case 4:
         result = new BaseWrapper(DEFAULT_INSTANCE);
         break;
      default:
         result = null;
      }

      return result;
   }

   public final String getLabel() {
      return this.label;
   }

   public final ClientSubMessage getNestedMessage() {
      ClientSubMessage message = this.nestedMessage;
      // An unset nested message reads as the sub-message's default instance, so this getter never
      // returns null.
      if (message == null) {
         message = ClientSubMessage.getDefaultInstance();
      }

      return message;
   }
}
