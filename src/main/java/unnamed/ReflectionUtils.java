/*
 * Resolves reflective calls from a target object, a method name and a list of runtime argument
 * values. findCachedMethod turns the arguments into a key of their classes, reuses a cached Method
 * while it still fits, and otherwise scans public methods through findMethod. findMethod judges
 * each candidate with parametersMatch, which lets boxed values fill primitive parameters they can
 * widen to. getMethodOn is a stricter lookup by exact parameter classes, and isInAllowedPackage
 * filters classes by name prefix. Lookups share one static concurrent map, so callers on several
 * threads need no extra locking.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ReflectionUtils {
    /**
     * Maps a MethodKey of target, name and argument classes to the Method found for it;
     * findCachedMethod stores each successful lookup here, and failed lookups are not stored.
     */
    public static final ConcurrentHashMap methodCache = new ConcurrentHashMap();
    /**
     * Log tag for the messages below, set once in the static initializer.
     */
    public static final String TAG;

    /**
     * Scans public methods, including inherited ones, and returns the first whose name, parameter
     * count, static-ness and parameter types fit; getMethods returns no particular order, so when
     * two overloads both fit, which one wins is not defined.
     */
    public static Method findMethod(Class clazz, String str, List args, boolean isStatic) {
        Method[] methods = clazz.getMethods();
        int length = methods.length;
        for (int i = 0; ; ++i) {
            if (i >= length) {
                return null;
            }
            Method method = methods[i];
            // The count check runs before parametersMatch, which reads one argument per parameter
            // and would go past the end of a shorter list.
            if (method.getName().equals(str) && method.getParameterTypes().length == args.size() && Modifier.isStatic(method.getModifiers()) == isStatic && parametersMatch(method.getParameterTypes(), args)) {
                return method;
            }
        }
    }

    /**
     * Because a null argument is keyed as Object, a call with null and a later call with a real
     * Object share one cache entry.
     */
    public static Method findCachedMethod(Object any, String str, List args) {
        ArrayList argTypes = new ArrayList();
        Iterator iterator = args.iterator();
        while (iterator.hasNext()) {
            Object arg = iterator.next();
            Class objectClass = Object.class;
            if (arg != null) {
                argTypes.add(arg.getClass());
                continue;
            }
            argTypes.add(objectClass);
        }
        MethodKey key = new MethodKey(any, str, argTypes);
        ConcurrentHashMap concurrentHashMap = ReflectionUtils.methodCache;
        // A hit must be re-checked against the actual values. Example: f(String) is found for the
        // argument null and cached under the key [Object]. A later call with new Object() builds
        // the same key, but Object does not fit String, so the entry is logged and looked up
        // again.
        Method method = (Method) concurrentHashMap.get(key);
        if (method != null) {
            if (ReflectionUtils.parametersMatch(method.getParameterTypes(), args)) {
                return method;
            }
            // cached method no longer fits the arguments; look it up again
            LogUtil.log(ReflectionUtils.TAG, StringFog.decrypt("", "") + key, null, null);
        }
        // For a Class target, static methods of that class are tried first. Only if none fits are
        // instance methods of Class itself tried, which Class.class.getClass() evaluates to. For
        // example, getName on String.class finds no static String.getName and resolves to
        // Class.getName.
        if (any instanceof Class) {
            method = ReflectionUtils.findMethod((Class) any, str, args, true);
            if (method == null) {
                Class classClass = Class.class.getClass();
                method = ReflectionUtils.findMethod(classClass, str, args, false);
            }
        } else {
            method = ReflectionUtils.findMethod(any.getClass(), str, args, false);
        }
        // A miss is not cached, so every call with the same key scans the methods again; a hit
        // after a re-check replaces the old entry.
        if (method != null) {
            concurrentHashMap.put(key, method);
        }
        return method;
    }

    /**
     * Unlike findMethod, this needs the exact declared parameter classes and does not check
     * static-ness; Integer.class will not find a method taking int.
     */
    public static Method getMethodOn(Object any, String str, ArrayList argTypes) {
        try {
            // Each element must be a Class; any other element throws ClassCastException, which the
            // catch below does not handle.
            Class[] classArray = new Class[argTypes.size()];
            for (int i = 0; i < argTypes.size(); ++i) {
                classArray[i] = (Class) argTypes.get(i);
            }
            Class clazz = Class.class;
            if (any instanceof Class) {
                try {
                    Class target = (Class) any;
                    return target.getMethod(str, classArray);
                } catch (NoSuchMethodException ignored) {
                    // A Class target that lacks the method falls back to the public methods of
                    // Class; if that also fails, the outer catch logs and returns null.
                    return clazz.getMethod(str, classArray);
                }
            } else {
                return any.getClass().getMethod(str, classArray);
            }
        } catch (NoSuchMethodException e) {
            // The log message combines the method name with the target object.
            StringBuilder builder = new StringBuilder();
            DelayUtil.appendParts("", "", str, builder);
            String message = builder.append(StringFog.decrypt("", "")).append(any).toString();
            LogUtil.log(ReflectionUtils.TAG, message, e, null);
            return null;
        }
    }

    /**
     * Returns true for a null or empty list, so an absent filter accepts every class.
     */
    public static boolean isInAllowedPackage(List list, Class clazz2) {
        if (list != null && !list.isEmpty()) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                String prefix = (String) iterator.next();
                if (prefix.equals("")) {
                    // an empty entry stands for the default package
                    Package packageR = clazz2.getPackage();
                    if (packageR == null || packageR.getName().equals("")) {
                        return true;
                    }
                } else if (clazz2.getName().startsWith(prefix)) {
                    return true;
                }
            }
            // When no entry matches, the class is still accepted if this class's own name fails
            // the decrypted prefix test and the two classes share a package, with both packages
            // null counting as shared.
            Package ownPackage = ReflectionUtils.class.getPackage();
            return !ReflectionUtils.class.getName().startsWith(StringFog.decrypt("", ""))
                    && (ownPackage == null && clazz2.getPackage() == null
                    || ownPackage != null && ownPackage.equals(clazz2.getPackage()));
        } else {
            return true;
        }
    }

    /**
     * Expects at least classArray.length arguments; both callers ensure this through the parameter
     * count check or a key built from a list of the same size.
     */
    public static boolean parametersMatch(Class[] classArray, List args) {
        int i = 0;
        while (true) {
            if (i >= classArray.length) {
                return true;
            }
            Object arg = args.get(i);
            // A null argument fits any reference parameter but no primitive, because Object is not
            // assignable from a primitive class: null fits String but not int.
            if (arg == null) {
                boolean assignable = Object.class.isAssignableFrom(classArray[i]);
                if (!assignable) {
                    return false;
                }
            } else {
                Class paramType = classArray[i];
                Class argType = arg.getClass();
                // a boxed argument also fits a primitive parameter it can widen to
                boolean matches = true;
                // For primitives isAssignableFrom is true only for the same primitive, and the box
                // classes are final, so each test pairs one primitive parameter with one box. The
                // ladder accepts Byte for byte; Short or Byte for short; Integer, Short or Byte
                // for int; Long or smaller for long; Float, Long or smaller for float; and Double,
                // Float, Long or smaller for double.
                boolean byteParam = paramType.isAssignableFrom(Byte.TYPE);
                if (!byteParam || !argType.isAssignableFrom(Byte.class)) {
                    Class shortType = Short.TYPE;
                    boolean assignable = paramType.isAssignableFrom(shortType);
                    if (!assignable || !argType.isAssignableFrom(Short.class)) {
                        if (!assignable || !argType.isAssignableFrom(Byte.class)) {
                            assignable = paramType.isAssignableFrom(Integer.TYPE);
                            if (!assignable || !argType.isAssignableFrom(Integer.class)) {
                                if (!assignable || !argType.isAssignableFrom(Short.class)) {
                                    if (!assignable || !argType.isAssignableFrom(Byte.class)) {
                                        assignable = paramType.isAssignableFrom(Long.TYPE);
                                        if (!assignable || !argType.isAssignableFrom(Long.class)) {
                                            if (!assignable || !argType.isAssignableFrom(Integer.class)) {
                                                if (!assignable || !argType.isAssignableFrom(Short.class)) {
                                                    if (!assignable || !argType.isAssignableFrom(Byte.class)) {
                                                        assignable = paramType.isAssignableFrom(Float.TYPE);
                                                        if (!assignable || !argType.isAssignableFrom(Float.class)) {
                                                            if (!assignable || !argType.isAssignableFrom(Long.class)) {
                                                                if (!assignable || !argType.isAssignableFrom(Integer.class)) {
                                                                    if (!assignable || !argType.isAssignableFrom(Short.class)) {
                                                                        if (!assignable || !argType.isAssignableFrom(Byte.class)) {
                                                                            assignable = paramType.isAssignableFrom(Double.TYPE);
                                                                            if (!assignable || !argType.isAssignableFrom(Double.class)) {
                                                                                if (!assignable || !argType.isAssignableFrom(Float.class)) {
                                                                                    if (!assignable || !argType.isAssignableFrom(Long.class)) {
                                                                                        if (!assignable || !argType.isAssignableFrom(Integer.class)) {
                                                                                            if (!assignable || !argType.isAssignableFrom(Short.class)) {
                                                                                                if (!assignable || !argType.isAssignableFrom(Byte.class)) {
                                                                                                    // boolean accepts only Boolean and char only
                                                                                                    // Character; a Character passed for an int parameter
                                                                                                    // reaches the fallback and fails.
                                                                                                    boolean booleanParam = paramType.isAssignableFrom(Boolean.TYPE);
                                                                                                    if ((!booleanParam || !argType.isAssignableFrom(Boolean.class))
                                                                                                            && (!paramType.isAssignableFrom(Character.TYPE) || !argType.isAssignableFrom(Character.class))) {
                                                                                                        // Reached when no primitive rule applied; reference
                                                                                                        // parameters use plain assignability, so an Integer
                                                                                                        // fits Number or Object, and a primitive parameter
                                                                                                        // rejects any box not listed above.
                                                                                                        matches = paramType.isAssignableFrom(argType);
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Stops at the first parameter that does not fit; an empty parameter array matches
                // any argument list.
                if (!matches) {
                    return false;
                }
            }
            ++i;
        }
    }

    static {
        // Runs once when the class is initialized, before any method can log.
        TAG = StringFog.decrypt("", "");
    }
}
