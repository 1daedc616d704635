package com.sylevia.teleprompter.wxapi;

/**
 * A failure of the WeChat sign-in requests, passed on through ThirdErrObservable.
 */
public class ErrMessage {
    private String message;

    public void setMessage(String message) {
        this.message = message;
    }
}
