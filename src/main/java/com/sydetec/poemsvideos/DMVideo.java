/*
 * Holds one video entry with private fields and no setters or constructor, so values arrive only
 * through reflection, such as Gson matching JSON keys to these field names; getImage returns
 * thumbnail_120_url.
 */
package com.sydetec.poemsvideos;

/**
 * One video of the Dailymotion API's answer
 */
public class DMVideo {
    private String id;
    private String title;
    private String channel;
    private String duration;
    private String thumbnail_120_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getChannel() {
        return channel;
    }

    public String getDuration() {
        return duration;
    }

    public String getImage() {
        return thumbnail_120_url;
    }
}
