/*
 * Holds an immutable width-and-height pair compared by value, where -1 in either field means
 * unspecified; UNSPECIFIED is the shared instance with both fields set to -1.
 */
package unnamed;

import androidx.media3.common.util.Assertions;

/**
 * Immutable width and height pair; -1 marks an unspecified dimension.
 */
public final class Size {

    /**
     * Represents an unspecified/invalid size.
     *
     */
    public static final Size UNSPECIFIED = new Size(-1, -1);

    static {
        new Size(0, 0);
    }

    /**
     * The width and height, each either -1 or non-negative.
     *
     */
    public final int width, height;

    /**
     * Constructs a new Size object that contains the given width and height.
     *
     */
    public Size(final int width, final int height) {
        // Each dimension must be exactly -1 or at least zero, so -2 or any lower value fails the
        // check.
        Assertions.checkArgument((width == -1 || width >= 0) && (height == -1 || height >= 0));

        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        if (this == o) {
            return true;
        }
        if (o instanceof Size) {
            final Size size = (Size) o;
            return width == size.width && height == size.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Rotates width by 16 bits and XORs in height, so swapped pairs usually hash apart: 1x2
        // gives 65536 ^ 2 = 65538, while 2x1 gives 131072 ^ 1 = 131073.
        return height ^ ((width << (Integer.SIZE / 2)) | (width >>> (Integer.SIZE / 2)));
    }

    @Override
    public final String toString() {
        return width + "x" + height;
    }
}
