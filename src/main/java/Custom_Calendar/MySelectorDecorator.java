/*
 * Builds one state-list drawable whose checked state is a solid colour and whose default state is
 * transparent. It hands that drawable to every day as its selection drawable, so only the checked
 * day shows the colour.
 */
package Custom_Calendar;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Gives every day the background it shows while selected.
 */
public class MySelectorDecorator implements DayViewDecorator {
    private final StateListDrawable drawable = new StateListDrawable();

    public MySelectorDecorator(Activity context) {
        // Order matters: StateListDrawable uses the first entry whose state set matches, and the
        // empty set matches any state, so the checked entry must come first.
        drawable.addState(new int[]{android.R.attr.state_checked}, new ColorDrawable(Color.parseColor("#FFB300")));
        drawable.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // True for every day, so the selection drawable applies across the whole view.
        return true;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // The same drawable instance is handed to all days.
        view.setSelectionDrawable(drawable);
    }
}
