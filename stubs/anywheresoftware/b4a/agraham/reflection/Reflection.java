// Stand-in for the B4A add-on library Reflection (anywheresoftware.b4a.agraham.reflection): calls
// methods and reads fields of Target by name.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    /** Calls Target's method that takes no arguments. */
    public Object RunMethod(String name) throws Exception {
        return call(Target.getClass().getMethod(name), Target);
    }

    /** Calls Target's method that takes one argument of the class argType (e.g. "java.lang.String"). */
    public Object RunMethod2(String name, String arg, String argType) throws Exception {
        return call(Target.getClass().getMethod(name, Class.forName(argType)), Target, arg);
    }

    /** Calls the static method whose parameter classes are named by types. */
    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        Class<?>[] classes = new Class<?>[types == null ? 0 : types.length];
        for (int i = 0; i < classes.length; i++)
            classes[i] = Class.forName(types[i]);
        return call(Class.forName(className).getMethod(method, classes), null, args == null ? new Object[0] : args);
    }

    /** The value of Target's field, public or declared in its class or a superclass. */
    public Object GetField(String name) throws Exception {
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass())
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException ignored) {
            }
        return Target.getClass().getField(name).get(Target);
    }

    private static Object call(Method m, Object target, Object... args) throws Exception {
        m.setAccessible(true);
        try {
            return m.invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }
}
