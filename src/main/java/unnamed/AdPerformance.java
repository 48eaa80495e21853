/*
 * Holds a single performance code, comparing and hashing by that int alone, so two instances with
 * the same code are equal and share a hash.
 */
package unnamed;

public final class AdPerformance {
    public int performance;

    @Override
   public boolean equals(Object other) {
       if (this == other) {
           return true;
       }
       if (other instanceof AdPerformance) {
           AdPerformance adPerformance = (AdPerformance)other;
           if (this.performance == adPerformance.performance) {
               return true;
           }
       }

       return false;
   }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.performance);
    }

    @Override
    public String toString() {
        // Codes 1 to 6 map to names, with 1 keeping this default; any other code prints "null".
        // For example, 3 gives AdInstancePerformance(performance=LoadedSuccessfully) and 0 gives
        // performance=null.
        String result = "DidntAttemptToLoad";
        switch (this.performance) {
            case 1:  break;
            case 2:
                result = "FailedToLoad";
                break;
            case 3:
                result = "LoadedSuccessfully";
                break;
            case 4:
                result = "FailedToShow";
                break;
            case 5:
                result = "ShowedSuccessfully";
                break;
            case 6:
                result = "NotPartOfWaterfall";
                break;
            default:
                result = "null";
        }
        return "AdInstancePerformance(performance=" + result + ")";
    }
}
