package com.tencent.liteav.demo.play;

import java.util.List;

/**
 * What a SuperPlayerView plays: a URL (or a cloud file id with its app id), optional alternative
 * streams, and whether it is a live stream.
 */
public class SuperPlayerModel {
    public int appid;
    public String fileid;
    public String videoURL;
    /** Identifies the stream for reuse of a cached player; usually the URL. */
    public String uniqueId;
    public List<SuperPlayerUrl> multiVideoURLs;
    public boolean isLivePlay;
    /** When true, a finished VOD keeps its last frame instead of stopping the player. */
    public boolean saveCompletePlayLastFrame;
    public String title;
    public String coverUrl;

    public SuperPlayerModel() {
    }
}
