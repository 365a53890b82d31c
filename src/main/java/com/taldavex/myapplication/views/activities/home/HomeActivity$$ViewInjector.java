/*
 * Connects HomeActivity to its layout. inject looks up each required view by resource id from the
 * given source through the finder, stores the cast view in the matching field of the target, and
 * gives clickable views a debouncing listener that forwards the click to a handler on the target.
 * reset sets the six view fields back to null. Each lookup passes a text naming the field or
 * method, which the finder uses when it reports a failed lookup or cast.
 */
package com.taldavex.myapplication.views.activities.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class HomeActivity$$ViewInjector<T extends HomeActivity> implements ButterKnife.Injector<T> {

  /**
   * One local view variable is reused for every id. findRequiredView is the required form of
   * lookup, so a layout that lacks any of these ids fails here instead of leaving a field null.
   */
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_without_data, "field 'llWithOutData'");
    target.llWithOutData = finder.castView(view, R.id.ll_without_data, "field 'llWithOutData'");
    view = finder.findRequiredView(source, R.id.ll_with_data, "field 'llWithData'");
    target.llWithData = finder.castView(view, R.id.ll_with_data, "field 'llWithData'");
    // ll_add_user is both stored in a field and wired to clickAddUser, so the lookup text names
    // both. The cast call below uses the field-only text.
    view = finder.findRequiredView(source, R.id.ll_add_user, "field 'llAddUser' and method 'clickAddUser'");
    target.llAddUser = finder.castView(view, R.id.ll_add_user, "field 'llAddUser'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // castParam converts the clicked View, argument 0 of doClick, to the type of argument 0
          // of clickAddUser.
          target.clickAddUser(
            finder.castParam(v, "doClick", 0, "clickAddUser", 0)
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.rl_title_home, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title_home, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.x_list_view, "field 'xListView'");
    target.xListView = finder.castView(view, R.id.x_list_view, "field 'xListView'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'userNameTv'");
    target.userNameTv = finder.castView(view, R.id.tv_user_name, "field 'userNameTv'");
    // tv_title is only wired to a click handler and is not stored in a field, so reset has nothing
    // to clear for it. The same holds for every later id.
    view = finder.findRequiredView(source, R.id.tv_title, "method 'clickTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickTitle(
            finder.castParam(v, "doClick", 0, "clickTitle", 0)
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.center, "method 'clickCenter'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickCenter(
            finder.castParam(v, "doClick", 0, "clickCenter", 0)
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.home_logo, "method 'clickHomeLogo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          // clickHomeLogo takes no arguments, so the clicked view is neither passed nor cast.
          // clickLogin, clickRegister and clickTab are called the same way.
          target.clickHomeLogo();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_faq, "method 'clickFaq'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickFaq(
            finder.castParam(v, "doClick", 0, "clickFaq", 0)
          );
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_get_report_center, "method 'clickLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLogin();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.btn_get_regist_zx_center, "method 'clickRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickRegister();
        }
      }
    );
    view = finder.findRequiredView(source, R.id.ll_more_report, "method 'clickTab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickTab();
        }
      }
    );
  }

  /**
   * Only the view fields are cleared. The listeners attached in inject stay on their views.
   */
  public void reset(T target) {
    target.llWithOutData = null;
    target.llWithData = null;
    target.llAddUser = null;
    target.rlTitle = null;
    target.xListView = null;
    target.userNameTv = null;
  }
}
