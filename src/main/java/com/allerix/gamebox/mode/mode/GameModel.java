package com.allerix.gamebox.mode.mode;

/**
 * A downloaded game's record: its package name and the URL it was downloaded from.
 */
public class GameModel {
    private final String packageName;
    private final String url;

    public GameModel(String packageName, String url) {
        this.packageName = packageName;
        this.url = url;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }
}
