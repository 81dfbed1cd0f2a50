package com.moor.imkf.model.entity;

/** Stand-in for the 7moor SDK's product card sent into a chat: picture, title, spec, price and link. */
public class CardInfo {
    public final String icon;
    public final String title;
    public final String name;
    public final String attr;
    public final String url;

    public CardInfo(String icon, String title, String name, String attr, String url) {
        this.icon = icon;
        this.title = title;
        this.name = name;
        this.attr = attr;
        this.url = url;
    }
}
