// Stand-in for the AwesomeSplash library's activity (not served by any registry): an AppCompat
// activity that shows the configured background colour, logo and title, fades and scales them in,
// then calls animationsFinished().
package com.viksaa.sssplash.lib.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viksaa.sssplash.lib.model.ConfigSplash;

public abstract class AwesomeSplash extends AppCompatActivity {

    public abstract void initSplash(ConfigSplash configSplash);

    public abstract void animationsFinished();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ConfigSplash config = new ConfigSplash();
        initSplash(config);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(getResources().getColor(config.getBackgroundColor()));
        ImageView logo = new ImageView(this);
        logo.setImageResource(config.getLogoSplash());
        TextView title = new TextView(this);
        title.setText(config.getTitleSplash());
        title.setTextSize(config.getTitleTextSize());
        title.setTextColor(Color.WHITE);
        title.setGravity(Gravity.CENTER);
        root.addView(logo);
        root.addView(title);
        setContentView(root);

        root.setAlpha(0f);
        root.setScaleX(0.6f);
        root.setScaleY(0.6f);
        // The stub runs only this fixed 800 ms fade and scale of the whole layout, ignoring the
        // library's configurable reveal and logo and title animations.
        root.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(800).withEndAction(new Runnable() {
            @Override
            public void run() {
                animationsFinished();
            }
        });
    }
}
