package unnamed;

public final class ResultHolder {
    public boolean loaded;
    public ResultValue result;

    /**
     * Builds a new ResultValue from result.value on every call, so callers never receive the held
     * instance; returns null when no result is set.
     */
    public final ResultValue copyValue() {
        ResultValue resultValue;
        if (this.result != null) {
            resultValue = new ResultValue(this.result.value);
        } else {
            resultValue = null;
        }

        return resultValue;
    }
}
