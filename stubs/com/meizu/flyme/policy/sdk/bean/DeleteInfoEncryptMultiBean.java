// Stand-in for the policy SDK's entry to be encrypted for the withdrawal upload.
package com.meizu.flyme.policy.sdk.bean;

import java.util.Map;

public class DeleteInfoEncryptMultiBean {

    private String serviceId;
    private Map<String, String> bindMap;

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setBindMap(Map<String, String> bindMap) {
        this.bindMap = bindMap;
    }
}
