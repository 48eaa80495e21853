/*
 * A value holder for an immersive flag, whose equality and hash depend only on that flag. The
 * constant 805306368 is a fixed flags value that appears in both hashCode and toString.
 */
package unnamed;

public final class OpenUrlConfigurations {
   public final boolean immersive;

   public OpenUrlConfigurations(boolean immersive) {
      this.immersive = immersive;
   }

   public final boolean equals(Object other) {
      boolean result = true;
      boolean same = true;
      if (this == other) {
         result = same;
      } else {
         if (other instanceof OpenUrlConfigurations) {
            OpenUrlConfigurations configurations = (OpenUrlConfigurations)other;
            if (this.immersive == configurations.immersive) {
               return result;
            }
         }

         result = false;
      }

      return result;
   }

   public final int hashCode() {
      // Example: immersive true gives 1231 * 31 + 805306368 = 805344529, and false gives
      // 805344715.
      return Boolean.hashCode(this.immersive) * 31 + 805306368;
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("OpenUrlConfigurations(isImmersive=");
      builder.append(this.immersive);
      builder.append(", flags=");
      builder.append(805306368);
      builder.append(')');
      return builder.toString();
   }
}
