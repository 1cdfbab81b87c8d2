/*
 * Factory that returns a fresh ButtonActivity on every call.
 */
package com.wellaza.funnyclipsvid;

public class ButtonActivityBuilder {

    public ButtonActivityBuilder() {
    }

    public ButtonActivity createButtonActivity() {
        return new ButtonActivity();
    }
}
