package unnamed;

public final class ValueSelector implements SignalListener {
   public final byte kind;
   public final ListenerBundle select;

   public ValueSelector(ListenerBundle bundle, byte kind) {
      this.kind = kind;
      this.select = bundle;
   }

   @Override
   public final Object onChange() {
      switch(this.kind) {
      case 0:
         return this.select.secondListener;
      case 1:
         return this.select.firstListener;
      default:
         return this.select.thirdListener;
      }
   }
}
