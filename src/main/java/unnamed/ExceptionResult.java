/*
 * Wraps an exception as a result that always reports failure and describes itself from the
 * exception message. It compares equal to another wrapper only when the wrapped exceptions are
 * equal.
 */
package unnamed;

public final class ExceptionResult implements OperationResult {
   public final Exception exception;

   public ExceptionResult(Exception exception) {
      this.exception = exception;
   }

   @Override
   public String describe() {
      String message = this.exception.getMessage();
      String text = message;
      // Example: an exception with a null message is described as "Exception - No message".
      if (message == null) {
         text = "No message";
      }

      return "Exception - " + text;
   }

   @Override
   public boolean isFailure() {
      return true;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ExceptionResult)) {
            return false;
         }

         ExceptionResult result = (ExceptionResult)other;
         if (!this.exception.equals(result.exception)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public int hashCode() {
      return this.exception.hashCode();
   }

   @Override
   public String toString() {
      return "Exception(exception=" + this.exception + ")";
   }
}
