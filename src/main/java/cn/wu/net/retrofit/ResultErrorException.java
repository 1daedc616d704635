/*
 * Carries a result code and message in public fields; nothing is passed to Throwable, so
 * getMessage() returns null.
 */
package cn.wu.net.retrofit;

public class ResultErrorException extends Throwable {

    public String message;
    public int state;

    public ResultErrorException(int state, String message) {
        this.message = message;
        this.state = state;
    }


}
