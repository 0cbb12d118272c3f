package com.sina.ggt.httpprovider.data;

public class CourseInfo {
    public String cover;
    public double goodSum;
    public boolean hasGood;
    public String id;
    public Professor professor;
    public String summary;
    public String title;
    public String video;

    public String getCover() {
        return cover;
    }

    public double getGoodSum() {
        return goodSum;
    }

    public boolean getHasGood() {
        return hasGood;
    }

    public void setHasGood(boolean hasGood) {
        this.hasGood = hasGood;
    }

    public String getId() {
        return id;
    }

    public Professor getProfessor() {
        return professor;
    }

    public String getSummary() {
        return summary;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public static class Professor {
        public String avatar;

        public String getAvatar() {
            return avatar;
        }
    }
}
