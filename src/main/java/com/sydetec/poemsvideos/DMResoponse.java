package com.sydetec.poemsvideos;

/**
 * The Dailymotion API's answer: one page of videos
 */
public class DMResoponse {
    private int page;
    private DMVideo[] list;

    public int getPage() {
        return page;
    }

    public DMVideo[] getList() {
        return list;
    }
}
