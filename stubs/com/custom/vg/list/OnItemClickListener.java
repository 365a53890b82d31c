// Stand-in for the CustomListView library's item click listener (com.custom.vg.list): told the
// tapped item's view and position (the list is no AdapterView, so parent is null; id is the
// position).
package com.custom.vg.list;

import android.view.View;
import android.widget.AdapterView;

public interface OnItemClickListener {

    void onItemClick(AdapterView<?> parent, View view, int position, long id);
}
