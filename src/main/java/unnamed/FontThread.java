/*
 * Thread named fonts-androidx that sets its own OS priority to 10 before running the given task.
 */
package unnamed;

public final class FontThread extends Thread {
   public final byte priority;

   public FontThread(Runnable runnable) {
      super(runnable, "fonts-androidx");
      this.priority = 10;
   }

   public void run() {
      android.os.Process.setThreadPriority(this.priority);
      super.run();
   }
}
