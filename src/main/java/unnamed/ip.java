/*
 * Wraps a java.lang.Class as a class reference that yields Kotlin-style qualified and simple names
 * and tests instances. Its toString notes that Kotlin reflection is not available. b() gives the
 * qualified name and c() the simple name; both prefer names from ClassReference and fall back to Java's own.
 * Equality and hashing go through getJavaObjectType. The static map b pairs 23 classes with their list
 * positions, and d() uses those positions for an index-based instance check.
 */
package unnamed;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.*;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.text.StringsKt;

public final class ip {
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
        // Compares the getJavaObjectType results of both wrappers rather than the stored fields directly,
        // matching hashCode.
        return (obj instanceof ip) && JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(a)).equals(JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(((ip) obj).a)));
    }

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
                String primitiveName = ClassReference.Companion.getClassQualifiedName(componentType);
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            // Arrays of a primitive type map to the Kotlin name plus "Array". Every other array is
            // reported as kotlin.Array.
            return arrayName == null ? "kotlin.Array" : arrayName;
        }
        String name = ClassReference.Companion.getClassQualifiedName(cls);
        return name == null ? cls.getCanonicalName() : name;
    }

    public final String c() {
        Class cls = this.a;
        cls.getClass();
        if (cls.isAnonymousClass()) {
            return null;
        }
        // For a local class, the simple name and the enclosing method or constructor name plus "$"
        // go to substringAfter. Without an enclosing member, the text after the first '$' is
        // kept, and the whole name is kept when none is found.
        if (cls.isLocalClass()) {
            String simpleName = cls.getSimpleName();
            Method enclosingMethod = cls.getEnclosingMethod();
            if (enclosingMethod != null) {
                return StringsKt.substringAfter(simpleName, enclosingMethod.getName() + "$", simpleName);
            }
            Constructor enclosingConstructor = cls.getEnclosingConstructor();
            if (enclosingConstructor != null) {
                return StringsKt.substringAfter(simpleName, enclosingConstructor.getName() + "$", simpleName);
            }
            int dollarIndex = simpleName.indexOf('$');
            if (dollarIndex == -1) {
                return simpleName;
            }
            return simpleName.substring(dollarIndex + 1, simpleName.length());
        }
        if (cls.isArray()) {
            Class componentType = cls.getComponentType();
            String arrayName = null;
            if (componentType.isPrimitive()) {
                String primitiveName = ClassReference.Companion.getClassSimpleName(componentType);
                if (primitiveName != null) {
                    arrayName = primitiveName.concat("Array");
                }
            }
            // Arrays of a non-primitive type are named just "Array" here, unlike the qualified
            // form.
            return arrayName == null ? "Array" : arrayName;
        }
        String name = ClassReference.Companion.getClassSimpleName(cls);
        return name == null ? cls.getSimpleName() : name;
    }

    @Override
    public final int hashCode() {
        return JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(a)).hashCode();
    }

    public final boolean d(Object obj) {
        Class cls = this.a;
        cls.getClass();
        Map indices = ip.b;
        indices.getClass();
        // Listed classes are checked by their index with isFunctionOfArity instead of isInstance.
        Number number = (Integer) indices.get(cls);
        if (number != null) {
            return TypeIntrinsics.isFunctionOfArity(obj, number.intValue());
        }
        // Primitive classes are mapped to their object types first, because Class.isInstance
        // always returns false for a primitive type.
        if (cls.isPrimitive()) {
            cls = JvmClassMappingKt.getJavaObjectType(JvmClassMappingKt.getKotlinClass(cls));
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
        Iterable classes = (Iterable) CollectionsKt.listOf(new Class[]{Function0.class, Function1.class, Function2.class, Function3.class, Function4.class, Function5.class, Function6.class, Function7.class, Function8.class, Function9.class, Function10.class, Function11.class, Function12.class, Function13.class, Function14.class, Function15.class, Function16.class, Function17.class, Function18.class, Function19.class, Function20.class, Function21.class, Function22.class});
        ArrayList entries = new ArrayList(CollectionsKt.collectionSizeOrDefault(classes, 10));
        int i = 0;
        for (Object obj : classes) {
            int next = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            entries.add(new Pair((Class) obj, Integer.valueOf(i)));
            i = next;
        }
        b = MapsKt.toMap(entries);
    }
}
