/*
 * Callbacks from WatermarkDialog: ok for the next button, and cancel for any other way of closing.
 */
package com.sylevia.teleprompter.util;

public interface WatermarkOkListener {

    void ok();
    void cancel();
}
