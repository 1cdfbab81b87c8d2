/*
 * Holds one video entry whose fields are private and have no setters, so they are filled only by
 * reflection, for example Gson mapping each JSON key to the same-named field; getImage returns
 * thumbnail_120_url.
 */
package com.zalrolor.yaseensrehman;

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
        return this.id;
    }

    public String getTitle() {
        return this.title;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getImage() {
        return this.thumbnail_120_url;
    }
}
