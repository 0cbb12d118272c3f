// Stand-in for StarrySky (audio player library, JitPack only; the app used a fork): the song model.
// Only fields whose real names the project's code reads are certain; the setters and the other
// fields follow StarrySky's naming. stocks, videoType and sortTimestamp are the fork's extra fields
// (stocks is read by that name; the other two are named after the values the callers store).
package com.lzx.starrysky.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorneza.data.Stock;
import java.util.ArrayList;
import java.util.List;

public class SongInfo implements Parcelable {

    private String songId = "";
    private String songUrl = "";
    private String songName = "";
    private String songCover = "";
    private String songHDCover = "";
    private String artist = "";
    private String artistId = "";
    private String publishTime = "";
    private String description = "";
    private long duration = -1;
    private int playCount;
    private String stocks = "";
    private String videoType = "";
    private long sortTimestamp;

    public SongInfo() {
    }

    protected SongInfo(Parcel in) {
        songId = in.readString();
        songUrl = in.readString();
        songName = in.readString();
        songCover = in.readString();
        songHDCover = in.readString();
        artist = in.readString();
        artistId = in.readString();
        publishTime = in.readString();
        description = in.readString();
        duration = in.readLong();
        playCount = in.readInt();
        stocks = in.readString();
        videoType = in.readString();
        sortTimestamp = in.readLong();
    }

    public String getSongId() {
        return songId;
    }

    public void setSongId(String songId) {
        this.songId = songId;
    }

    public String getSongUrl() {
        return songUrl;
    }

    public void setSongUrl(String songUrl) {
        this.songUrl = songUrl;
    }

    public String getSongName() {
        return songName;
    }

    public void setSongName(String songName) {
        this.songName = songName;
    }

    public String getSongCover() {
        return songCover;
    }

    public void setSongCover(String songCover) {
        this.songCover = songCover;
    }

    public void setSongHDCover(String songHDCover) {
        this.songHDCover = songHDCover;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public String getStocks() {
        return stocks;
    }

    public void setStocks(String stocks) {
        this.stocks = stocks;
        this.stockList = null;
    }

    public String getVideoType() {
        return videoType;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public long getSortTimestamp() {
        return sortTimestamp;
    }

    public void setSortTimestamp(long sortTimestamp) {
        this.sortTimestamp = sortTimestamp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SongInfo)) {
            return false;
        }
        String id = ((SongInfo) o).songId;
        return songId == null ? id == null : songId.equals(id);
    }

    @Override
    public int hashCode() {
        return songId == null ? 0 : songId.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them back, so a field added
     * to one must be added to the other at the same place. cardType and stockList are not written,
     * so a copy made through a Parcel has cardType 0 and parses stocks again on its first
     * getStockList call.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(songId);
        dest.writeString(songUrl);
        dest.writeString(songName);
        dest.writeString(songCover);
        dest.writeString(songHDCover);
        dest.writeString(artist);
        dest.writeString(artistId);
        dest.writeString(publishTime);
        dest.writeString(description);
        dest.writeLong(duration);
        dest.writeInt(playCount);
        dest.writeString(stocks);
        dest.writeString(videoType);
        dest.writeLong(sortTimestamp);
    }

    public static final Creator<SongInfo> CREATOR = new Creator<SongInfo>() {
        @Override
        public SongInfo createFromParcel(Parcel in) {
            return new SongInfo(in);
        }

        @Override
        public SongInfo[] newArray(int size) {
            return new SongInfo[size];
        }
    };


    /** The fork's row kind in date-grouped lists (0..4), set by the list presenters. */
    private int cardType;
    /** stocks parsed once (JSON array of stocks); callers update the Stock objects in place. */
    private transient List<Stock> stockList;

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    /**
     * Parses stocks on the first call and keeps the result. Null, empty or malformed JSON gives an
     * empty ArrayList, never null. setStocks drops the kept list, so the next call parses again.
     */
    public List<Stock> getStockList() {
        if (stockList == null) {
            List<Stock> parsed = null;
            if (stocks != null && !stocks.isEmpty()) {
                try {
                    parsed = new Gson().fromJson(stocks, new TypeToken<List<Stock>>() { }.getType());
                } catch (RuntimeException e) {
                    parsed = null;
                }
            }
            stockList = parsed != null ? parsed : new ArrayList<Stock>();
        }
        return stockList;
    }

    public void setStockList(List<Stock> stockList) {
        this.stockList = stockList;
    }
}
