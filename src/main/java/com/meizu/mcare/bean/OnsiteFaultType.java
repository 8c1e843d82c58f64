package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A fault type of on-site repair, with its sub-types in children. Serializable, as the
 * selection goes back in an Intent.
 */
public class OnsiteFaultType implements Serializable {

    private List<OnsiteFaultType> children;
    private int fid;
    private String name;

    public List<OnsiteFaultType> getChildren() {
        return children;
    }

    public int getFid() {
        return fid;
    }

    public String getName() {
        return name;
    }
}
