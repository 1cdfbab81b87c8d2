package com.zalrolor.yaseensrehman;

/**
 * The Dailymotion API's answer: one page of videos
 */
public class DMResoponse {
    private int page;
    private DMVideo[] list;

    public int getPage() {
        return this.page;
    }

    public DMVideo[] getList() {
        return this.list;
    }
}
