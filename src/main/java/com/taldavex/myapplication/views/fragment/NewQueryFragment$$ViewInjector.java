/*
 * Binds the views of a NewQueryFragment layout to that fragment's fields through ButterKnife, and
 * releases them again. inject looks up each id in source through the finder, casts the view to the
 * field's declared type and stores it on the target. reset sets those same fields back to null.
 * The calls work as a pair: inject runs once the layout exists and reset runs when the views go
 * away, and the target's view fields hold nothing usable between a reset and the next inject.
 */
package com.taldavex.myapplication.views.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * Generic over T so that the same injector also serves subclasses of NewQueryFragment, which
 * inherit the fields it writes.
 */
public class NewQueryFragment$$ViewInjector<T extends NewQueryFragment> implements ButterKnife.Injector<T> {
    /**
     * Runs the bindings strictly in the order written. findRequiredView fails with the given
     * "field '…'" text when an id is absent from source. A layout lacking any of these ids
     * therefore stops injection at that line, leaving the fields before it assigned and the ones
     * after it untouched. The finder hides what kind of object source is, so this method never
     * inspects source itself.
     */
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // vwTop is assigned straight from the lookup with no castView step, so its field accepts a
        // plain View.
        target.vwTop = (View) finder.findRequiredView(source, R.id.view_top, "field 'vwTop'");
        // One scratch variable is reused for every two-step binding; it only carries the found
        // view from the lookup to castView.
        View view;
        // Two-step form: findRequiredView proves the id exists, then castView converts the view to
        // viewBanner's declared type, reporting the field name if the view at that id is of
        // another class.
        view = (View) finder.findRequiredView(source, R.id.view_banner, "field 'viewBanner'");
        // castView gets the same id and description as the lookup, so a type mismatch report names
        // both the id and the field.
        target.viewBanner = finder.castView(view, R.id.view_banner, "field 'viewBanner'");
        view = (View) finder.findRequiredView(source, R.id.img_banner, "field 'bannerImg'");
        target.bannerImg = finder.castView(view, R.id.img_banner, "field 'bannerImg'");
        view = (View) finder.findRequiredView(source, R.id.fl_banner, "field 'bannerLayout'");
        target.bannerLayout = finder.castView(view, R.id.fl_banner, "field 'bannerLayout'");
        view = (View) finder.findRequiredView(source, R.id.viewstub_top, "field 'topViewStub'");
        target.topViewStub = finder.castView(view, R.id.viewstub_top, "field 'topViewStub'");
        view = (View) finder.findRequiredView(source, R.id.viewstub_bottom, "field 'bottomViewStub'");
        target.bottomViewStub = finder.castView(view, R.id.viewstub_bottom, "field 'bottomViewStub'");
        view = (View) finder.findRequiredView(source, R.id.iv_bottom_ad, "field 'ivBottomAd'");
        target.ivBottomAd = finder.castView(view, R.id.iv_bottom_ad, "field 'ivBottomAd'");
        view = (View) finder.findRequiredView(source, R.id.tv_small_tools_title, "field 'smallToolTitle'");
        target.smallToolTitle = finder.castView(view, R.id.tv_small_tools_title, "field 'smallToolTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_small_tools_more, "field 'smallToolMore'");
        target.smallToolMore = finder.castView(view, R.id.tv_small_tools_more, "field 'smallToolMore'");
        view = (View) finder.findRequiredView(source, R.id.gv_home_small_tools, "field 'mGridViewSmallTools'");
        target.mGridViewSmallTools = finder.castView(view, R.id.gv_home_small_tools, "field 'mGridViewSmallTools'");
        view = (View) finder.findRequiredView(source, R.id.tv_position_new_home, "field 'positionTv'");
        target.positionTv = finder.castView(view, R.id.tv_position_new_home, "field 'positionTv'");
        view = (View) finder.findRequiredView(source, R.id.rl_layout, "field 'rlLayout'");
        target.rlLayout = finder.castView(view, R.id.rl_layout, "field 'rlLayout'");
        view = (View) finder.findRequiredView(source, R.id.recyclerview_creditreport, "field 'creditReportRecyclerView'");
        target.creditReportRecyclerView = finder.castView(view, R.id.recyclerview_creditreport, "field 'creditReportRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        // lyCheatNotOpen and lyCheatOpen are both required lookups, so both must be present in the
        // inflated layout at inject time.
        view = (View) finder.findRequiredView(source, R.id.ly_cheat_not_open, "field 'lyCheatNotOpen'");
        target.lyCheatNotOpen = finder.castView(view, R.id.ly_cheat_not_open, "field 'lyCheatNotOpen'");
        view = (View) finder.findRequiredView(source, R.id.ly_cheat_open, "field 'lyCheatOpen'");
        target.lyCheatOpen = finder.castView(view, R.id.ly_cheat_open, "field 'lyCheatOpen'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_information, "field 'InformationRecView'");
        target.InformationRecView = finder.castView(view, R.id.recycler_view_information, "field 'InformationRecView'");
        view = (View) finder.findRequiredView(source, R.id.line_bottom_pro, "field 'line_bottom_pro'");
        target.line_bottom_pro = finder.castView(view, R.id.line_bottom_pro, "field 'line_bottom_pro'");
        view = (View) finder.findRequiredView(source, R.id.img_tipicon, "field 'tip_iconImage'");
        target.tip_iconImage = finder.castView(view, R.id.img_tipicon, "field 'tip_iconImage'");
        view = (View) finder.findRequiredView(source, R.id.text_tiptitle, "field 'tip_title'");
        target.tip_title = finder.castView(view, R.id.text_tiptitle, "field 'tip_title'");
        view = (View) finder.findRequiredView(source, R.id.text_tipdec, "field 'tip_dec'");
        target.tip_dec = finder.castView(view, R.id.text_tipdec, "field 'tip_dec'");
        view = (View) finder.findRequiredView(source, R.id.text_tipgoloan, "field 'tip_goloan'");
        target.tip_goloan = finder.castView(view, R.id.text_tipgoloan, "field 'tip_goloan'");
        view = (View) finder.findRequiredView(source, R.id.img_tipclose, "field 'tip_closeimg'");
        target.tip_closeimg = finder.castView(view, R.id.img_tipclose, "field 'tip_closeimg'");
        view = (View) finder.findRequiredView(source, R.id.card_bottomguide, "field 'bottomGuide'");
        target.bottomGuide = finder.castView(view, R.id.card_bottomguide, "field 'bottomGuide'");
        view = (View) finder.findRequiredView(source, R.id.text_guidetitle, "field 'guideTitle'");
        target.guideTitle = finder.castView(view, R.id.text_guidetitle, "field 'guideTitle'");
        view = (View) finder.findRequiredView(source, R.id.text_duidesubtitle, "field 'guideSubTitle'");
        target.guideSubTitle = finder.castView(view, R.id.text_duidesubtitle, "field 'guideSubTitle'");
        view = (View) finder.findRequiredView(source, R.id.img_bottomguide, "field 'bottomGuideImg'");
        target.bottomGuideImg = finder.castView(view, R.id.img_bottomguide, "field 'bottomGuideImg'");
        view = (View) finder.findRequiredView(source, R.id.recycler_view_cheatpro, "field 'cheatProRecyclerView'");
        target.cheatProRecyclerView = finder.castView(view, R.id.recycler_view_cheatpro, "field 'cheatProRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.line_newadver, "field 'newAdverLayout'");
        target.newAdverLayout = finder.castView(view, R.id.line_newadver, "field 'newAdverLayout'");
        view = (View) finder.findRequiredView(source, R.id.img_adver1, "field 'adverImg1'");
        target.adverImg1 = finder.castView(view, R.id.img_adver1, "field 'adverImg1'");
        view = (View) finder.findRequiredView(source, R.id.img_adver2, "field 'adverImg2'");
        target.adverImg2 = finder.castView(view, R.id.img_adver2, "field 'adverImg2'");
        view = (View) finder.findRequiredView(source, R.id.refreshlayout, "field 'refreshLayout'");
        target.refreshLayout = finder.castView(view, R.id.refreshlayout, "field 'refreshLayout'");
        view = (View) finder.findRequiredView(source, R.id.line_card, "field 'cardLayout'");
        target.cardLayout = finder.castView(view, R.id.line_card, "field 'cardLayout'");
        view = (View) finder.findRequiredView(source, R.id.line_newsnotify, "field 'newsNotifyLayout'");
        target.newsNotifyLayout = finder.castView(view, R.id.line_newsnotify, "field 'newsNotifyLayout'");
        view = (View) finder.findRequiredView(source, R.id.marquee_notify, "field 'marqueeView'");
        target.marqueeView = finder.castView(view, R.id.marquee_notify, "field 'marqueeView'");
        // notifyView and, a few lines below, sign_reddot also use the short form: their fields
        // take a plain View, so no cast check is made for them.
        target.notifyView = (View) finder.findRequiredView(source, R.id.view_notify, "field 'notifyView'");
        view = (View) finder.findRequiredView(source, R.id.img_sign, "field 'signImage'");
        target.signImage = finder.castView(view, R.id.img_sign, "field 'signImage'");
        target.sign_reddot = (View) finder.findRequiredView(source, R.id.dot_sign, "field 'sign_reddot'");
        view = (View) finder.findRequiredView(source, R.id.h_scrollview_card, "field 'horizontalScrollView'");
        target.horizontalScrollView = finder.castView(view, R.id.h_scrollview_card, "field 'horizontalScrollView'");
        view = (View) finder.findRequiredView(source, R.id.tv_prompt, "field 'tv_prompt'");
        target.tv_prompt = finder.castView(view, R.id.tv_prompt, "field 'tv_prompt'");
        view = (View) finder.findRequiredView(source, R.id.line_marque, "field 'marqueLayout'");
        target.marqueLayout = finder.castView(view, R.id.line_marque, "field 'marqueLayout'");
        // Last binding. Because every lookup here is required, reaching the end of this method
        // means every field it writes holds a non-null view.
        view = (View) finder.findRequiredView(source, R.id.img_closehegui, "field 'closeHegui'");
        target.closeHegui = finder.castView(view, R.id.img_closehegui, "field 'closeHegui'");
    }

    /**
     * Clears every field that inject assigns, in the same order, so the target stops referencing
     * views that are being torn down. It does no lookups and needs no finder, so it cannot fail on
     * a missing id.
     */
    @Override
    public void reset(T target) {
        // Nothing here checks whether inject ran first; on an unbound target it simply writes
        // nulls over whatever the fields hold.
        target.vwTop = null;
        target.viewBanner = null;
        target.bannerImg = null;
        target.bannerLayout = null;
        target.topViewStub = null;
        target.bottomViewStub = null;
        target.ivBottomAd = null;
        target.smallToolTitle = null;
        target.smallToolMore = null;
        target.mGridViewSmallTools = null;
        target.positionTv = null;
        target.rlLayout = null;
        target.creditReportRecyclerView = null;
        target.scrollView = null;
        target.lyCheatNotOpen = null;
        target.lyCheatOpen = null;
        target.InformationRecView = null;
        target.line_bottom_pro = null;
        target.tip_iconImage = null;
        target.tip_title = null;
        target.tip_dec = null;
        target.tip_goloan = null;
        target.tip_closeimg = null;
        target.bottomGuide = null;
        target.guideTitle = null;
        target.guideSubTitle = null;
        target.bottomGuideImg = null;
        target.cheatProRecyclerView = null;
        target.newAdverLayout = null;
        target.adverImg1 = null;
        target.adverImg2 = null;
        target.refreshLayout = null;
        target.cardLayout = null;
        target.newsNotifyLayout = null;
        target.marqueeView = null;
        target.notifyView = null;
        target.signImage = null;
        target.sign_reddot = null;
        target.horizontalScrollView = null;
        target.tv_prompt = null;
        target.marqueLayout = null;
        target.closeHegui = null;
    }
}
