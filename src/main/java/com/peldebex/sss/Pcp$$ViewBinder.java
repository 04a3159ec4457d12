/*
 * Finds the calendarView view in a Pcp's layout and stores it in the activity's widget field on
 * bind, then clears that field on unbind so the activity stops holding the view.
 */
package com.peldebex.sss;

import android.view.View;

import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class Pcp$$ViewBinder<T extends Pcp> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.calendarView, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView, "field 'widget'");
  }

  @Override public void unbind(T target) {
    target.widget = null;
  }
}
