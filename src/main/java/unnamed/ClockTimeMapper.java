/*
 * Maps a result popper by appending a value entry, built from the stored timestamp, to the
 * popper's cursor. It returns an empty Optional when the append succeeds, and an Optional holding
 * PopResult.EMPTY when the cursor throws CursorException.
 */
package unnamed;

import java.util.Optional;

public final class ClockTimeMapper implements ValueMapper
{

    public ClockTimeMapper(long l)
    {
        timestamp = l;
    }

    @Override
    public final Object apply(Object obj)
    {
        ResultPopper resultpopper = (ResultPopper)obj;
        long l = timestamp;
        try
        {
            // lets the compiler accept the catch below
            if(false)
                throw (CursorException)null;
            resultpopper.cursor.add(ValueEntry.of(l));
        }
        catch(CursorException _ex)
        {
            return Optional.of(PopResult.EMPTY);
        }
        return Optional.empty();
    }

    /**
     * Set once by the constructor, so every apply call appends this same value.
     */
    public final long timestamp;
}
