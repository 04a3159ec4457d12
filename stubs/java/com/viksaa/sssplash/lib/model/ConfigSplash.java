// Stand-in for the AwesomeSplash library's ConfigSplash (not served by any registry): holds the
// splash settings that Splash sets. Only the members the app calls.
package com.viksaa.sssplash.lib.model;

public class ConfigSplash {
    private int backgroundColor;
    private int logoSplash;
    private String titleSplash = "";
    private float titleTextSize = 20f;

    public void setBackgroundColor(int colorResId) { backgroundColor = colorResId; }
    public int getBackgroundColor() { return backgroundColor; }

    public void setLogoSplash(int drawableResId) { logoSplash = drawableResId; }
    public int getLogoSplash() { return logoSplash; }

    public void setTitleSplash(String title) { titleSplash = title; }
    public String getTitleSplash() { return titleSplash; }

    public void setTitleTextSize(float size) { titleTextSize = size; }
    public float getTitleTextSize() { return titleTextSize; }
}
