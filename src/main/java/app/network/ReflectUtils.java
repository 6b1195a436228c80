/*
 * Reflection helpers. They can dump an object's declared fields into three index-aligned lists,
 * read a field's generic argument or its value on a fresh instance, find and invoke methods by
 * name, and resolve a superclass type argument, which ResponseCallback uses to learn its response
 * class. Most helpers catch every exception and return null or Object.class instead of throwing.
 */
package app.network;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ReflectUtils {

    public static final String FIELDS_NAME_KEY = "fieldsname";
    public static final String FIELDS_TYPE_KEY = "fieldstype";
    public static final String FIELDS_VALUE_KEY = "fieldsvalue";

    /**
     * 获取指定对象中的所有属性信息
     *
     * @param obj
     * @return 按申明顺序返回该对象的属性名称、属性类型、属性值信息
     * @throws Exception
     */
    public static Map<String, List<?>> getFieldsInfo(Object obj)
            throws Exception {
        Map<String, List<?>> rsMap = new HashMap<>();
        List<String> fieldsName = new ArrayList<>();
        List<Class<?>> fieldsType = new ArrayList<>();
        List<Object> fieldsValue = new ArrayList<>();
        Class<?> cls = obj.getClass();

        // Only fields declared on this class, static ones included, are listed; inherited fields
        // are not. getDeclaredFields promises no particular order, so rely on the three lists
        // sharing indexes rather than on source order.
        Field[] fields = cls.getDeclaredFields();
        for (Field field : fields) {
            fieldsName.add(field.getName());
            fieldsType.add(field.getType());
            field.setAccessible(true);
            fieldsValue.add(field.get(obj));
        }
        rsMap.put(FIELDS_NAME_KEY, fieldsName);
        rsMap.put(FIELDS_TYPE_KEY, fieldsType);
        rsMap.put(FIELDS_VALUE_KEY, fieldsValue);
        return rsMap;
    }

    public static Class<?> getFieldTypeArgument(Class<?> clazz, String fieldName) {
        Class<?> typeArg = null;
        try {
            Field field = clazz.getDeclaredField(fieldName);
            Type type = field.getGenericType();
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                // For a field declared List<String> this yields String.class. A nested argument
                // such as List<List<String>> is not a Class, so the cast throws and null is
                // returned, as it is for a missing or non-generic field.
                typeArg = (Class<?>) pt.getActualTypeArguments()[0];
            }
        } catch (Exception e) {
        }
        return typeArg;
    }

    public static Object getFieldValue(Class<?> objClass, String fieldName) {
        Field[] fields = objClass.getDeclaredFields();
        Object retVal = null;
        try {
            for (Field field : fields) {
                field.setAccessible(true);
                if (field.getName().equals(fieldName)) {
                    // The value is read from a newly constructed instance, so the class needs an
                    // accessible no-argument constructor, and the result is the field's initial
                    // value, not one from an existing object.
                    retVal = field.get(objClass.newInstance());
                    break;
                }
            }
        } catch (Exception e) {
        }
        return retVal;
    }

    /**
     * 注意：一定要加上包名
     */
    public static Object getFieldValueByName(String objClassName, String fieldName) {
        Object retVal = null;
        try {
            Class<?> objClass = Class.forName(objClassName);
            retVal = getFieldValue(objClass, fieldName);
        } catch (ClassNotFoundException e) {
        }
        return retVal;
    }

    public static Method findMethod(Class cls, String name, Class[] parameterTypes)
            throws Exception {
        Method method = null;
        try {
            // getMethod finds only public methods, inherited ones included; when none matches, the
            // recursion climbs past Object to a null superclass and null is returned.
            method = cls.getMethod(name, parameterTypes);
        } catch (java.lang.NoSuchMethodException e) {
            if (cls.getSuperclass() != null)
                method = findMethod(cls.getSuperclass(), name, parameterTypes);
        }
        return method;
    }

    public static Object invokeMethod(Object obj, String methodName, Class[] parameterTypes, Object[] args) {
        Object res = null;
        try {
            // A missing method leaves this null, and the resulting NullPointerException is caught
            // like any invocation failure, so null means failure or a void or null-returning
            // method.
            Method method = findMethod(obj.getClass(), methodName, parameterTypes);
            method.setAccessible(true);
            res = method.invoke(obj, args);
        } catch (Exception e) {
        }
        return res;
    }

    public static Object invokeMethod(Object obj, String methodName, Class[] parameterTypes) {
        return invokeMethod(obj, methodName, parameterTypes, new Object[0]);
    }

    public static Object invokeMethod(Object obj, String methodName) {
        return invokeMethod(obj, methodName, new Class[0], new Object[0]);
    }

    public static Class<Object> getSuperclassTypeArgument(Class clazz, int index) {
        // For a class extending ResponseCallback<Foo>, index 0 gives Foo.class. A raw superclass,
        // an index outside the arguments, or an argument that is itself generic or a type variable
        // gives Object.class.
        Type genType = clazz.getGenericSuperclass();
        if (!(genType instanceof ParameterizedType)) {
            return Object.class;
        }
        Type[] params = ((ParameterizedType) genType).getActualTypeArguments();
        if (index >= params.length || index < 0) {
            return Object.class;
        }
        if (!(params[index] instanceof Class)) {
            return Object.class;
        }
        return (Class) params[index];
    }

}
