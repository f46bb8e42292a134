// Stand-in for Cloud Firestore's object mapping: POJO <-> document map by reflection (getters/public
// fields out; setters, else declared fields, in), numbers stored as Long/Double.
package com.google.firebase.firestore;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Mapper {
    private Mapper() { }

    /** Deep copy of a map, or the properties of an object, in stored form. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> toMap(Object o) {
        return (Map<String, Object>) toStore(o);
    }

    static Object toStore(Object o) {
        if (o == null || o instanceof String || o instanceof Boolean) return o;
        if (o instanceof Float || o instanceof Double) return ((Number) o).doubleValue();
        if (o instanceof Number) return ((Number) o).longValue();
        if (o instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object e : (Collection<?>) o) list.add(toStore(e));
            return list;
        }
        // Anything else, enums and arrays included, is read as a bean through its getters and
        // public fields; Firestore stores enums by name, rejects arrays, and honours @Exclude and
        // @PropertyName, none of which happens here.
        Map<String, Object> map = new HashMap<>();
        if (o instanceof Map) {
            // Keys become strings through String.valueOf; Firestore's mapper refuses maps with
            // non-string keys.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) map.put(String.valueOf(e.getKey()), toStore(e.getValue()));
            return map;
        }
        try {
            for (Method m : o.getClass().getMethods()) {
                String n = m.getName();
                Class<?> r = m.getReturnType();
                int p = n.startsWith("get") ? 3 : n.startsWith("is") && (r == boolean.class || r == Boolean.class) ? 2 : 0;
                if (p == 0 || n.length() == p || n.equals("getClass") || r == void.class || m.getParameterCount() > 0
                        || Modifier.isStatic(m.getModifiers()) || m.isBridge()) continue;
                map.put(Character.toLowerCase(n.charAt(p)) + n.substring(p + 1), toStore(m.invoke(o)));
            }
            for (Field f : o.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) map.putIfAbsent(f.getName(), toStore(f.get(o)));
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return map;
    }

    /** New instance by the no-arg constructor; unknown properties are ignored. */
    static <T> T toObject(Map<String, Object> data, Class<T> type) {
        try {
            Constructor<T> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            T obj = c.newInstance();
            for (Map.Entry<String, Object> e : data.entrySet()) {
                String k = e.getKey();
                Method setter = setter(type, "set" + Character.toUpperCase(k.charAt(0)) + k.substring(1));
                if (setter != null) {
                    Object v = convert(e.getValue(), setter.getGenericParameterTypes()[0]);
                    if (v != null || !setter.getParameterTypes()[0].isPrimitive()) setter.invoke(obj, v);
                    continue;
                }
                Field f = field(type, k);
                if (f != null) {
                    f.setAccessible(true);
                    Object v = convert(e.getValue(), f.getGenericType());
                    if (v != null || !f.getType().isPrimitive()) f.set(obj, v);
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot read " + type.getName(), e);
        }
    }

    private static Method setter(Class<?> type, String name) {
        for (Method m : type.getMethods())
            if (m.getName().equals(name) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())) return m;
        return null;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass())
            for (Field f : c.getDeclaredFields())
                if (f.getName().equals(name) && !Modifier.isStatic(f.getModifiers())) return f;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static Object convert(Object v, Type t) {
        if (t instanceof WildcardType) t = ((WildcardType) t).getUpperBounds()[0];
        Class<?> raw = t instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) t).getRawType()
                : t instanceof Class ? (Class<?>) t : Object.class;
        if (v instanceof Number) {
            Number n = (Number) v;
            // A long outside int range wraps here (2^32 + 5 gives 5), where Firestore's mapper
            // rejects values outside the 32-bit range.
            if (raw == int.class || raw == Integer.class) return n.intValue();
            if (raw == long.class || raw == Long.class) return n.longValue();
            if (raw == double.class || raw == Double.class) return n.doubleValue();
            if (raw == float.class || raw == Float.class) return n.floatValue();
            return v;
        }
        if (v instanceof List) {
            Type element = t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[0] : Object.class;
            List<Object> list = new ArrayList<>();
            for (Object e : (List<?>) v) list.add(convert(e, element));
            return list;
        }
        if (v instanceof Map)
            return raw.isAssignableFrom(Map.class) ? toMap(v) : toObject((Map<String, Object>) v, raw);
        return v;
    }
}
