/*
 * Subclasses fix T, and clazz captures it for RequestTask's JSON parsing.
 */
package app.network;

public abstract class ResponseCallback<T> {

    public Class<T> clazz=(Class<T>) ReflectUtils.getSuperclassTypeArgument(getClass(),0);

    public abstract void onResponse(T response);

}
