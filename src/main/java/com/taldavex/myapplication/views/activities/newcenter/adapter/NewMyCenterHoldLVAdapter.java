/*
 * List adapter where each row is one classification. A row shows a title over an
 * AutoHeightGridView of that classification's products, backed by a fresh
 * NewMyCenterHoldGridViewAdapter. A tap on a grid cell is passed, with the cell's position and its
 * ProductMsgDetail, to the OnGridItemClickListener set through setItemClickListener. The
 * classification list is replaced wholesale by setClassifyList, which also triggers a redraw.
 */
package com.taldavex.myapplication.views.activities.newcenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.output.MyCenterHoldDetailsOutput;
import com.taldavex.myapplication.models.bean.wealthBean.ProductMsgDetail;
import com.taldavex.myapplication.views.view.AutoHeightGridView;

import java.util.ArrayList;
import java.util.List;

public class NewMyCenterHoldLVAdapter extends BaseAdapter {
    private List<MyCenterHoldDetailsOutput.ClassifyBOListBean> classifyList = new ArrayList<>();
    private Context context;
    private ViewHolder viewHolder;

    /**
     * Refers only to the grid adapter created by the latest getView call. Earlier rows keep their
     * own adapters.
     */
    private NewMyCenterHoldGridViewAdapter gridAdapter = null;

    public NewMyCenterHoldLVAdapter(Context context) {
        this.context = context;
    }

    public OnGridItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnGridItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setClassifyList(List<MyCenterHoldDetailsOutput.ClassifyBOListBean> classifyList) {
        this.classifyList = classifyList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return classifyList.size();
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item object. Click handling reads from the captured classification
        // instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.new_my_center_hold_list_view_item, null);
            viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_hold_title);
            viewHolder.gridView = (AutoHeightGridView) convertView.findViewById(R.id.tv_hold_gridView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final MyCenterHoldDetailsOutput.ClassifyBOListBean classify = classifyList.get(position);
        if (!TextUtils.isEmpty(classify.getName())) {
            viewHolder.titleView.setText(classify.getName());
        } else {
            viewHolder.titleView.setText("");
        }
        // A new grid adapter is made on every bind, so a recycled row never shows the previous
        // classification's products.
        gridAdapter = new NewMyCenterHoldGridViewAdapter(context);
        viewHolder.gridView.setAdapter(gridAdapter);
        gridAdapter.setDetails(classify.getAdveMsgAssembleBOList());
        // The listener is replaced on each bind and captures the final classify. A tap therefore
        // maps to that row's product list, and position here is the cell within the grid, not the
        // list row.
        viewHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ProductMsgDetail productMsgDetail = classify.getAdveMsgAssembleBOList().get(position);
                // When no listener has been set, taps on grid cells are ignored.
                if (getItemClickListener() != null){
                    itemClickListener.onGridItemClick(position,productMsgDetail);
                }
            }
        });
        return convertView;
    }

    private OnGridItemClickListener itemClickListener;

    class ViewHolder {
        TextView titleView;
        AutoHeightGridView gridView;
    }

    /**
     * Receives the tapped cell's index within its row's grid and the product shown in that cell.
     */
    public interface OnGridItemClickListener {
        void onGridItemClick(int position, ProductMsgDetail productMsgDetail);
    }
}
