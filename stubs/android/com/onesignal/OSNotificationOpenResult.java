// Stand-in for the OneSignal SDK 3.x (not served): the result of opening a notification.
package com.onesignal;

public class OSNotificationOpenResult {
}
