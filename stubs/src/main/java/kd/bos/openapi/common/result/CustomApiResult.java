/*
 * Stand-in for the kd.bos platform's open-API reply: a status flag, an error code, a message and
 * the data. The stand-in gateway writes it out as JSON.
 */
package kd.bos.openapi.common.result;

public class CustomApiResult<T> {

    private boolean status;
    private String errorCode;
    private String message;
    private T data;

    public static <T> CustomApiResult<T> success(T data) {
        CustomApiResult<T> result = new CustomApiResult<>();
        result.status = true;
        result.data = data;
        return result;
    }

    public static <T> CustomApiResult<T> fail(String errorCode, String message) {
        CustomApiResult<T> result = new CustomApiResult<>();
        result.errorCode = errorCode;
        result.message = message;
        return result;
    }

    public boolean isStatus() {
        return status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
