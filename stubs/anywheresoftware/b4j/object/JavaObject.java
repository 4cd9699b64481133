// Stand-in for the B4A add-on library JavaObject (anywheresoftware.b4j.object): calls Java methods,
// constructors and fields by name through reflection.
package anywheresoftware.b4j.object;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

public class JavaObject extends AbsObjectWrapper<Object> {
    private static final Object NO = new Object();

    /** Wraps the class itself, so that its static members can be used. */
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(classFor(className));
        return this;
    }

    /** Wraps a new instance made by the public constructor that accepts args (null = none). */
    public void InitializeNewInstance(String className, Object[] args) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        for (int pass = 0; pass < 2; pass++)
            for (Constructor<?> c : classFor(className).getConstructors()) {
                Object[] conv = convert(c.getParameterTypes(), a, pass == 1);
                if (conv != null) {
                    setObject(invoke(() -> c.newInstance(conv)));
                    return;
                }
            }
        throw new NoSuchMethodException(className + ": no constructor for " + a.length + " arguments");
    }

    /** Calls the public method with this name that accepts args (null = none); a static one when the target is a class. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        boolean isClass = o instanceof Class;
        Object[] a = args == null ? new Object[0] : args;
        for (int pass = 0; pass < 2; pass++)
            for (Method m : (isClass ? (Class<?>) o : o.getClass()).getMethods()) {
                if (!m.getName().equals(name) || (isClass && !Modifier.isStatic(m.getModifiers())))
                    continue;
                Object[] conv = convert(m.getParameterTypes(), a, pass == 1);
                if (conv != null) {
                    m.setAccessible(true);
                    return invoke(() -> m.invoke(isClass ? null : o, conv));
                }
            }
        throw new NoSuchMethodException(name + " with " + a.length + " arguments");
    }

    /** The field's value: a static field when the target is a class. */
    public Object GetField(String name) throws Exception {
        Object o = getObject();
        boolean isClass = o instanceof Class;
        return field(isClass ? (Class<?>) o : o.getClass(), name).get(isClass ? null : o);
    }

    public JavaObject GetFieldJO(String name) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(GetField(name));
        return jo;
    }

    /** The class; "a.b.Outer.Inner" is tried as "a.b.Outer$Inner" and so on. */
    private static Class<?> classFor(String name) throws ClassNotFoundException {
        String n = name;
        while (true) {
            try {
                return Class.forName(n);
            } catch (ClassNotFoundException e) {
                int dot = n.lastIndexOf('.');
                if (dot < 0)
                    throw new ClassNotFoundException(name);
                n = n.substring(0, dot) + '$' + n.substring(dot + 1);
            }
        }
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        try {
            return c.getField(name);
        } catch (NoSuchFieldException e) {
            for (Class<?> k = c; k != null; k = k.getSuperclass())
                try {
                    Field f = k.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException ignored) {
                }
            throw e;
        }
    }

    /** The args as the parameter types want them, or null when they do not fit. Loose allows widening and enum names. */
    private static Object[] convert(Class<?>[] types, Object[] args, boolean loose) {
        if (types.length != args.length)
            return null;
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            if ((out[i] = arg(types[i], args[i], loose)) == NO)
                return null;
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object arg(Class<?> t, Object a, boolean loose) {
        if (a == null)
            return t.isPrimitive() ? NO : null;
        if (!t.isPrimitive()) {
            if (t.isInstance(a))
                return a;
            return loose && t.isEnum() && a instanceof String ? Enum.valueOf((Class<Enum>) t, (String) a) : NO;
        }
        if (t == boolean.class || t == char.class)
            return (t == boolean.class ? a instanceof Boolean : a instanceof Character) ? a : NO;
        if (!(a instanceof Number))
            return NO;
        Number n = (Number) a;
        boolean integral = a instanceof Integer || a instanceof Long || a instanceof Short || a instanceof Byte;
        if (!loose)
            return t == int.class && a instanceof Integer || t == long.class && a instanceof Long
                    || t == float.class && a instanceof Float || t == double.class && a instanceof Double
                    || t == short.class && a instanceof Short || t == byte.class && a instanceof Byte ? a : NO;
        if (t == double.class)
            return n.doubleValue();
        if (t == float.class)
            return n.floatValue();
        if (!integral)
            return NO;
        if (t == long.class)
            return n.longValue();
        if (t == int.class)
            return n.intValue();
        return t == short.class ? (Object) n.shortValue() : (Object) n.byteValue();
    }

    private interface Call {
        Object run() throws Exception;
    }

    /** Runs the reflective call and throws what the called code threw. */
    private static Object invoke(Call c) throws Exception {
        try {
            return c.run();
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw (Error) t;
        }
    }
}
