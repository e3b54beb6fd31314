/*
 * Holds a response envelope: an integer code, a typed data payload and a message text.
 */
package app.http.parse;

public class ApiResult<T> {
    private int code;
    private T data;
    private String msg;

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

  public String getMessage() {
    return msg;
  }
}
