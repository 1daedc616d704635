package cn.wu.net.model;

/**
 * The envelope of every API reply: resultCode 200 means success, message explains a failure and
 * data carries the payload. Gson binds the fields by these names.
 */
public class BaseInfo<T> {

    public int resultCode;
    public String message;
    public T data;

    public T getData() {
        return data;
    }
}
