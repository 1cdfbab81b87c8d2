package com.sydetec.poemsvideos;

public class ButtonActivityBuilder {

    public ButtonActivityBuilder() {

    }

    public ButtonActivity createButtonActivity()
    {
        ButtonActivity button = new ButtonActivity();
        return button;
    }

}
