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
        while (current != base) {
            Type superType = current.getGenericSuperclass();
            Class<?> superClass = current.getSuperclass();
            if (superType instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) superType).getActualTypeArguments();
                TypeVariable<?>[] params = superClass.getTypeParameters();
                for (int i = 0; i < params.length; i++) {
                    bound.put(params[i], args[i] instanceof TypeVariable ? bound.get(args[i]) : args[i]);
                }
            }
            current = superClass;
        }
        TypeVariable<?>[] params = base.getTypeParameters();
        Class<?>[] result = new Class<?>[params.length];
        for (int i = 0; i < params.length; i++) {
            result[i] = (Class<?>) bound.get(params[i]);
        }
        return result;
    }

    /**
     * Builds {@code viewClass} through its public one-argument constructor that accepts
     * {@code owner} (the screen itself, e.g. LaunchView(LaunchActivity)).
     */
    @SuppressWarnings("unchecked")
    public static <V> V newView(Class<?> viewClass, Object owner) {
        try {
            for (Constructor<?> constructor : viewClass.getConstructors()) {
                Class<?>[] types = constructor.getParameterTypes();
                if (types.length == 1 && types[0].isInstance(owner)) {
                    return (V) constructor.newInstance(owner);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        throw new RuntimeException(viewClass.getName() + " has no public constructor taking " + owner.getClass().getName());
    }

    /**
     * Builds {@code presenterClass} through its public no-argument constructor.
     */
    @SuppressWarnings("unchecked")
    public static <P> P newPresenter(Class<?> presenterClass) {
        try {
            return (P) presenterClass.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
