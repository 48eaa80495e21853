/*
 * A builder for ValuesListMessage that calls copyOnWrite before each change to the instance and
 * exposes the values only as an unmodifiable view.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ValuesListBuilder extends MessageBuilderBase implements ProtoMessageOwner {
   public final void addAllValues(Iterable values) {
      this.copyOnWrite();
      ((ValuesListMessage)this.instance).addAllValues(values);
   }

   public final List getValuesList() {
      return Collections.unmodifiableList(((ValuesListMessage)this.instance).getValuesList());
   }

   public ValuesListBuilder(ProtoLite defaultInstance) {
      super(defaultInstance);
   }
}
