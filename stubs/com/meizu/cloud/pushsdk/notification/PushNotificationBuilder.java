// Stand-in for the maker's push SDK notification builder (the SDK shows no notifications here).
package com.meizu.cloud.pushsdk.notification;

public class PushNotificationBuilder {
}
