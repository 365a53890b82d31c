/*
 * Binds the fragment's view fields to the views in its inflated layout and clears them again, in
 * the ButterKnife injector style. inject walks a fixed list of layout ids and, for each, asks the
 * Finder for the view in source and stores it directly in the matching field of target. reset
 * nulls every field that inject set, so the two methods must be kept in step when a binding is
 * added or removed. The fields are written from outside the target class, so they must not be
 * private.
 */
package com.taldavex.myapplication.views.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

/**
 * The type bound ties the injector to MyFragment_V2 or a subclass, which is what allows direct
 * writes to its package-visible fields.
 */
public class MyFragment_V2$$ViewInjector<T extends MyFragment_V2> implements ButterKnife.Injector<T> {

    /**
     * Each step uses findRequiredView, which in ButterKnife throws when the id is absent from
     * source, so a layout lacking any of these ids fails here rather than leaving a null field.
     * The quoted description names the field in that error message. The lookups are independent,
     * so their order does not matter.
     */
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found View to the field's declared type, here a RecyclerView; the
        // id and description are passed again so a type mismatch reports the same field.
        target.listOrderState = finder.castView((View) finder.findRequiredView(source, R.id.list_order_state,
                "field 'listOrderState'"), R.id.list_order_state,
                "field 'listOrderState'");
        target.smallToolRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.smalltoollist,
                "field 'smallToolRecyclerView'"), R.id.smalltoollist,
                "field 'smallToolRecyclerView'");
        target.recproList = finder.castView((View) finder.findRequiredView(source, R.id.recprolist,
                "field 'recproList'"), R.id.recprolist,
                "field 'recproList'");
        target.newsImg = finder.castView((View) finder.findRequiredView(source, R.id.bg_news,
                "field 'newsImg'"), R.id.bg_news,
                "field 'newsImg'");
        target.newsNumText = finder.castView((View) finder.findRequiredView(source, R.id.text_newsnum,
                "field 'newsNumText'"), R.id.text_newsnum,
                "field 'newsNumText'");
        target.tvIntegral = finder.castView((View) finder.findRequiredView(source, R.id.text_integral,
                "field 'tvIntegral'"), R.id.text_integral,
                "field 'tvIntegral'");
        target.tvBalance = finder.castView((View) finder.findRequiredView(source, R.id.text_balance,
                "field 'tvBalance'"), R.id.text_balance,
                "field 'tvBalance'");
        target.tvCardticke = finder.castView((View) finder.findRequiredView(source, R.id.text_cardticke,
                "field 'tvCardticke'"), R.id.text_cardticke,
                "field 'tvCardticke'");
        target.lookingNum = finder.castView((View) finder.findRequiredView(source, R.id.text_looknum,
                "field 'lookingNum'"), R.id.text_looknum,
                "field 'lookingNum'");
        target.memberStateImg = finder.castView((View) finder.findRequiredView(source, R.id.img_memberstate,
                "field 'memberStateImg'"), R.id.img_memberstate,
                "field 'memberStateImg'");
        target.memberImg = finder.castView((View) finder.findRequiredView(source, R.id.memberImg,
                "field 'memberImg'"), R.id.memberImg,
                "field 'memberImg'");
        target.mobileText = finder.castView((View) finder.findRequiredView(source, R.id.text_mobile,
                "field 'mobileText'"), R.id.text_mobile,
                "field 'mobileText'");
        target.zxBalanceLayout = finder.castView((View) finder.findRequiredView(source, R.id.line_balance,
                "field 'zxBalanceLayout'"), R.id.line_balance,
                "field 'zxBalanceLayout'");
        target.zxCardtickeLayout = finder.castView((View) finder.findRequiredView(source, R.id.line_cardticke,
                "field 'zxCardtickeLayout'"), R.id.line_cardticke,
                "field 'zxCardtickeLayout'");
        target.myLyIntegral = finder.castView((View) finder.findRequiredView(source, R.id.line_integral,
                "field 'myLyIntegral'"), R.id.line_integral,
                "field 'myLyIntegral'");
        target.loanRecordLayout = finder.castView((View) finder.findRequiredView(source, R.id.line_loanrecord,
                "field 'loanRecordLayout'"), R.id.line_loanrecord,
                "field 'loanRecordLayout'");
        target.settingImg = finder.castView((View) finder.findRequiredView(source, R.id.img_setting,
                "field 'settingImg'"), R.id.img_setting,
                "field 'settingImg'");
        target.tvBrowseRecord = finder.castView((View) finder.findRequiredView(source, R.id.tv_browse_record,
                "field 'tvBrowseRecord'"), R.id.tv_browse_record,
                "field 'tvBrowseRecord'");
        // This binding and the last one are plain View fields, so they are stored with a cast and
        // no castView step.
        target.ticket_red_dot = (View) finder.findRequiredView(source, R.id.view_ticketreddot, "field 'ticket_red_dot'");
        target.welcomeText = finder.castView((View) finder.findRequiredView(source, R.id.text_welcome, "field 'welcomeText'"), R.id.text_welcome, "field 'welcomeText'");
        target.greetingText = finder.castView((View) finder.findRequiredView(source, R.id.text_greeting, "field 'greetingText'"), R.id.text_greeting, "field 'greetingText'");
        target.prorec_bg = finder.castView((View) finder.findRequiredView(source, R.id.bg_prorec, "field 'prorec_bg'"), R.id.bg_prorec, "field 'prorec_bg'");
        target.prorec_text = finder.castView((View) finder.findRequiredView(source, R.id.text_prorec, "field 'prorec_text'"), R.id.text_prorec, "field 'prorec_text'");
        target.prorec_space = (View) finder.findRequiredView(source, R.id.view_prospace, "field 'prorec_space'");
    }

    /**
     * Clears all 24 fields that inject assigns, dropping the fragment's references to the views.
     */
    @Override public void reset(T target) {
        target.listOrderState = null;
        target.smallToolRecyclerView = null;
        target.recproList = null;
        target.newsImg = null;
        target.newsNumText = null;
        target.tvIntegral = null;
        target.tvBalance = null;
        target.tvCardticke = null;
        target.lookingNum = null;
        target.memberStateImg = null;
        target.memberImg = null;
        target.mobileText = null;
        target.zxBalanceLayout = null;
        target.zxCardtickeLayout = null;
        target.myLyIntegral = null;
        target.loanRecordLayout = null;
        target.settingImg = null;
        target.tvBrowseRecord = null;
        target.ticket_red_dot = null;
        target.welcomeText = null;
        target.greetingText = null;
        target.prorec_bg = null;
        target.prorec_text = null;
        target.prorec_space = null;
    }
}
