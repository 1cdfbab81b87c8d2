/*
 * Factory that returns a new ButtonActivity instance on each call.
 */
package com.ixteren.freecomplete;

public class ButtonActivityBuilder {
    public ButtonActivity createButtonActivity(){
        return new ButtonActivity();
    }
}
