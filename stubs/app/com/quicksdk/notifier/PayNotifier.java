/*
 * Stand-in for QuickSDK's PayNotifier.
 */
package com.quicksdk.notifier;

public interface PayNotifier {
    void onSuccess(String sdkOrderId, String cpOrderId, String extrasParams);
    void onFailed(String cpOrderId, String message, String trace);
    void onCancel(String cpOrderId);
}
