// Stand-in for the maker's update SDK under the policy SDK's package: the end of an update check, as the update SDK's listener hears it.
package com.meizu.flyme.policy.sdk;

import com.meizu.update.component.CheckListener;

public interface UpdateCheckCallback extends CheckListener {
}
