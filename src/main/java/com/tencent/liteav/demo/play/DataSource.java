/*
 * Holds one playback source: a URL, an app id, a file id and an optional URL list. It is built
 * only through the nested Builder, because the constructor is private and the class has getters
 * but no setters.
 */
package com.tencent.liteav.demo.play;

import java.util.List;

/**
 * 封装播放的数据源类
 *
 */
public class DataSource {
    /**
     * The empty-string default is always overwritten by the constructor, so a Builder that never
     * called url() yields null here, not "".
     */
    private String url = "";
    private int appid;
    private String fileid;
    private List<String> multiUrl;

    private DataSource(String url, int appid, String fileid, List<String> multiUrl) {
        this.url = url;
        this.appid = appid;
        this.fileid = fileid;
        this.multiUrl = multiUrl;
    }

    public int getAppid() {
        return appid;
    }

    public String getFileid() {
        return fileid;
    }

    /**
     * Returns the list reference that was given to the Builder, so later changes to that list show
     * through here.
     */
    public List<String> getMultiUrl() {
        return multiUrl;
    }

    public String getUrl() {
        return url;
    }

    public static class Builder {
        private String url;
        private int appid;
        private String fileid;
        private List<String> multiUrl;

        public Builder() {
        }

        public Builder appId(int appid) {
            this.appid = appid;
            return this;
        }

        /**
         * Fields that were never set keep their defaults: null for the strings and the list, 0 for
         * appid.
         */
        public DataSource build() {
            return new DataSource(url, appid, fileid, multiUrl);
        }

        public Builder fileId(String fileid) {
            this.fileid = fileid;
            return this;
        }

        public Builder multiUrl(List<String> multiUrl) {
            this.multiUrl = multiUrl;
            return this;
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }
    }
}
