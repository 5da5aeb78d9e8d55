/* Stand-in for Firebase Cloud Firestore (not served by any registry here): an in-memory document database. */
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.lang.reflect.AnnotatedElement;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns objects into stored values and back. Stored values are null, Boolean, Long, Double,
 * String, Timestamp, List and Map; enums are stored by name, Date as Timestamp, other objects as a
 * Map of their properties. A property is a getter, setter and field of one name (a Kotlin
 * property); PropertyName on any of them names the stored field, Exclude on any leaves it out.
 * It is read through its getter, else its field, and written through its setter, else its field.
 */
final class Mapper {
    private Mapper() {}

    static Object encode(Object v) {
        if (v == null || v instanceof String || v instanceof Boolean || v instanceof Timestamp) return v;
        if (v instanceof Double || v instanceof Float) return ((Number) v).doubleValue();
        if (v instanceof Number) return ((Number) v).longValue();
        if (v instanceof Date) return new Timestamp((Date) v);
        if (v instanceof Enum) return ((Enum<?>) v).name();
        Map<String, Object> map = new LinkedHashMap<>();
        if (v instanceof Collection) {
            List<Object> list = new ArrayList<>();
            for (Object o : (Collection<?>) v) list.add(encode(o));
            return list;
        } else if (v instanceof Map) {
            // Any map key is stored as its String.valueOf text, so an Integer key 7 becomes "7";
            // Firestore's own mapper rejects maps whose keys are not strings.
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put(String.valueOf(e.getKey()), encode(e.getValue()));
        } else {
            for (Prop p : props(v.getClass())) if (!p.excluded && (p.getter != null || p.field != null)) map.put(p.name, encode(p.get(v)));
        }
        return map;
    }

    static <T> T toBean(Map<?, ?> data, Class<T> type) {
        try {
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T bean = constructor.newInstance();
            for (Prop p : props(type)) {
                if (!p.excluded && data.containsKey(p.name) && (p.setter != null || p.field != null)) p.set(bean, data.get(p.name));
            }
            return bean;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Could not map a document to " + type.getName(), e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object decode(Object v, Type type) {
        if (type instanceof WildcardType) type = ((WildcardType) type).getUpperBounds()[0];
        Class<?> raw = raw(type);
        if (v == null || raw == Object.class) return v;
        // An out-of-range Long is cut down by intValue, so 4294967297 (2^32 + 1) gives 1, where
        // Firestore's mapper throws on a value outside the int range.
        if (raw == int.class || raw == Integer.class) return ((Number) v).intValue();
        if (raw == long.class || raw == Long.class) return ((Number) v).longValue();
        if (raw == double.class || raw == Double.class) return ((Number) v).doubleValue();
        if (raw == float.class || raw == Float.class) return ((Number) v).floatValue();
        if (raw == boolean.class) return (Boolean) v;
        if (raw == Date.class) return ((Timestamp) v).toDate();
        if (raw.isEnum()) return Enum.valueOf((Class) raw, (String) v);
        if (v instanceof List && raw.isAssignableFrom(ArrayList.class)) {
            List<Object> list = new ArrayList<>();
            for (Object o : (List<?>) v) list.add(decode(o, argument(type, 0)));
            return list;
        }
        if (v instanceof Map && raw.isAssignableFrom(LinkedHashMap.class)) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) map.put((String) e.getKey(), decode(e.getValue(), argument(type, 1)));
            return map;
        }
        if (raw.isInstance(v)) return v;
        if (v instanceof Map) return toBean((Map<?, ?>) v, raw);
        throw new RuntimeException("Could not map " + v.getClass().getName() + " to " + type);
    }

    private static Class<?> raw(Type t) {
        if (t instanceof Class) return (Class<?>) t;
        if (t instanceof ParameterizedType) return raw(((ParameterizedType) t).getRawType());
        if (t instanceof WildcardType) return raw(((WildcardType) t).getUpperBounds()[0]);
        if (t instanceof TypeVariable) return raw(((TypeVariable<?>) t).getBounds()[0]);
        return Object.class;
    }

    private static Type argument(Type t, int i) {
        return t instanceof ParameterizedType ? ((ParameterizedType) t).getActualTypeArguments()[i] : Object.class;
    }

    private static final class Prop {
        String name;
        Method getter;
        Method setter;
        Field field;
        boolean excluded;

        Prop(String name) {
            this.name = name;
        }

        void note(AnnotatedElement e) {
            if (e.isAnnotationPresent(Exclude.class)) excluded = true;
            PropertyName n = e.getAnnotation(PropertyName.class);
            if (n != null) name = n.value();
        }

        Object get(Object bean) {
            try {
                return getter != null ? getter.invoke(bean) : field.get(bean);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Could not read " + name, e);
            }
        }

        void set(Object bean, Object stored) throws ReflectiveOperationException {
            Type type = setter != null ? setter.getGenericParameterTypes()[0] : field.getGenericType();
            Object value = decode(stored, type);
            if (value == null && raw(type).isPrimitive()) return;
            if (setter != null) setter.invoke(bean, value);
            else field.set(bean, value);
        }
    }

    /** Properties keyed by their Java name: the field name, or the accessor name without get/set/is. */
    private static Collection<Prop> props(Class<?> type) {
        Map<String, Prop> props = new LinkedHashMap<>();
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic() || f.getName().contains("$")) continue;
                Prop p = props.computeIfAbsent(f.getName(), Prop::new);
                if (p.field == null) {
                    // Private fields are opened with setAccessible, so they are read and written
                    // as properties, while Firestore's mapper uses only public fields and public
                    // accessors.
                    f.setAccessible(true);
                    p.field = f;
                }
                p.note(f);
            }
        }
        for (Method m : type.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.getDeclaringClass() == Object.class || m.isBridge()) continue;
            String n = m.getName();
            Class<?> ret = m.getReturnType();
            boolean getter = m.getParameterCount() == 0 && ret != void.class
                    && (n.startsWith("get") && n.length() > 3 || n.startsWith("is") && n.length() > 2 && (ret == boolean.class || ret == Boolean.class));
            boolean setter = m.getParameterCount() == 1 && n.startsWith("set") && n.length() > 3;
            if (!getter && !setter) continue;
            String base = n.substring(n.startsWith("is") ? 2 : 3);
            // A Kotlin "isX" property keeps its field under the name isX.
            String key = props.containsKey("is" + base) ? "is" + base : Character.toLowerCase(base.charAt(0)) + base.substring(1);
            Prop p = props.computeIfAbsent(key, Prop::new);
            if (getter && p.getter == null) p.getter = m;
            if (setter && p.setter == null) p.setter = m;
            p.note(m);
        }
        return props.values();
    }
}
