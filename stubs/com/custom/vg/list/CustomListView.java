// Stand-in for the CustomListView library's list (com.custom.vg.list.CustomListView): shows every
// item view of its CustomAdapter in flowing rows (as FlowLayout does), the divider width apart in a
// row and the divider height apart between rows, and reports taps to its OnItemClickListener. The
// views are rebuilt, reusing the old ones as convert views, when the adapter's data changes.
package com.custom.vg.list;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;

import com.nex3z.flowlayout.FlowLayout;

public class CustomListView extends FlowLayout {

    private CustomAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }
    };

    public CustomListView(Context context) {
        super(context);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(CustomAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        removeAllViews();
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            rebuild();
        }
    }

    public void setDividerHeight(int height) {
        rowSpacing = height;
        requestLayout();
    }

    public void setDividerWidth(int width) {
        childSpacing = width;
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    private void rebuild() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View view = adapter.getView(i, i < old.length ? old[i] : null, this);
            if (view.getParent() == null) {
                addView(view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null, v, position, position);
                    }
                }
            });
        }
    }
}
