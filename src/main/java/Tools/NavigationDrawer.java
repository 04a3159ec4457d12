/*
 * A fragment that holds the side drawer's content and connects the drawer to the host screen's
 * toolbar. onCreateView inflates the drawer layout and hooks up its login image. The host must
 * then call setup with its DrawerLayout and Toolbar to create the toggle, which refreshes the
 * options menu on open and close and fades the toolbar while the drawer slides. The DrawerLayout
 * is kept in a static field so code outside the fragment can reach it. Both parts read the current
 * Activity from Global_2.context.
 */
package Tools;

import Global.Global_2;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldebex.sss.R;

public class NavigationDrawer extends Fragment {

    public static final String KEY_USER_LEARNED_DRAWER = "user_learned_drawer";
    /**
     * This field is static, so it is shared by all instances. It is set only by setup and is null
     * until setup runs.
     */
    public static DrawerLayout mdrawerlayout;
    ActionBarDrawerToggle mdrawertoggle;
    ImageView Nav_ImgButton_login;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // The layout is inflated without attaching it to container, because the fragment framework
        // attaches the returned view itself.
        View layout = inflater.inflate(R.layout.main_navigation_drawer, container, false);
        AddListner(layout);
        return layout;
    }

    /**
     * Global_2.context must be the Activity that owns drawerLayout. Otherwise the cast fails, the
     * error is only logged, and the drawer stays without a toggle.
     */
    public void setup(DrawerLayout drawerLayout, final Toolbar toolbar) {
        try {

            mdrawerlayout = drawerLayout;
            mdrawertoggle = new ActionBarDrawerToggle((Activity) Global_2.context, mdrawerlayout, R.string.drawer_open, R.string.drawer_close) {
                @Override
                public void onDrawerOpened(final View drawerView) {
                    super.onDrawerOpened(drawerView);
                    ((Activity) Global_2.context).invalidateOptionsMenu();
                }

                @Override
                public void onDrawerClosed(View view) {
                    super.onDrawerClosed(view);
                    ((Activity) Global_2.context).invalidateOptionsMenu();
                }

                @Override
                public void onDrawerSlide(View drawerView, float slideOffset) {
                    super.onDrawerSlide(drawerView, slideOffset);
                    // Fade the toolbar during the first half of the slide
                    if (slideOffset < 0.5) {
                        // Alpha follows 1 - offset only below half open: an offset of 0.3 gives
                        // 0.7. Past 0.5 it keeps the last value set.
                        toolbar.setAlpha(1 - slideOffset);
                    }
                }
            };
            mdrawerlayout.setDrawerListener(mdrawertoggle);
            // syncState is posted so it runs after the current layout pass, when the drawer's open
            // state is settled and the indicator can match it.
            mdrawerlayout.post(new Runnable() {
                @Override
                public void run() {
                    mdrawertoggle.syncState();
                }
            });

            mdrawertoggle.setToolbarNavigationClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toolbar's navigation button opens the drawer on the START edge.
                    mdrawerlayout.openDrawer(Gravity.START);
                }
            });
        } catch (Exception e) {
            Log.e("NavigationDrawer_Setup", e.toString());
        }
    }

    public void AddListner(View view) {
        try {
            Nav_ImgButton_login = (ImageView) view.findViewById(R.id.Nav_ImgButton_login);
            Nav_ImgButton_login.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // A device already registered only gets a message. Otherwise
                    // Global_2.Registered_tostudent_device runs, and the slide animation applies
                    // to any transition it has just started.
                    if (Global_2.db.IsDeviceRegistered()) {
                        MessageBox.ShowMessage(Global_2.context, "Your Device Already Registered", "Registration", 0);
                    } else {
                        Global_2.Registered_tostudent_device();
                        ((Activity) Global_2.context).overridePendingTransition(R.anim.push_out_left, R.anim.push_out_right);
                    }
                }
            });

        } catch (Exception e) {
            Log.e("NavigaDrawer AddListner", e.toString());
        }
    }
}
