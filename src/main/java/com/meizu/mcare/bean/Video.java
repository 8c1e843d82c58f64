package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A video of the video list. Serializable, as VideoActivityNew receives it in an Intent.
 * like is the like count as text.
 */
public class Video implements Serializable {

    private String cate;
    private String desc;
    private int id;
    private String image;
    private String like;
    private String name;
    private List<Commodity> pList;
    // 播放时间(/s)
    private int playTime = 3;
    private boolean portrait;
    private String shareLink;
    private String url;

    public String getCate() {
        return cate;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLike() {
        return like;
    }

    public String getName() {
        return name;
    }

    /**
     * Stored in seconds, as Gathers does, and returned in milliseconds: the default 3 gives 3000.
     * It is the delay after playback starts before the first commodity shows.
     */
    public int getPlayTime() {
        return playTime * 1000;
    }

    public List<Commodity> getpList() {
        return pList;
    }

    public String getUrl() {
        return url;
    }

    public boolean isPortrait() {
        return portrait;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShareLink(String shareLink) {
        this.shareLink = shareLink;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public static class Commodity implements Serializable {

        private String link;
        private String minPrice;
        private String preview;
        private String pName;

        public String getLink() {
            return link;
        }

        public String getMinPrice() {
            return minPrice;
        }

        public String getpName() {
            return pName;
        }

        public String getPreview() {
            return preview;
        }
    }
}
