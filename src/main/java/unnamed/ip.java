/*
 * Wraps a java.lang.Class as a class reference that yields Kotlin-style qualified and simple names
 * and tests instances. Its toString notes that Kotlin reflection is not available. b() gives the
 * qualified name and c() the simple name; both prefer names from yt0 and fall back to Java's own.
 * Equality and hashing go through dl0.e. The static map b pairs 23 classes with their list
 * positions, and d() uses those positions for an index-based instance check.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;

public final class ip implements vw0, hp {
    /**
     * The wrapped class; the constructor rejects null.
     */
    public final Class a;

    public ip(Class cls) {
        cls.getClass();
        this.a = cls;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the dl0.e results of both wrappers rather than the stored fields directly,
        // matching hashCode.
        return (obj instanceof ip) && dl0.e(this).equals(dl0.e((vw0) obj));
    }

    @Override
    public final Class a() {
        return this.a;
    }

    public final String b() {
        Class cls = this.a;
        cls.getClass();
        // Anonymous and local classes have no qualified name, so the result is null.
        if (cls.isAnonymousClass() || cls.isLocalClass()) {
            return null;
        }
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            String arrayName = null;
            if (componentType.isPrimitive()) {
                String primitiveName = yt0.g(componentType.getName());
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            // Arrays of a primitive type map to the yt0.g name plus "Array". Every other array is
            // reported as kotlin.Array.
            return arrayName == null ? "kotlin.Array" : arrayName;
        }
        String name = yt0.g(cls.getName());
        return name == null ? cls.getCanonicalName() : name;
    }

    public final String c() {
        Class cls = this.a;
        cls.getClass();
        if (cls.isAnonymousClass()) {
            return null;
        }
        // For a local class, the simple name and the enclosing method or constructor name plus "$"
        // go to p52.h0. Without an enclosing member, the text after the '$' found by p52.T is
        // kept, and the whole name is kept when none is found.
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return p52.h0(simpleName, enclosingMethod.getName() + "$");
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return p52.h0(simpleName, enclosingConstructor.getName() + "$");
            }
            int dollarIndex = p52.T(simpleName, '$', 0, 6);
            if (dollarIndex == -1) {
                return simpleName;
            }
            return simpleName.substring(dollarIndex + 1, simpleName.length());
        }
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            String arrayName = null;
            if (componentType.isPrimitive()) {
                String primitiveName = yt0.l(componentType.getName());
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            // Arrays of a non-primitive type are named just "Array" here, unlike the qualified
            // form.
            return arrayName == null ? "Array" : arrayName;
        }
        String name = yt0.l(cls.getName());
        return name == null ? cls.getSimpleName() : name;
    }

    @Override
    public final int hashCode() {
        return dl0.e(this).hashCode();
    }

    public final boolean d(Object obj) {
        Class cls = this.a;
        cls.getClass();
        Map indices = ip.b;
        indices.getClass();
        // Listed classes are checked by their index with gd2.h instead of isInstance.
        Number number = (Integer) indices.get(cls);
        if (number != null) {
            return gd2.h(number.intValue(), obj);
        }
        // Primitive classes are mapped through hr1.a and dl0.e first, because Class.isInstance
        // always returns false for a primitive type.
        if (cls.isPrimitive()) {
            cls = dl0.e(hr1.a(cls));
        }
        return cls.isInstance(obj);
    }

    @Override
    public final String toString() {
        return this.a + " (Kotlin reflection is not available)";
    }

    public static final Map b;

    // Position of each listed class in this list; d() checks instances by that position
    static {
        Iterable classes = (Iterable) uq.N(new Class[]{oi0.class, qi0.class, ej0.class, gj0.class, hj0.class, ij0.class, jj0.class, kj0.class, lj0.class, mj0.class, pi0.class, ri0.class, si0.class, ti0.class, ui0.class, vi0.class, wi0.class, xi0.class, yi0.class, zi0.class, bj0.class, cj0.class, dj0.class});
        ArrayList entries = new ArrayList(vq.Q(classes, 10));
        int i = 0;
        for (Object obj : classes) {
            int next = i + 1;
            if (i < 0) {
                uq.P();
                throw null;
            }
            entries.add(new cl1((Class) obj, Integer.valueOf(i)));
            i = next;
        }
        b = g61.a0(entries);
    }
}
