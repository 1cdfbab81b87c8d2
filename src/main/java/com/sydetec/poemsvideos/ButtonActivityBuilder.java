/*
 * Factory whose one method returns a new ButtonActivity.
 */
package com.sydetec.poemsvideos;

public class ButtonActivityBuilder {

    public ButtonActivityBuilder() {

    }

    public ButtonActivity createButtonActivity()
    {
        return new ButtonActivity();
    }

}
