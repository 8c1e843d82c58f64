package com.meizu.mcare.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Categories and first video page, joined on the client. Either list may be null.
 */
public class VideoMerge implements Serializable {

    private List<Classify> classifys;
    private List<Video> videos;

    public List<Classify> getClassifys() {
        return classifys;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public void setClassifys(List<Classify> classifys) {
        this.classifys = classifys;
    }

    public void setVideos(List<Video> videos) {
        this.videos = videos;
    }
}
