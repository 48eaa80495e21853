/*
 * Config with eleven nullable Long slots keyed 0 to 10. The constructor fills them from the map
 * that parseSlots builds from the source, and toMap writes them back under the same keys.
 */
package unnamed;

import java.util.HashMap;

public final class LongSlots extends ConfigBase {
   public Long slot0;
   public Long slot1;
   public Long slot2;
   public Long slot3;
   public Long slot4;
   public Long slot5;
   public Long slot6;
   public Long slot7;
   public Long slot8;
   public Long slot9;
   public Long slot10;

   public LongSlots(String source) {
      // Passes kind 12 to the base.
      super((byte)12);
      HashMap map = ConfigBase.parseSlots(source);
      // When parsing returns null, every slot stays null.
      if (map != null) {
         // Keys are boxed Integers, and a mapped value that is not a Long throws
         // ClassCastException.
         this.slot0 = (Long)map.get(0);
         this.slot1 = (Long)map.get(1);
         this.slot2 = (Long)map.get(2);
         this.slot3 = (Long)map.get(3);
         this.slot4 = (Long)map.get(4);
         this.slot5 = (Long)map.get(5);
         this.slot6 = (Long)map.get(6);
         this.slot7 = (Long)map.get(7);
         this.slot8 = (Long)map.get(8);
         this.slot9 = (Long)map.get(9);
         this.slot10 = (Long)map.get(10);
      }

   }

   @Override
   public final HashMap toMap() {
      // All eleven keys are always present, holding null for empty slots.
      HashMap map = new HashMap();
      map.put(0, this.slot0);
      map.put(1, this.slot1);
      map.put(2, this.slot2);
      map.put(3, this.slot3);
      map.put(4, this.slot4);
      map.put(5, this.slot5);
      map.put(6, this.slot6);
      map.put(7, this.slot7);
      map.put(8, this.slot8);
      map.put(9, this.slot9);
      map.put(10, this.slot10);
      return map;
   }
}
