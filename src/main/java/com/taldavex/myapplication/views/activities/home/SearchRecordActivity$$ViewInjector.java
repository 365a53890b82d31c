/*
 * Binds the query-record screen's views to SearchRecordActivity's fields and connects its
 * clickable rows to the activity's handlers. The views come in five parallel groups, each with a
 * count label, a grid and a container layout. There are also five arrow images and the title and
 * report-number labels. inject looks each view up by resource id and fails if any is missing, so
 * the layout must contain all of them. Clicks on the back button, the five header rows and the
 * advice row go through debouncing listeners to the matching click method. reset clears the view
 * fields but leaves the listeners set on the views.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class SearchRecordActivity$$ViewInjector<T extends com.taldavex.myapplication.views.activities.home.SearchRecordActivity> implements ButterKnife.Injector<T> {
  /**
   * Nulls every view field so the activity stops holding the views; listeners already attached
   * still call into target.
   */
  @Override public void reset(T target) {
    target.titleTextView = null;
    target.reportNoTextView = null;
    target.searchNumXyk = null;
    target.gridViewXyk = null;
    target.layoutXyk = null;
    target.searchNumDkSp = null;
    target.gridViewDkSp = null;
    target.layoutDkSp = null;
    target.searchNumDhGl = null;
    target.gridViewDhGl = null;
    target.layoutDhGl = null;
    target.searchNumGrCx = null;
    target.gridViewGrCx = null;
    target.layoutGrCx = null;
    target.searchNumGrDb = null;
    target.gridViewGrDb = null;
    target.layoutGrDb = null;
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.imageView4 = null;
    target.imageView5 = null;
  }

  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, and castView fails if the view's class does not
    // match the field's declared type. The quoted text names the field in either error.
    view = finder.findRequiredView(source, R.id.center, "field 'titleTextView'");
    target.titleTextView = finder.castView(view, R.id.center, "field 'titleTextView'");
    view = finder.findRequiredView(source, R.id.report_no, "field 'reportNoTextView'");
    target.reportNoTextView = finder.castView(view, R.id.report_no, "field 'reportNoTextView'");
    // Credit card group: the count label, the grid of detail rows, and the container the activity
    // hides when the list is empty.
    view = finder.findRequiredView(source, R.id.search_num_xyk, "field 'searchNumXyk'");
    target.searchNumXyk = finder.castView(view, R.id.search_num_xyk, "field 'searchNumXyk'");
    view = finder.findRequiredView(source, R.id.grid_view_xyk, "field 'gridViewXyk'");
    target.gridViewXyk = finder.castView(view, R.id.grid_view_xyk, "field 'gridViewXyk'");
    view = finder.findRequiredView(source, R.id.layout_xyk, "field 'layoutXyk'");
    target.layoutXyk = finder.castView(view, R.id.layout_xyk, "field 'layoutXyk'");
    // Loan approval group. Its grid uses the id grid_view_dhksp while the count and the layout use
    // dksp; the field is gridViewDkSp either way.
    view = finder.findRequiredView(source, R.id.search_num_dksp, "field 'searchNumDkSp'");
    target.searchNumDkSp = finder.castView(view, R.id.search_num_dksp, "field 'searchNumDkSp'");
    view = finder.findRequiredView(source, R.id.grid_view_dhksp, "field 'gridViewDkSp'");
    target.gridViewDkSp = finder.castView(view, R.id.grid_view_dhksp, "field 'gridViewDkSp'");
    view = finder.findRequiredView(source, R.id.layout_dksp, "field 'layoutDkSp'");
    target.layoutDkSp = finder.castView(view, R.id.layout_dksp, "field 'layoutDkSp'");
    // Post-loan management group, with the same three views.
    view = finder.findRequiredView(source, R.id.search_num_dhgl, "field 'searchNumDhGl'");
    target.searchNumDhGl = finder.castView(view, R.id.search_num_dhgl, "field 'searchNumDhGl'");
    view = finder.findRequiredView(source, R.id.grid_view_dhgl, "field 'gridViewDhGl'");
    target.gridViewDhGl = finder.castView(view, R.id.grid_view_dhgl, "field 'gridViewDhGl'");
    view = finder.findRequiredView(source, R.id.layout_dhgl, "field 'layoutDhGl'");
    target.layoutDhGl = finder.castView(view, R.id.layout_dhgl, "field 'layoutDhGl'");
    // Personal query group.
    view = finder.findRequiredView(source, R.id.search_num_grcx, "field 'searchNumGrCx'");
    target.searchNumGrCx = finder.castView(view, R.id.search_num_grcx, "field 'searchNumGrCx'");
    view = finder.findRequiredView(source, R.id.grid_view_grcx, "field 'gridViewGrCx'");
    target.gridViewGrCx = finder.castView(view, R.id.grid_view_grcx, "field 'gridViewGrCx'");
    view = finder.findRequiredView(source, R.id.layout_grcx, "field 'layoutGrCx'");
    target.layoutGrCx = finder.castView(view, R.id.layout_grcx, "field 'layoutGrCx'");
    // Personal guarantee group.
    view = finder.findRequiredView(source, R.id.search_num_grdb, "field 'searchNumGrDb'");
    target.searchNumGrDb = finder.castView(view, R.id.search_num_grdb, "field 'searchNumGrDb'");
    view = finder.findRequiredView(source, R.id.grid_view_grdb, "field 'gridViewGrDb'");
    target.gridViewGrDb = finder.castView(view, R.id.grid_view_grdb, "field 'gridViewGrDb'");
    view = finder.findRequiredView(source, R.id.layout_grdb, "field 'layoutGrDb'");
    target.layoutGrDb = finder.castView(view, R.id.layout_grdb, "field 'layoutGrDb'");
    // Arrow images 1 to 5 pair with layout_1 to layout_5 and with the five groups in the order
    // above. The activity swaps their image when a group is collapsed or expanded.
    view = finder.findRequiredView(source, R.id.img_1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.img_1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.img_2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.img_2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.img_3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.img_3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.img_4, "field 'imageView4'");
    target.imageView4 = finder.castView(view, R.id.img_4, "field 'imageView4'");
    view = finder.findRequiredView(source, R.id.img_5, "field 'imageView5'");
    target.imageView5 = finder.castView(view, R.id.img_5, "field 'imageView5'");
    // The back button is wired only to a method; no field holds it.
    view = finder.findRequiredView(source, R.id.back, "method 'clickBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickBack();
        }
      });
    // layout_1 to layout_5 are header rows with no fields; a click on each toggles one group
    // through clickLayout1 to clickLayout5.
    view = finder.findRequiredView(source, R.id.layout_1, "method 'clickLayout1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLayout1();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_2, "method 'clickLayout2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLayout2();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_3, "method 'clickLayout3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLayout3();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_4, "method 'clickLayout4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLayout4();
        }
      });
    view = finder.findRequiredView(source, R.id.layout_5, "method 'clickLayout5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLayout5();
        }
      });
    // The advice row goes to clickAdvice, which opens the advice screen.
    view = finder.findRequiredView(source, R.id.layout_advice, "method 'clickAdvice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickAdvice();
        }
      });
  }
}
