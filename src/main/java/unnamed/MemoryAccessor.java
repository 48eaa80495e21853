/*
 * Abstract base for raw memory and field access. It keeps the given sun.misc.Unsafe instance and
 * declares byte, float, double and boolean reads and writes for subclasses to implement, including
 * variants named volatile, ordered and swapped; no behavior is defined here.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class MemoryAccessor {

    /**
     * Set once at construction and public, so subclasses and callers share this one Unsafe for the
     * accessor's whole life.
     */
    public final Unsafe unsafe;

    public MemoryAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    /**
     * Reads by a bare long offset with no target object, unlike the float and double getters,
     * which take a long and an Object.
     */
    public abstract byte getByte(long offset);

    public abstract void copyToArray(long offset, byte unsafe[], long size);

    public abstract void putFloat(Object obj, long offset, float value);

    public abstract void putDouble(Object obj, long offset, double value);

    public abstract float getFloat(long unsafe, Object offset);

    public abstract double getDouble(long unsafe, Object offset);

    public abstract void putBoolean(Object obj, long offset, boolean value);

    public abstract boolean getBoolean(long unsafe, Object value);

    /**
     * The answer is decided entirely by each subclass; nothing in this class consults it.
     */
    public abstract boolean supportsUnsafeByteBufferOperations();

    public abstract double getDoubleSwapped(long unsafe, Object offset);

    public abstract void putBooleanVolatile(Object unsafe, long offset, boolean value);

    public abstract float getFloatVolatile(long unsafe, Object offset);

    public abstract void putBooleanOrdered(Object obj, long offset, boolean value);

    public abstract void putByteVolatile(long offset, Object value, byte index);

    public abstract void putFloatVolatile(Object obj, long offset, float value);

    public abstract boolean getBooleanSwapped(long unsafe, Object offset);

    public abstract void putByte(long offset, Object value, byte index);

    public abstract boolean getBooleanVolatile(long unsafe, Object offset);

    public abstract double getDoubleVolatile(long unsafe, Object offset);

    public abstract void putDoubleVolatile(Object unsafe, long offset, double value);

    public abstract void putDoubleOrdered(Object reason, long unsafe, double offset);

    public abstract float getFloatSwapped(long unsafe, Object offset);

    public abstract void putFloatOrdered(Object offset, long unsafe, float value);
}
