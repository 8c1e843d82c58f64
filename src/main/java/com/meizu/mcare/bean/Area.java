package com.meizu.mcare.bean;

import java.util.List;

/**
 * A province with its cities, or a city (no citys), of the bundled area.json.
 */
public class Area extends BaseBean {

    private String id;
    private String name;
    private List<Area> citys;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Area> getCitys() {
        return citys;
    }
}
