package com.meizu.entity;

/**
 * One item of the oldest screens' server lists (a banner, a home icon, a consulting question),
 * cached by DBHelper under its type: 1 banner, 2 icon, 3 consulting. An icon's description is the
 * action its tap takes.
 */
public class Component {

    private Long id;
    private String title;
    private String description;
    private String cover;
    private String url;
    private int weight;
    private int type;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
