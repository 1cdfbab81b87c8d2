/*
 * Factory that returns a new ButtonActivity on each call.
 */
package com.zalrolor.yaseensrehman;

public class ButtonActivityBuilder {
    public ButtonActivity createButtonActivity() {
        return new ButtonActivity();
    }
}
