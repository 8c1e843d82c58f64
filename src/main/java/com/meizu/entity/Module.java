package com.meizu.entity;

import java.util.ArrayList;

/**
 * A list of components as the server sends it, and whether a further page follows.
 */
public class Module {

    private ArrayList<Component> components = new ArrayList<Component>();
    private boolean hasMorePage;

    public ArrayList<Component> getComponents() {
        return components;
    }

    public boolean isHasMorePage() {
        return hasMorePage;
    }
}
