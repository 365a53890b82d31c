/*
 * Connects three clickable views of the activity to its handlers: each view is looked up as a
 * required view in the given source and gets a debouncing click listener that calls onSaveClick,
 * onAreaClick or onStreetClick on the target. reset leaves every listener in place.
 */
package com.taldavex.myapplication.views.activities.creditloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class LoanUserAddress$$ViewInjector<T extends LoanUserAddress> implements ButterKnife.Injector<T> {
   public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view = (View)finder.findRequiredView(source, 2131755765, "method \'saveClick\'");
      // The debouncing listener suppresses rapid repeated clicks, so a double tap does not run the
      // handler twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onSaveClick();
         }
      });
      view = (View)finder.findRequiredView(source, 2131755766, "method \'areaClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onAreaClick();
         }
      });
      view = (View)finder.findRequiredView(source, 2131755768, "method \'streetClick\'");
      view.setOnClickListener(new DebouncingOnClickListener() {
         public void doClick(View v) {
            target.onStreetClick();
         }
      });
   }

   public void reset(T target) {
   }
}
