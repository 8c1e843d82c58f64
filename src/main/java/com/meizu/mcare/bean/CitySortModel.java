package com.meizu.mcare.bean;

import java.io.Serializable;

/**
 * A city of the city picker, read from the areacity.json asset. pid and pname are its
 * province; sortLetters is the index letter, set on the client.
 */
public class CitySortModel implements Serializable {

    private String id;
    private String name;
    private String pid;
    private String pname;
    private String sortLetters;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
