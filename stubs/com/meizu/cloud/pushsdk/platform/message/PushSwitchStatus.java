// Stand-in for the maker's push SDK status record PushSwitchStatus (no push service reports one).
package com.meizu.cloud.pushsdk.platform.message;

public class PushSwitchStatus {
}
