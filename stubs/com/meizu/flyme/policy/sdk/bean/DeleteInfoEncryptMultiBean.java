// Stand-in for the policy SDK's entry to be encrypted for the withdrawal upload. Encryption needs the
// device's secure service, which is absent, so the entry keeps nothing.
package com.meizu.flyme.policy.sdk.bean;

import java.util.Map;

public class DeleteInfoEncryptMultiBean {

    public void setServiceId(String serviceId) {
    }

    public void setBindMap(Map<String, String> bindMap) {
    }
}
