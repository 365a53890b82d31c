/*
 * Connects each of the seven view fields of a SelectBankActivity to its view in the layout through
 * ButterKnife's Injector contract, and clears them again. inject does a required lookup for each
 * resource id and casts the found view to the field's declared type. The field description string
 * travels with each lookup so that a missing view or wrong type can be reported by field name. The
 * fields are written directly, so they must stay non-private in the activity.
 */
package com.taldavex.myapplication.views.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.WaveSideBar;

public class SelectBankActivity$$ViewInjector<T extends SelectBankActivity> implements ButterKnife.Injector<T> {

  /**
   * Nulls every injected field so the activity stops holding references to its views once they are
   * released; the order does not matter.
   */
  public void reset(T target) {
    target.mToolbar = null;
    target.titleText = null;
    target.searchEdit = null;
    target.searchRecyclerView = null;
    target.bankListView = null;
    target.mWaveSideBar = null;
    target.emptyLayout = null;
  }

  /**
   * Each field takes two steps: findRequiredView fetches the view by id from source, and castView
   * then converts it to the field's type. The same id and description go to both calls so that any
   * failure names the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.text_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.text_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.edit_search, "field 'searchEdit'");
    target.searchEdit = finder.castView(view, R.id.edit_search, "field 'searchEdit'");
    view = finder.findRequiredView(source, R.id.rv_searchbanks, "field 'searchRecyclerView'");
    target.searchRecyclerView = finder.castView(view, R.id.rv_searchbanks, "field 'searchRecyclerView'");
    view = finder.findRequiredView(source, R.id.rv_banklist, "field 'bankListView'");
    target.bankListView = finder.castView(view, R.id.rv_banklist, "field 'bankListView'");
    view = finder.findRequiredView(source, R.id.side_bar, "field 'mWaveSideBar'");
    target.mWaveSideBar = finder.castView(view, R.id.side_bar, "field 'mWaveSideBar'");
    view = finder.findRequiredView(source, R.id.line_empty, "field 'emptyLayout'");
    target.emptyLayout = finder.castView(view, R.id.line_empty, "field 'emptyLayout'");
  }
}
