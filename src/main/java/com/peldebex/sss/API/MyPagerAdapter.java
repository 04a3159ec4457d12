/*
 * Supplies a view pager with its pages and tab titles, taking the page count from the icon array
 * given to the constructor and the tab texts from the main_tablayout string array. getItem passes
 * each position to SetFragment and keeps the result in myFragment. Both resource lookups use the
 * context held in Global_2, so it must be set before construction.
 */
package com.peldebex.sss.API;

import Global.Global_2;

import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.util.Log;

import com.peldebex.sss.R;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Static, so every instance sees the array from the latest constructor call, which sets the
     * page count and the icon for each position.
     */
    static int[] tab_icons =null;
    String tabstext[]=Global_2.context.getResources().getStringArray(R.array.main_tablayout);
    Fragment myFragment = null;
    public MyPagerAdapter(FragmentManager fm,int[] set_tab_icons) {
        super(fm);
        tabstext=Global_2.context.getResources().getStringArray(R.array.main_tablayout);
        tab_icons=set_tab_icons;
    }
    @Override
    public Fragment getItem(int position) {
        Log.e("PagerAdapter",String.valueOf(position));
      myFragment =SetFragment(position);
        return myFragment;
    }
    @Override
    public int getCount() {
        return tab_icons.length;
    }
    @Override
    public CharSequence getPageTitle(int position) {
        SpannableString sb = null;
         try {
                    Drawable d = Global_2.context.getResources().getDrawable(tab_icons[position]);
                    // Gives the icon a fixed 36 by 36 pixel size.
                    d.setBounds(0, 0, 36, 36);
                    ImageSpan imagepan= new ImageSpan(d);
                    sb = new SpannableString(tabstext[position]);
                    // The span covers the whole title, so the icon is drawn in place of its text.
                    sb.setSpan(imagepan, 0, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    Log.e("Tablayout_getPageTitle1", String.valueOf(position));
                    return sb;
        } catch (Exception e) {
            Log.e("Tablayout_getPageTitle",e.toString());
        }
       return sb;
    }
    public Fragment SetFragment(int position){
        Fragment myFragment=null;
      switch (position){
          case 0:
              break;
          case 1:
              break;
          case 2:
              break;
          case 3:
              break;
          default:
              break;
      }
        return myFragment;
    }
}
