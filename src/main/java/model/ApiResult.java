package model;

import java.io.Serializable;

/**
 * Envelope of every app API answer: status 200 is success, anything else carries the server's
 * message. Status 0 means the body could not be read as this envelope.
 */
public class ApiResult<T> implements Serializable {

    private int status;
    private String message;
    private T data;

    public static <T> ApiResult<T> createHttpResultBean(T data) {
        ApiResult<T> result = new ApiResult<>();
        result.setStatus(200);
        result.setData(data);
        return result;
    }

    public boolean isSuccess() {
        return status == 200;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
