/*
 * Lazily creates a single Gson on the first getInstance call and returns that same instance on
 * every later call.
 */
package com.sydetec.poemsvideos;

import com.google.gson.Gson;

public class GsonUtils {
    private static Gson gson;

    public static Gson getInstance() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
