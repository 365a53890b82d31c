/*
 * Binds CardActivity's view fields to the views with matching resource ids through ButterKnife's
 * Finder, and attaches click handlers that call seven of the activity's methods. inject needs the
 * activity's layout already in place, because each findRequiredView call fails when its id is
 * absent. reset later sets the thirteen view fields back to null. Every click goes through
 * DebouncingOnClickListener, which ignores rapid repeat clicks. The description strings passed
 * with each lookup name the field or method involved, and they appear only in the error raised
 * when a view is missing or has the wrong type.
 */
package com.taldavex.myapplication.views.activities.smallwinloan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class CardActivity$$ViewInjector<T extends CardActivity> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each castView call checks the found view
        // against the declared type of the field it fills.
        View view;
        // The view with id center is the screen title, and it fills tvTitle.
        view = finder.findRequiredView(source, R.id.center, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.center, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.tv_small_win_card_bank_name_debit, "field 'tvBankDebitName'");
        target.tvBankDebitName = finder.castView(view, R.id.tv_small_win_card_bank_name_debit, "field 'tvBankDebitName'");
        view = finder.findRequiredView(source, R.id.tv_small_win_card_bank_num_debit, "field 'tvBankDebitNum'");
        target.tvBankDebitNum = finder.castView(view, R.id.tv_small_win_card_bank_num_debit, "field 'tvBankDebitNum'");
        // When a view is both a field and a click target, the lookup description names the field
        // and the method, so a missing view reports both.
        view = finder.findRequiredView(source, R.id.tv_small_win_card_bank_change_debit, "field 'tvChangeDebit' and method 'clickChangeDebit'");
        target.tvChangeDebit = finder.castView(view, R.id.tv_small_win_card_bank_change_debit, "field 'tvChangeDebit'");
        // The listener goes on the view that was just looked up, which is the same object stored
        // in tvChangeDebit.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickChangeDebit();
            }
        });
        // tvSub is the next button, and its handler is clickNext.
        view = finder.findRequiredView(source, R.id.tv_small_win_card_sub, "field 'tvSub' and method 'clickNext'");
        target.tvSub = finder.castView(view, R.id.tv_small_win_card_sub, "field 'tvSub'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickNext();
            }
        });
        view = finder.findRequiredView(source, R.id.img_small_win_card_bank_icon_debit, "field 'imgBankDebitIcon'");
        target.imgBankDebitIcon = finder.castView(view, R.id.img_small_win_card_bank_icon_debit, "field 'imgBankDebitIcon'");
        view = finder.findRequiredView(source, R.id.ll__small_win_card_bank_debit, "field 'llBankDebit'");
        target.llBankDebit = finder.castView(view, R.id.ll__small_win_card_bank_debit, "field 'llBankDebit'");
        // rlBankDebit's handler is clickAddDebit, which opens the add screen only while the
        // activity has no debit card.
        view = finder.findRequiredView(source, R.id.rl_small_win_card_bank_debit, "field 'rlBankDebit' and method 'clickAddDebit'");
        target.rlBankDebit = finder.castView(view, R.id.rl_small_win_card_bank_debit, "field 'rlBankDebit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickAddDebit();
            }
        });

        // lvBankCards holds the credit card rows. CardActivity sets the adapter and the row click
        // listener on it, not this class.
        view = finder.findRequiredView(source, R.id.lv_bank_cards, "field 'lvBankCards'");
        target.lvBankCards = finder.castView(view, R.id.lv_bank_cards, "field 'lvBankCards'");

        // The checkbox is only stored as a field here; clickNext reads its checked state.
        view = finder.findRequiredView(source, R.id.ab_small_win_card, "field 'animCheckBox'");
        target.animCheckBox = finder.castView(view, R.id.ab_small_win_card, "field 'animCheckBox'");

        view = finder.findRequiredView(source, R.id.tv_small_win_card_xieyi, "field 'tvXieYi' and method 'clickXieYi'");
        target.tvXieYi = finder.castView(view, R.id.tv_small_win_card_xieyi, "field 'tvXieYi'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickXieYi();
            }
        });

        view = finder.findRequiredView(source, R.id.rl_cards, "field 'rlCards'");
        target.rlCards = finder.castView(view, R.id.rl_cards, "field 'rlCards'");

        // rlCardBankDebit is the empty-list panel, and a tap on it runs toAddCard.
        view = finder.findRequiredView(source, R.id.rl_card_bank_debit, "field 'rlCardBankDebit' and method 'toAddCard'");
        target.rlCardBankDebit = finder.castView(view, R.id.rl_card_bank_debit, "field 'rlCardBankDebit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.toAddCard();
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_add_card, "method 'clickAddCard'")).setOnClickListener(new DebouncingOnClickListener() {
            // tv_add_card and back have click handlers but no fields, so their views are used only
            // to attach listeners and reset has nothing to clear for them.
            @Override public void doClick(View view) {
                target.clickAddCard();
            }
        });
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
                target.clickBack();
            }
        });
    }

    /**
     * Clears the same thirteen fields that inject filled. The click listeners stay attached to the
     * views themselves.
     */
    @Override public void reset(T target) {
        target.tvTitle = null;
        target.tvBankDebitName = null;
        target.tvBankDebitNum = null;
        target.tvChangeDebit = null;
        target.tvSub = null;
        target.imgBankDebitIcon = null;
        target.llBankDebit = null;
        target.rlBankDebit = null;
        target.lvBankCards = null;
        target.animCheckBox = null;
        target.tvXieYi = null;
        target.rlCards = null;
        target.rlCardBankDebit = null;
    }
}
