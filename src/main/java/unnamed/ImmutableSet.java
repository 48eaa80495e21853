/*
 * Base for read-only sets whose construct factory deduplicates an array into an open-addressing
 * hash table. The table size is a power of two chosen so the load factor stays at or below 0.7.
 * Zero elements give the shared empty set and one distinct element gives a single-element set.
 * Otherwise the compacted array, table, mask and hash sum go to HashedImmutableSet.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;
import java.util.Set;

/**
 * 只读集合
 */
public abstract class ImmutableSet extends ImmutableCollection2 implements Set {
    public static final int UNUSED_FLAG = 0;
    public transient ImmutableList cachedAsList;

    /**
     * 计算合适的表容量
     */
    public static int chooseTableSize(int setSize) {
        // 确保最小表大小为2
        setSize = Math.max(setSize, 2);
        // 检查按 0.7 负载因子计算的表大小是否仍可用 2 的幂表示
        if (setSize < 751619276) {
            // 计算最接近但大于setSize的2的幂
            int tableSize = Integer.highestOneBit(setSize - 1);
            // Doubles until the load is at most 0.7: size 5 starts from highestOneBit(4)=4 and
            // stops at 8 (5.6 >= 5), while size 6 needs 16 (5.6 < 6).
            do {
                tableSize <<= 1;
                // 保持负载因子不超过 0.7
            } while ((double) tableSize * 0.7D < (double) setSize);

            return tableSize;
        }
        // Above that limit the table is capped at 2^30, the largest power of two a positive int
        // holds, so the load may exceed 0.7 here.
        if (setSize < 1073741824) {
            return 1073741824;
        }
        // Sizes of 2^30 or more are rejected, and the 0 is returned only if argumentError returns
        // normally.
        Failures.argumentError("collection too large");
        return 0;
    }

    /**
     * 构建不可变集合实例开放寻址散列表
     */
    public static ImmutableSet construct(Object[] g, int n) {
        // 根据数组长度创建哈希集合
        switch (n) {
            case 0:
                // 如果数组长度为0，返回一个空的不可变集合
                return HashedImmutableSet.EMPTY;
            case 1: {
                // 如果数组长度为1，返回一个包含一个元素的不可变集合
                Object only = g[0];
                Objects.requireNonNull(only);
                return new SingleElementSet(only);
            }
            default:
                // 计算适当的哈希表的容量
                int chooseTableSize = chooseTableSize(n);
                Object[] table = new Object[chooseTableSize];
                // 哈希表的大小是2的幂，减一得到掩码
                int mask = chooseTableSize - 1;
                int hashSum = 0;
                int uniqueCount = 0;
                // Each new distinct element is written back to the front of g, so g is compacted
                // in place and the caller's array is modified.
                for (int index = 0; index < n; index++) {
                    Object element = g[index];
                    if (element == null) {
                        // A null element at any index aborts the whole build.
                        UnreachableKt.reportNull("at index " + index);
                        return null;
                    } else {
                        int hash = element.hashCode();
                        // Mixes the hash with multiply, rotate and multiply so that close hash
                        // codes spread over the table, and linear probing then steps one slot at a
                        // time.
                        int probe = (int) (Integer.rotateLeft((int) (((long) hash) * -862048943), 15) * 461845907L);
                        while (true) {
                            // Masking equals a modulo because the table length is a power of two.
                            int slot = probe & mask;
                            Object existing = table[slot];
                            if (existing == null) {
                                // 当前位置为空，将当前元素添加到哈希表中
                                g[uniqueCount] = element;
                                table[slot] = element;
                                uniqueCount++;
                                // Sums raw hashCodes of distinct elements only, wrapping on
                                // overflow, which is the value Set.hashCode defines.
                                hashSum += hash;
                                break;
                            } else {
                                // 当前位置不为空，检查它是否是重复元素
                                boolean ret = existing.equals(element);
                                // An equal element is already stored, so the duplicate is dropped
                                // and uniqueCount stays the same.
                                if (ret) {
                                    // 发现重复元素，跳出循环
                                    break;
                                }
                            }
                            // The probe always ends, because the table keeps free slots at the
                            // chosen size.
                            probe++;
                        }
                    }
                }
                // 清空数组中剩余的元素
                Arrays.fill(g, uniqueCount, n, null);

                // For example, input [a, a] leaves a single distinct element.
                if (uniqueCount == 1) {
                    // 如果只有一个元素，返回一个包含这个元素的不可变集合
                    Object single = g[0];
                    Objects.requireNonNull(single);
                    return new SingleElementSet(single);
                }
                // 按去重后的元素数计算哈希表的容量
                int chooseTableSize2 = chooseTableSize(uniqueCount);
                // 如果新容量小于原容量的一半，则用去重后的元素重新构建
                if (chooseTableSize2 < chooseTableSize / 2) {
                    return construct(g, uniqueCount);
                } else {
                    // 如果元素数小于3，将数组复制为长度为uniqueCount的新数组
                    if (uniqueCount < 3) {
                        // Here uniqueCount is at least 2, so only the two-element case is trimmed,
                        // and larger arrays keep their null tail past uniqueCount.
                        g = Arrays.copyOf(g, uniqueCount);
                    }
                    // 创建包含uniqueCount个元素的不可变集合
                    return new HashedImmutableSet(hashSum, mask, uniqueCount, g, table);
                }
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            // Between two hashed sets, unequal hash codes prove inequality and skip the element
            // scan.
            if (o instanceof ImmutableSet && this instanceof HashedImmutableSet && o instanceof HashedImmutableSet && this.hashCode() != o.hashCode()) {
                return false;
            } else if (o == this) {
                return true;
            } else if (o instanceof Set) {
                Set set = (Set)o;

                try {
                    // For sets, the same size plus containment of every element of the other set
                    // means equality.
                    if (this.size() == set.size() && this.containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException | ClassCastException ignored) {
                }

                return false;
            } else {
                return false;
            }
        }
    }

    /**
     * - 获取哈希 -
     */
    public abstract int hashCode();

    public ImmutableSet(byte kind) {
        super(kind);
    }
}
