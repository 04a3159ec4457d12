/*
 * Configures the splash library's screen, records this activity as the shared context and creates
 * the local database. After the animations finish, it waits 100 ms, calls GetKeyHashesValues,
 * starts MainActivity with a slide transition and finishes itself.
 */
package com.peldebex.sss;

import Database.Local_Database;

import Global.Global_2;

import android.content.Intent;
import android.util.Log;

import com.badoo.mobile.util.WeakHandler;
import com.viksaa.sssplash.lib.activity.AwesomeSplash;
import com.viksaa.sssplash.lib.model.ConfigSplash;

public class Splash extends AwesomeSplash {
    @Override
    public void initSplash(ConfigSplash configSplash) {

        getAndSetSplashValues(configSplash);
        Global_2.context=this;
        // The database created here is shared through Global_2 and used by later screens.
        Global_2.db=new Local_Database(Global_2.context);
        try {
            // A failing registration lookup is only logged, and the splash continues.
            Global_2.db.IsDeviceRegistered().booleanValue();
        } catch (Exception e) {
            Log.e("On Create Exception",e.toString());
        }
    }

    @Override
    public void animationsFinished() {
        WeakHandler handler = new WeakHandler();
        // Posts the hand-off to run on the main thread 100 ms after the animations end.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Global_2.GetKeyHashesValues();
                Intent in = new Intent(Global_2.context, MainActivity.class);
                startActivity(in);
                overridePendingTransition(R.anim.push_out_left,R.anim.push_out_right);
                // Finishing the splash keeps the back button on MainActivity from returning to
                // this screen.
                finish();
            }
        }, 100L);

    }

    public void getAndSetSplashValues(ConfigSplash configSplash) {
        configSplash.setBackgroundColor(R.color.splash_bg_color);
        configSplash.setLogoSplash(R.drawable.splash_logo);

        configSplash.setTitleSplash("  School of Open Learing  ");
        configSplash.setTitleTextSize(25f); //float value

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


}
