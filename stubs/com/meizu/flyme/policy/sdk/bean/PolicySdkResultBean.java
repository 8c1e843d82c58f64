// Stand-in for the policy SDK's result bean.
package com.meizu.flyme.policy.sdk.bean;

public class PolicySdkResultBean {

    private final int code;
    private final boolean policyNewest;
    private final boolean policyRegrantFlag;

    public PolicySdkResultBean(int code, boolean policyNewest, boolean policyRegrantFlag) {
        this.code = code;
        this.policyNewest = policyNewest;
        this.policyRegrantFlag = policyRegrantFlag;
    }

    /** 0 on success. */
    public int getCode() {
        return code;
    }

    public boolean getPolicyNewest() {
        return policyNewest;
    }

    public boolean getPolicyRegrantFlag() {
        return policyRegrantFlag;
    }
}
