/*
 * Reports a finished operation as an integer code and a message.
 */
package app.net;

public interface ResponseCallback {
    void onResult(int code, String msg);

}
