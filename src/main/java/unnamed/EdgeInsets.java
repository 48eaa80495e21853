/*
 * Immutable four-sided inset value that converts to and from the platform Insets type. The of
 * factory returns one shared EMPTY instance for all-zero values, and union and fromPlatform both
 * build through of.
 */
package unnamed;

import android.graphics.Insets;

/**
 * 四边边距的不可变值
 */
public final class EdgeInsets {
    public static final EdgeInsets EMPTY = new EdgeInsets(0, 0, 0, 0);
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public EdgeInsets(int i, int i2, int i3, int i4) {
        this.left = i;
        this.top = i2;
        this.right = i3;
        this.bottom = i4;
    }

    /**
     * 逐边取两个边距中的较大值
     */
    public static EdgeInsets union(EdgeInsets a, EdgeInsets b) {
        // For example, (1,5,0,0) and (3,2,0,0) give (3,5,0,0), and two EMPTY values give EMPTY
        // again.
        return of(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * 创建实例，四边全为零时返回共享的 EMPTY
     */
    public static EdgeInsets of(int i, int i2, int i3, int i4) {
        if (i == 0 && i2 == 0 && i3 == 0 && i4 == 0) {
            return EMPTY;
        }
        return new EdgeInsets(i, i2, i3, i4);
    }

    public static EdgeInsets fromPlatform(Insets insets) {
        return of(insets.left, insets.top, insets.right, insets.bottom);
    }

    public Insets toPlatform() {
        // Builds a new platform Insets with the same four sides.
        return Insets.of(this.left, this.top, this.right, this.bottom);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EdgeInsets.class != obj.getClass()) {
            return false;
        }
        EdgeInsets insets = (EdgeInsets) obj;

        // All four sides must match, and the first difference found returns false.
        return this.bottom != insets.bottom ? false : this.left != insets.left ? false : this.right != insets.right ? false : this.top == insets.top;
    }

    /**
     * 获取哈希
     */
    public int hashCode() {
        // Folds the sides with multiplier 31, so (1,2,3,4) gives ((1*31+2)*31+3)*31+4 = 31810.
        return (((this.left * 31) + this.top) * 31 + this.right) * 31 + this.bottom;
    }

    /**
     * 生成调试字符串
     */
    public String toString() {
        return new StringBuilder("Insets{left=").append(this.left).append(", top=").append(this.top)
                .append(", right=").append(this.right).append(", bottom=").append(this.bottom).append('}').toString();
    }
}
