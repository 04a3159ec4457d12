/*
 * Drives the app's first launch under Robolectric and checks the hand-off from the splash screen
 * to the home screen. The splash activity runs, the main looper is advanced by two seconds of
 * simulated time, and the intent the splash started is used to build a fresh MainActivity. The
 * home screen is then read directly: the drawer's state, the header texts, and each drawer row's
 * name and icon, which are also printed. Finally, the drawer's login button is tapped on a device
 * that has never registered, and the registration dialog is expected.
 */
package com.peldebex.sss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Splash hands over to the home screen, which lists the drawer entries. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashOpensHomeScreenWithDrawer() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Splash starts the home screen only after a delay, so idling two seconds of looper time
        // runs that delayed step without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The home screen is built from the splash's own intent, exactly as the splash asked for
        // it.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.idle();
        DrawerLayout drawer = home.findViewById(R.id.main_drawer_layout);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        RecyclerView entries = home.findViewById(R.id.main_recycler_view);
        // getChildCount counts only the rows the RecyclerView has laid out, so this holds only
        // while all eight entries fit on screen together.
        assertEquals(8, entries.getChildCount());
        System.out.println("Home screen: drawer " + (drawer.isDrawerOpen(Gravity.START) ? "open" : "closed")
                + ", header: " + TestSupport.text(home.getWindow().getDecorView(), R.id.Nav_Txt_studentName)
                + " / " + TestSupport.text(home.getWindow().getDecorView(), R.id.Nav_Txt_studentCourse));
        for (int i = 0; i < entries.getChildCount(); i++) {
            View row = entries.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.textViewName)).getText().toString();
            assertNotNull(name + " has an icon", ((ImageView) row.findViewById(R.id.imageView)).getDrawable());
            System.out.println("  drawer entry " + i + ": " + name);
        }
        assertEquals("ID Card", TestSupport.text(entries.getChildAt(0), R.id.textViewName));
        assertEquals("Log Out", TestSupport.text(entries.getChildAt(7), R.id.textViewName));

        // Unregistered: the drawer's login button opens the registration dialog.
        int mark = TestSupport.mark();
        // The mark is taken before the click, so only a dialog shown after it can satisfy the wait
        // below.
        home.findViewById(R.id.Nav_ImgButton_login).performClick();
        assertNotNull(TestSupport.dialogAfter(mark, R.id.regis_Btn_save));
        System.out.println("  login button opened the registration dialog");
    }
}
