/*
 * Invocation handler for a dynamic Proxy that wraps a target object: each call first goes to a
 * CallInterceptor, then is forwarded by reflection to the target. A method whose name matches
 * METHOD_NAME_KEY bypasses both steps and returns the target itself. With a null target, only
 * methods declared by Object are handled, by invoking them on this handler after replacing proxy
 * arguments with their handlers; every other call returns null.
 */
package unnamed;

import com.ironsource.adqualitysdk.sdk.StringFog;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public final class ServiceProxyHandler implements InvocationHandler {

    public static final String METHOD_NAME_KEY = StringFog.decrypt("", "");

    public final Object target;

    public final CallInterceptor handler;

    public ServiceProxyHandler(Object obj, CallInterceptor interceptor) {
        this.target = obj;
        this.handler = interceptor;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args)
            throws IllegalAccessException, InvocationTargetException {

        String name = method.getName();
        // The hash is compared before equals as a cheap first filter on the method name.
        int hash = name.hashCode();
        Object obj = this.target;

        // Nama method sama dengan METHOD_NAME_KEY → return target langsung
        if (hash == 1622498214 && name.equals(ServiceProxyHandler.METHOD_NAME_KEY)) {
            try {
                String n2 = method.getName();
                if (n2.hashCode() == 1622498214 && n2.equals(ServiceProxyHandler.METHOD_NAME_KEY)) {
                    return obj;
                }
                return null;
            } catch (Throwable e) {
                String tag = StringFog.decrypt("", "");
                String prefix = StringFog.decrypt("", "");
                ErrorLogger.log(tag, prefix + method.getName(), e, true);
                return null;
            }
        }

        // Normal: intercept lalu dispatch ke target
        try {
            // Interceptor failures are logged and swallowed, so the call still reaches the target.
            this.handler.intercept(proxy, method, args);
        } catch (Throwable th2) {
            String tag = StringFog.decrypt("", "");
            StringBuilder sb = new StringBuilder();
            sb.append(StringFog.decrypt("", ""));
            sb.append(obj != null ? obj.toString() : StringFog.decrypt("", ""));
            sb.append(StringFog.decrypt("", ""));
            sb.append(method.getName());
            ErrorLogger.log(tag, sb.toString(), th2, true);
        }

        if (obj != null) {
            // Arguments pass through unchanged; an exception thrown by the target surfaces as
            // InvocationTargetException.
            return method.invoke(obj, args);
        }

        // target null: untuk method Object.class (toString, equals, dll) argumen proxy di-unwrap
        Class<?> declaringClass = method.getDeclaringClass();
        if (Object.class.equals(declaringClass)) {
            if (args != null) {
                try {
                    ArrayList list = new ArrayList();
                    int length = args.length;
                    for (int i = 0; i < length; i++) {
                        Object arg = args[i];
                        // A null argument makes getClass throw; the catch logs it, and args keeps
                        // its original values.
                        Class<?> clsA = arg.getClass();
                        // Unwrap proxy → InvocationHandler
                        if (Proxy.isProxyClass(clsA)) {
                            Object o2 = Proxy.getInvocationHandler(arg);
                            list.add(o2);
                        } else {
                            list.add(arg);
                        }
                    }
                    args = list.toArray();
                } catch (Throwable e2) {
                    String tag = StringFog.decrypt("", "");
                    ErrorLogger.log(tag, StringFog.decrypt("", ""), e2, true);
                }
            }
            // Invoking on this handler makes equals, hashCode and toString act on the handler, and
            // the unwrapped proxy arguments let equals compare handlers.
            return method.invoke(this, args);
        }

        // Methods not declared by Object, called with no target, do nothing and return null.
        return null;
    }
}
