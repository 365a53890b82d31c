/*
 * Binds the fragment's view fields to views in its inflated layout, and clears them again. inject
 * looks up each id through the ButterKnife Finder and stores the view in the matching field of the
 * target. Views stored in a field of a concrete view type are passed through castView first; the
 * two plain View fields take the lookup result as is. reset sets the same fields back to null.
 * inject has to run before the fragment reads any of these fields.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.views.view.AutoWidthImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * The type bound on T ties this injector to NewLoanFragment and its subclasses, so it can assign
 * the fragment's package-private view fields directly.
 */
public class NewLoanFragment$$ViewInjector<T extends
        NewLoanFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The quoted "field ..." text is used only in the error message, so it should stay in step
        // with the field name on the next line.
        view = finder.findRequiredView(source, R.id.main_layout, "field " +
                "'mainLayout'");
        target.mainLayout = finder.castView(view, R.id.main_layout, "field 'mainLayout'");
        // topview is declared as a plain View, so the found view is stored without a castView
        // call.
        view = finder.findRequiredView(source, R.id.view_top, "field 'topview'");
        target.topview = view;
        view = finder.findRequiredView(source, R.id.pro_recyclerview, "field 'mXRecyclerView'");
        target.mXRecyclerView = finder.castView(view, R.id.pro_recyclerview, "field 'mXRecyclerView'");
        view = finder.findRequiredView(source, R.id.line_topbar, "field 'topBarLayout'");
        target.topBarLayout = finder.castView(view, R.id.line_topbar, "field 'topBarLayout'");
        // The id R.id.bar is bound to titleText. castView fails if the view with that id is not
        // the declared field type.
        view = finder.findRequiredView(source, R.id.bar, "field 'titleText'");
        target.titleText = finder.castView(view, R.id.bar, "field 'titleText'");
        view = finder.findRequiredView(source, R.id.top_line_flex, "field 'topFlexLayout'");
        target.topFlexLayout = finder.castView(view, R.id.top_line_flex, "field 'topFlexLayout'");
        view = finder.findRequiredView(source, R.id.top_line_limit, "field 'topLimitLayout'");
        target.topLimitLayout = finder.castView(view, R.id.top_line_limit, "field 'topLimitLayout'");
        view = finder.findRequiredView(source, R.id.top_line_download, "field 'topDownloadLayout'");
        target.topDownloadLayout = finder.castView(view, R.id.top_line_download, "field 'topDownloadLayout'");
        view = finder.findRequiredView(source, R.id.top_line_fillter, "field 'topFillterLayout'");
        target.topFillterLayout = finder.castView(view, R.id.top_line_fillter, "field 'topFillterLayout'");
        // view_pop_line is also a plain View. The fragment uses it as the anchor that its sort and
        // filter popups drop down from.
        view = finder.findRequiredView(source, R.id.line_view_pop, "field 'view_pop_line'");
        target.view_pop_line = view;
        view = finder.findRequiredView(source, R.id.top_text_flex, "field 'topFlexText'");
        target.topFlexText = finder.castView(view, R.id.top_text_flex, "field 'topFlexText'");
        view = finder.findRequiredView(source, R.id.top_img_flex, "field 'topFlexImg'");
        target.topFlexImg = finder.castView(view, R.id.top_img_flex, "field 'topFlexImg'");
        view = finder.findRequiredView(source, R.id.top_text_limit, "field 'topLimitText'");
        target.topLimitText = finder.castView(view, R.id.top_text_limit, "field 'topLimitText'");
        view = finder.findRequiredView(source, R.id.top_img_limitup, "field 'topLimitUpImage'");
        target.topLimitUpImage = finder.castView(view, R.id.top_img_limitup, "field 'topLimitUpImage'");
        view = finder.findRequiredView(source, R.id.top_img_limitdown, "field 'topLimitDownImage'");
        target.topLimitDownImage = finder.castView(view, R.id.top_img_limitdown, "field 'topLimitDownImage'");
        view = finder.findRequiredView(source, R.id.top_text_download, "field 'topDownloadText'");
        target.topDownloadText = finder.castView(view, R.id.top_text_download, "field 'topDownloadText'");
        view = finder.findRequiredView(source, R.id.top_text_fillter, "field 'topFillterText'");
        target.topFillterText = finder.castView(view, R.id.top_text_fillter, "field 'topFillterText'");
        view = finder.findRequiredView(source, R.id.top_img_fillter, "field 'topFillterImage'");
        target.topFillterImage = finder.castView(view, R.id.top_img_fillter, "field 'topFillterImage'");
        view = finder.findRequiredView(source, R.id.top_img_download, "field 'topDowmLoadImg'");
        target.topDowmLoadImg = finder.castView(view, R.id.top_img_download, "field 'topDowmLoadImg'");
        view = finder.findRequiredView(source, R.id.top_line_fillterinfo, "field 'topFillterInfoLayout'");
        target.topFillterInfoLayout = finder.castView(view, R.id.top_line_fillterinfo, "field 'topFillterInfoLayout'");
        // This is the RecyclerView that shows the pinned copy of the selected-filter chips.
        view = finder.findRequiredView(source, R.id.top_fillterlist, "field 'topFillterInfoRecyclerView'");
        target.topFillterInfoRecyclerView = finder.castView(view, R.id.top_fillterlist, "field 'topFillterInfoRecyclerView'");
        view = finder.findRequiredView(source, R.id.top_text_clear, "field 'topClearText'");
        target.topClearText = finder.castView(view, R.id.top_text_clear, "field 'topClearText'");
        view = finder.findRequiredView(source, R.id.img_top_adver, "field 'topAdver'");
        target.topAdver = finder.castView(view, R.id.img_top_adver, "field 'topAdver'");
    }

    @Override
    public void reset(T target) {
        target.mainLayout = null;
        target.topview = null;
        target.mXRecyclerView = null;
        target.topBarLayout = null;
        target.titleText = null;
        target.topFlexLayout = null;
        target.topLimitLayout = null;
        target.topDownloadLayout = null;
        target.topFillterLayout = null;
        target.view_pop_line = null;
        target.topFlexText = null;
        target.topFlexImg = null;
        target.topLimitText = null;
        target.topLimitUpImage = null;
        target.topLimitDownImage = null;
        target.topDownloadText = null;
        target.topFillterText = null;
        target.topFillterImage = null;
        target.topDowmLoadImg = null;
        target.topFillterInfoLayout = null;
        target.topFillterInfoRecyclerView = null;
        target.topClearText = null;
        target.topAdver = null;
    }
}
