/*
 * Caches the views of one list row for adapter getView code: get either inflates a new row and
 * stores the holder as the row's tag, or reads the holder back from a recycled row's tag and
 * updates its position. getView finds each id with findViewById once and keeps it in a
 * SparseArray. The setter helpers all go through getView to fill text, HTML, images and a nested
 * AutoHeightListview.
 */
package com.taldavex.myapplication.views.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.constant.GlideUtils;
import com.taldavex.myapplication.views.view.AutoHeightListview;

public class ViewHolder {

    /**
     * Id-to-view cache; an id with no view is stored as null, and since null reads as not cached
     * it is searched again on the next call.
     */
    private SparseArray<View> views;
    private View convertView;
    public int position;

    public ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.position = position;
        views = new SparseArray<View>();
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is what lets get recover this holder from a recycled convertView.
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView,
                                 ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // A recycled row must carry a holder of this class as its tag, or the cast fails; layoutId
        // is not checked, so the row keeps the layout it was built with.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.position = position;
        return holder;
    }

    public View getConvertView() {
        return convertView;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public void setText2(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
    }

    public void setHtml(int viewId, String value) {
        TextView view = getView(viewId);
        // From API 24 the two-argument form with FROM_HTML_MODE_LEGACY gives the same parsing as
        // the older one-argument call used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            view.setText(Html.fromHtml(value, Html.FROM_HTML_MODE_LEGACY));
        } else {
            view.setText(Html.fromHtml(value));
        }
    }

    public void setImageUrl(int viewId, String url, Context ctx) {
        ImageView view = getView(viewId);
        // A null or empty url hides the image instead of showing a placeholder, and a non-empty
        // one makes it visible again, which matters when a hidden row is reused.
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            GlideUtils.loadImageWithPlaceholder(ctx, url, view);
        }
    }

    public void setImageResource2(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
    }

    public void setAdapter2(int viewId, CommenAdapter commenAdapter) {
        AutoHeightListview view = getView(viewId);
        view.setAdapter(commenAdapter);
    }

    public TextView getTextView(int viewId) {
        return getView(viewId);
    }

    public ImageView getImageView(int viewId) {
        return getView(viewId);
    }
}
