/*
 * Callback that receives the yes-or-no result of the remote scanning check.
 */
package com.sylevia.teleprompter.util;

public interface CanScanListener {

    void isCheckVip(boolean canScan);
}
