// Stand-in for the maker's push SDK status record SubAliasStatus (no push service reports one).
package com.meizu.cloud.pushsdk.platform.message;

public class SubAliasStatus {
}
