/*
 * Base logger holding a tag and a mutable level. log sends warnings and errors to the platform log
 * under a category tag, and equality depends on the tag alone.
 */
package unnamed;

import android.os.Looper;
import android.util.Log;

public abstract class LevelPlayLogger {
   public final String tag;
   public int level;

   public LevelPlayLogger(String tag, int level) {
      this.tag = tag;
      this.level = level;
   }

   public void log(int info, int level, String msg) {
      Looper.getMainLooper();
      Looper.myLooper();
      String contextId;
      // The id is the hash of the tracker's current context, or the text "false" when there is
      // none.
      if (((ContextTracker)LazyContinuationHolder.getInstance().value).current() != null) {
         contextId = String.valueOf(((ContextTracker)LazyContinuationHolder.getInstance().value).current().hashCode());
      } else {
         contextId = String.valueOf(false);
      }

      // The level parameter, not the field, picks the output: 2 logs a warning, 3 an error, and
      // every other value is dropped. The tag is "LevelPlaySDK: " plus the category name of info.
      switch(level) {
      case 0:
      case 1:
      default:
         break;
      case 2:
         Log.w("LevelPlaySDK: ".concat(KeyBuilderKt.categoryName(info)), msg);
         break;
      case 3:
         Log.e("LevelPlaySDK: ".concat(KeyBuilderKt.categoryName(info)), msg);
      }

   }

   public abstract void logWithThrowable(String message, int level, Throwable throwable);

   public final boolean equals(Object o) {
      if (o != null && o instanceof LevelPlayLogger) {
         LevelPlayLogger other = (LevelPlayLogger)o;
         // Two loggers with the same tag are equal whatever their levels.
         return this.tag.equals(other.tag);
      } else {
         return false;
      }
   }
}
