package com.meizu.entity;

/**
 * The old home's data: its banners and its icon grid.
 */
public class MainData {

    private Module banner = new Module();
    private Module icon = new Module();

    public Module getBanner() {
        return banner;
    }

    public Module getIcon() {
        return icon;
    }
}
