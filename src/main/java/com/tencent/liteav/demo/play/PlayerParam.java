/*
 * Read-only playback options (auto play, looping, caching and a cache item limit) that are
 * assembled through the nested builder, whose build copies every field into a new instance.
 */
package com.tencent.liteav.demo.play;

public class PlayerParam {
    /**
     * These defaults hold only for a PlayerParam made with the constructor; build() overwrites
     * every field.
     */
    private boolean mAutoPlay = true;
    private boolean mIsLoopPlay = false;
    private boolean mNeedCache = false;
    private int mMaxCacheItem;
    public PlayerParam() {
    }

    public boolean isAutoPlay() {
        return mAutoPlay;
    }

    public boolean isLoopPlay() {
        return mIsLoopPlay;
    }

    public boolean isNeedCache() {
        return mNeedCache;
    }

    public int maxCacheItems() {
        return mMaxCacheItem;
    }

    public static class PlayerParamBuilder {
        /**
         * Unlike in PlayerParam, auto play defaults to false here, so a builder that never calls
         * autoPlay(true) builds a param with auto play off.
         */
        private boolean mAutoPlay;
        private boolean mIsLoopPlay = false;
        private boolean mNeedCache;
        private int mMaxCacheItem;

        public PlayerParamBuilder() {

        }
        public PlayerParamBuilder autoPlay(boolean value) {
            this.mAutoPlay = value;
            return this;
        }

        public PlayerParamBuilder setLoopPlay(boolean value) {
            this.mIsLoopPlay = value;
            return this;
        }

        public PlayerParamBuilder needCache(boolean value) {
            this.mNeedCache = value;
            return this;
        }

        public PlayerParamBuilder maxCacheitem(int value) {
            this.mMaxCacheItem = value;
            return this;
        }

        /**
         * Each call returns a new instance, so one builder can produce several params, and later
         * builder changes do not touch params already built.
         */
        public PlayerParam build() {
            PlayerParam param = new PlayerParam();
            param.mAutoPlay = this.mAutoPlay;
            param.mIsLoopPlay = this.mIsLoopPlay;
            param.mNeedCache = this.mNeedCache;
            param.mMaxCacheItem = this.mMaxCacheItem;
            return param;
        }
    }
}
