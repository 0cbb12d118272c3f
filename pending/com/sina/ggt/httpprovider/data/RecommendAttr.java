package com.sina.ggt.httpprovider.data;

import java.util.List;

public class RecommendAttr {
    public String circleNewsId;
    public String coverUrl;
    public String imageUrl;
    public List<ScreenAttr> screens;
    public String videoUrl;

    public String getCircleNewsId() {
        return circleNewsId;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<ScreenAttr> getScreens() {
        return screens;
    }

    public String getVideoUrl() {
        return videoUrl;
    }
}
