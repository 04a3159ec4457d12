/*
 * Tells weekend days apart by copying each CalendarDay into one reused java.util.Calendar and
 * reading its day of week. Matching days get a solid background parsed from a fixed colour string.
 */
package Custom_Calendar;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Calendar;

/**
 * Shades Saturdays and Sundays.
 */
public class HighlightWeekendsDecorator implements DayViewDecorator {
    /**
     * One instance is shared by every call; each copyTo overwrites it, so its fields only describe
     * the last day checked.
     */
    private final Calendar calendar = Calendar.getInstance();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        day.copyTo(calendar);
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        return weekDay == Calendar.SATURDAY || weekDay == Calendar.SUNDAY;
    }

    @Override
    public void decorate(DayViewFacade view) {
        // A new ColorDrawable is made on each decorate call.
        view.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#E3F2FD")));
    }
}
