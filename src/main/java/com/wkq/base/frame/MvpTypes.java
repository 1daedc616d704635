package com.wkq.base.frame;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads the view and presenter classes that a screen subclass gives to its MVP base class and
 * builds them. Type arguments are resolved along the whole superclass chain, so a subclass may
 * pass them through an intermediate generic base (e.g. Base<V, P, T> extends MvpBindingActivity<V, P, T>).
 */
public class MvpTypes {

    /**
     * The concrete classes bound to the type parameters of {@code base} for {@code cls}, in
     * declaration order.
     */
    public static Class<?>[] typeArguments(Class<?> cls, Class<?> base) {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> current = cls;
        while (current != null && current != base) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = superClass.getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    Type arg = args[i];
                    while (arg instanceof TypeVariable && bound.containsKey(arg)) {
                        arg = bound.get(arg);
                    }
                    bound.put(params[i], arg);
                }
            }
            current = superClass;
        }
        if (current == null) {
            throw new IllegalArgumentException(cls + " does not extend " + base);
        }
        TypeVariable<?>[] params = base.getTypeParameters();
        Class<?>[] result = new Class<?>[params.length];
        for (int i = 0; i < params.length; i++) {
            result[i] = rawClass(bound.get(params[i]));
        }
        return result;
    }

    private static Class<?> rawClass(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        throw new IllegalArgumentException("Type argument not concrete: " + type);
    }

    /**
     * Builds {@code viewClass} through its public one-argument constructor that accepts
     * {@code owner} (the screen itself, e.g. LaunchView(LaunchActivity)).
     */
    @SuppressWarnings("unchecked")
    public static <V> V newView(Class<?> viewClass, Object owner) {
        for (Constructor<?> constructor : viewClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 1 && types[0].isInstance(owner)) {
                try {
                    return (V) constructor.newInstance(owner);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Cannot create " + viewClass.getName(), e);
                }
            }
        }
        throw new RuntimeException(viewClass.getName() + " has no public constructor taking " + owner.getClass().getName());
    }

    /**
     * Builds {@code presenterClass} through its no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <P> P newPresenter(Class<?> presenterClass) {
        try {
            Constructor<?> constructor = presenterClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            return (P) constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create " + presenterClass.getName(), e);
        }
    }
}
