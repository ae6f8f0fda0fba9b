package com.garrebex.crazymagicphotoeditor.startmodule;

/**
 * One promoted app as read from the apps server. Saved in preferences as JSON by Gson, so the
 * field names are the stored keys.
 */
public class AppItem {
    private String name;
    private String link;
    private String icon;
    private String accLink;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAccLink(String accLink) {
        this.accLink = accLink;
    }
}
