/*
 * Looks up the card logo, name and description views by id in the source for a
 * NewHotCardAdapter.HotCardViewHolder and casts each to its field type. reset clears those three
 * fields. A missing or mistyped view makes inject fail with an error naming the field.
 */
package com.taldavex.myapplication.views.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taldavex.myapplication.R;

public class NewHotCardAdapter$HotCardViewHolder$$ViewInjector<T extends NewHotCardAdapter.HotCardViewHolder>
		implements ButterKnife.Injector<T> {

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		target.logoImg = ((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.img_cardlogo, "field 'logoImg'"), R.id.img_cardlogo, "field 'logoImg'"));
		target.cardName = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_cardname, "field 'cardName'"), R.id.text_cardname, "field 'cardName'"));
		target.cardDec = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.text_carddec, "field 'cardDec'"), R.id.text_carddec, "field 'cardDec'"));
	}

	@Override
	public void reset(T target) {
		target.logoImg = null;
		target.cardName = null;
		target.cardDec = null;
	}
}
