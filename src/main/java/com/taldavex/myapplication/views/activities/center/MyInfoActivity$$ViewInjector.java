/*
 * Binds MyInfoActivity's view fields and click handlers to the views found in the given source,
 * and clears those fields again in reset. inject looks up each required view by id and casts four
 * of them into the target's TextView and PolygonImageView fields. It then attaches click listeners
 * to three more views, which forward to the target's clickBack, clickPhoto and clickNickName
 * methods. reset nulls only the four fields; the listeners stay on their views.
 */
package com.taldavex.myapplication.views.activities.center;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.grobas.view.PolygonImageView;

public class MyInfoActivity$$ViewInjector<T extends MyInfoActivity>
  implements ButterKnife.Injector<T>
{
  @Override
  public void inject(ButterKnife.Finder finder, final T target, Object source)
  {
    // The quoted description names the field in the error ButterKnife raises when the id is
    // missing from source or the view has the wrong type.
    target.titleTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.center, "field 'titleTextView'"), R.id.center, "field 'titleTextView'"));
    target.userPhotoImageView = ((PolygonImageView)finder.castView((View)finder.findRequiredView(source, R.id.user_photo, "field 'userPhotoImageView'"), R.id.user_photo, "field 'userPhotoImageView'"));
    target.nickNameTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.nick_name, "field 'nickNameTextView'"), R.id.nick_name, "field 'nickNameTextView'"));
    target.phoneTextView = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.phone, "field 'phoneTextView'"), R.id.phone, "field 'phoneTextView'"));
    ((View)finder.findRequiredView(source, R.id.back, "method 'clickBack'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on back reaches
        // clickBack once.
        target.clickBack();
      }
    });
    ((View)finder.findRequiredView(source, R.id.my_img_layout, "method 'clickPhoto'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.clickPhoto();
      }
    });
    ((View)finder.findRequiredView(source, R.id.my_nick_name_layout, "method 'clickNickName'")).setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View view)
      {
        target.clickNickName();
      }
    });
  }
  
  /**
   * Only the injected fields are cleared; the click listeners set in inject are left on their
   * views.
   */
  public void reset(T target)
  {
    target.titleTextView = null;
    target.userPhotoImageView = null;
    target.nickNameTextView = null;
    target.phoneTextView = null;
  }
}
