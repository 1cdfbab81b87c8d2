package com.wellaza.funnyclipsvid;

public class ButtonActivityBuilder {

    public ButtonActivityBuilder() {
    }

    public com.wellaza.funnyclipsvid.ButtonActivity createButtonActivity() {
        return new com.wellaza.funnyclipsvid.ButtonActivity();
    }
}
