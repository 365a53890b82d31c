/*
 * Binds the search screen's input, confirm button, clear icon, empty-state text and result list
 * into an ArticleSearchActivity through ButterKnife's Finder. It wires taps on goNext, fork_iv and
 * back to the activity's handlers through debouncing listeners. For goNext and fork_iv, a single
 * lookup serves both the field and the listener. reset clears the five view fields but leaves the
 * listeners on the views.
 */
package com.taldavex.myapplication.views.activities.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;

public class ArticleSearchActivity$$ViewInjector<T extends ArticleSearchActivity> implements ButterKnife.Injector<T> {

    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        target.keyWordsEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.center, "field 'keyWordsEditText'"), R.id.center, "field 'keyWordsEditText'");
        // The same View reference is cast into the field and then given the listener, so the field
        // and the click target are the same widget.
        View view=(View) finder.findRequiredView(source, R.id.goNext, "field 'goNextTextView' and method 'clickRightBtn'");
        target.goNextTextView = (TextView) finder.castView(view, R.id.goNext, "field 'goNextTextView'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onConfirmClick();
            }
        });

        // view is reused for the clear icon; the goNext listener is already attached, so
        // reassigning the variable does not affect it.
        view =(View) finder.findRequiredView(source, R.id.fork_iv, "field 'forkImageView' and method 'clickFork'");
        target.forkImageView = (ImageView)finder.castView(view, R.id.fork_iv, "field 'forkImageView'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener(){
            @Override
            public void doClick(View view) {
                target.onClearClick();
            }
        });

        // When an id is missing, findRequiredView fails and names the field in its message.
        target.noDataTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_no_data, "field 'noDataTextView'"), R.id.tv_no_data, "field 'noDataTextView'");
        target.listView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.list_view, "field 'listView'"), R.id.list_view,"field 'listView'" );
        ((View) finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClick();
            }
        });

    }

    /**
     * Nulls the five view fields only; the three click listeners stay on their views.
     */
    public void reset(T target) {
        target.keyWordsEditText=null;
        target.goNextTextView=null;
        target.forkImageView=null;
        target.noDataTextView=null;
        target.listView=null;
    }
}
