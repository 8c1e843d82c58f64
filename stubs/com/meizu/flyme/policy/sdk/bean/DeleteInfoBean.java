// Stand-in for the policy SDK's private deletion-list entry.
package com.meizu.flyme.policy.sdk.bean;

public class DeleteInfoBean {

    private String serviceId;
    /** JSON object of string values that identifies the account at the service. */
    private String bindId;

    public String getServiceId() {
        return serviceId;
    }

    public String getBindId() {
        return bindId;
    }

    @Override
    public String toString() {
        return "DeleteInfoBean{serviceId=" + serviceId + ", bindId=" + bindId + "}";
    }
}
