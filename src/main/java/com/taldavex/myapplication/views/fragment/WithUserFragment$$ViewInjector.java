package com.taldavex.myapplication.views.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.XListView;

public class WithUserFragment$$ViewInjector<T extends WithUserFragment> implements ButterKnife.Injector<T> {
  @Override
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.lv_reports, "field 'lvReports'");
    target.lvReports = (ListView) finder.castView(view, R.id.lv_reports, "field 'lvReports'");
    view = (View) finder.findRequiredView(source, R.id.x_list_view, "field 'xListView'");
    target.xListView = (XListView) finder.castView(view, R.id.x_list_view, "field 'xListView'");
    view = (View) finder.findRequiredView(source, R.id.ll_without_data, "field 'llWithOutData'");
    target.llWithOutData = (LinearLayout) finder.castView(view, R.id.ll_without_data, "field 'llWithOutData'");
    view = (View) finder.findRequiredView(source, R.id.ll_add_user, "field 'llAddUser'");
    target.llAddUser = (LinearLayout) finder.castView(view, R.id.ll_add_user, "field 'llAddUser'");
    view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = (TextView) finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = (View) finder.findRequiredView(source, R.id.ll_with_data, "field 'llWithData'");
    target.llWithData = (RelativeLayout) finder.castView(view, R.id.ll_with_data, "field 'llWithData'");
    view = (View) finder.findRequiredView(source, R.id.rl_without_web, "field 'rlWithoutWeb'");
    target.rlWithoutWeb = (RelativeLayout) finder.castView(view, R.id.rl_without_web, "field 'rlWithoutWeb'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_report_center, "field 'btnGetReportCenter'");
    target.btnGetReportCenter = (Button) finder.castView(view, R.id.btn_get_report_center, "field 'btnGetReportCenter'");
    view = (View) finder.findRequiredView(source, R.id.btn_get_regist_zx_center, "field 'btnGetRegistCenter'");
    target.btnGetRegistCenter = (Button) finder.castView(view, R.id.btn_get_regist_zx_center, "field 'btnGetRegistCenter'");
    view = (View) finder.findRequiredView(source, R.id.layout_to_konw_ZX, "field 'llFaq'");
    target.llFaq = (LinearLayout) finder.castView(view, R.id.layout_to_konw_ZX, "field 'llFaq'");
    view = (View) finder.findRequiredView(source, R.id.ll_help_lxkf, "method 'onHelpClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpClick((LinearLayout) finder.castParam(p0, "doClick", 0, "onHelpClick", 0));
      }
    });
  }

  @Override
  public void reset(T target) {
    target.lvReports = null;
    target.xListView = null;
    target.llWithOutData = null;
    target.llAddUser = null;
    target.tv_title = null;
    target.llWithData = null;
    target.rlWithoutWeb = null;
    target.btnGetReportCenter = null;
    target.btnGetRegistCenter = null;
    target.llFaq = null;
  }
}
