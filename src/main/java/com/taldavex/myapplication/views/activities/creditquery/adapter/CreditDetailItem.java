/*
 * Adapts a list of CreditElement entries into rows that each show a name, a numeric grade, four
 * grade tiers and an optional nested detail list. getView inflates or recycles a row and fills the
 * four tier slots from the element's getOutShow list. It marks as selected the slot whose name
 * equals the element's getStrGrade, then uses getLableType to pick a grid, a list or no nested
 * detail. Each row owns one CreditGradeDetailAdapter that feeds both its nested list and grid.
 * setElements replaces the data and tells attached views to redraw.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.CreditChildren;
import com.taldavex.myapplication.models.bean.CreditElement;
import com.taldavex.myapplication.views.view.NoScrollGridView;
import com.taldavex.myapplication.views.view.NoScrollListView;

import java.util.List;

public class CreditDetailItem extends BaseAdapter {
    /**
     * Null until setElements is called; the count, item and id methods treat null and empty alike
     * and report no rows.
     */
    private List<CreditElement> elements;
    private Context context;
    /**
     * Refers to the holder of the row most recently built or recycled in getView. It is reassigned
     * on every call, so it only describes the current row while getView runs.
     */
    private ViewHolder holder;

    public CreditDetailItem(Context context) {
        this.context = context;
    }

    public void setElements(List<CreditElement> element) {
        this.elements = element;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (elements == null || elements.size() == 0) {
            return 0;
        }
        return elements.size();
    }

    @Override
    public Object getItem(int position) {
        if (elements == null || elements.size() == 0) {
            return null;
        }
        return elements.get(position);
    }

    @Override
    public long getItemId(int position) {
        if (elements == null || elements.size() == 0) {
            return 0;
        }
        // Row ids are just positions, so an id does not follow an element across setElements
        // calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout root's XML layout params are not
            // resolved against the list.
            view = LayoutInflater.from(context).inflate(R.layout.credit_detail_item_view, null);
            holder.tvCreditCount = (TextView) view.findViewById(R.id.tv_credit_count);
            holder.tvConditionType = (TextView) view.findViewById(R.id.tv_condition_type);
            holder.lvGradeDetail = (NoScrollListView) view.findViewById(R.id.lv_grade_detail);
            holder.llExcellentBackground = (LinearLayout) view.findViewById(R.id.ll_excellent_background);
            holder.tvExcellent = (TextView) view.findViewById(R.id.tv_excellent);
            holder.tvExcellentNumber = (TextView) view.findViewById(R.id.tv_excellent_number);

            holder.llWellBackground = (LinearLayout) view.findViewById(R.id.ll_well_background);
            holder.tvWell = (TextView) view.findViewById(R.id.tv_well);
            holder.tvWellNumber = (TextView) view.findViewById(R.id.tv_well_number);

            holder.llSosoBackground = (LinearLayout) view.findViewById(R.id.ll_soso_background);
            holder.tvSoso = (TextView) view.findViewById(R.id.tv_soso);
            holder.tvSosoNumber = (TextView) view.findViewById(R.id.tv_soso_number);

            holder.llBadBackground = (LinearLayout) view.findViewById(R.id.ll_bad_background);
            holder.tvBad = (TextView) view.findViewById(R.id.tv_bad);
            holder.tvBadNumber = (TextView) view.findViewById(R.id.tv_bad_number);

            holder.imgCommonly = (ImageView) view.findViewById(R.id.img_commonly);
            holder.imgExcellent = (ImageView) view.findViewById(R.id.img_excellent);
            holder.imgWell = (ImageView) view.findViewById(R.id.img_well);
            holder.imgPoor = (ImageView) view.findViewById(R.id.img_poor);

            holder.llGradeDetail = (LinearLayout) view.findViewById(R.id.ll_grade_detail);
            holder.gridGradeDetail = (NoScrollGridView) view.findViewById(R.id.grid_grade_detail);

            // One adapter per row serves both nested views; the switch below makes only one of
            // them visible, so the shared children appear once.
            holder.gradeDetailAdapter = new CreditGradeDetailAdapter(context);
            holder.lvGradeDetail.setAdapter(holder.gradeDetailAdapter);
            holder.gridGradeDetail.setAdapter(holder.gradeDetailAdapter);

            // The tag lets a recycled row skip the findViewById lookups above.
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        holder.tvConditionType.setText(elements.get(position).getName());
        // Concatenating with an empty string passes a String to setText, so a numeric grade is
        // shown as text and not looked up as a resource id.
        holder.tvCreditCount.setText(elements.get(position).getOutMsgItem().getGrade() + "");

        String grade = elements.get(position).getOutMsgItem().getStrGrade();
        List<CreditChildren> creditChildrens = elements.get(position).getOutMsgItem().getOutShow();

        // A non-empty tier list must hold at least four entries, read in fixed order: index 0
        // fills the poor slot, 1 the commonly slot, 2 the well slot and 3 the excellent slot. For
        // example, if strGrade equals the name at index 2, only the well slot is selected.
        if (creditChildrens.size() > 0) {
            bindGradeItem(creditChildrens.get(0), grade, holder.imgPoor, holder.llBadBackground, holder.tvBad, holder.tvBadNumber);
            bindGradeItem(creditChildrens.get(1), grade, holder.imgCommonly, holder.llSosoBackground, holder.tvSoso, holder.tvSosoNumber);
            bindGradeItem(creditChildrens.get(2), grade, holder.imgWell, holder.llWellBackground, holder.tvWell, holder.tvWellNumber);
            bindGradeItem(creditChildrens.get(3), grade, holder.imgExcellent, holder.llExcellentBackground, holder.tvExcellent, holder.tvExcellentNumber);
        } else {
            // With no tiers, every slot is blanked and deselected so a recycled row drops the
            // previous element's tiers.
            clearGradeItem(holder.imgPoor, holder.llBadBackground, holder.tvBad, holder.tvBadNumber);
            clearGradeItem(holder.imgCommonly, holder.llSosoBackground, holder.tvSoso, holder.tvSosoNumber);
            clearGradeItem(holder.imgWell, holder.llWellBackground, holder.tvWell, holder.tvWellNumber);
            clearGradeItem(holder.imgExcellent, holder.llExcellentBackground, holder.tvExcellent, holder.tvExcellentNumber);
        }

        // A value other than 1 to 4 changes no visibility, so a recycled row keeps what the last
        // element bound into it showed.
        switch (elements.get(position).getLableType()) {
            case 1:
                holder.llGradeDetail.setVisibility(View.GONE);
                break;
            case 2:
                holder.llGradeDetail.setVisibility(View.VISIBLE);
                holder.lvGradeDetail.setVisibility(View.GONE);
                holder.gridGradeDetail.setVisibility(View.VISIBLE);
                // Type 2 lays the children out in the grid; types 3 and 4 share the single-column
                // list below.
                holder.gradeDetailAdapter.setChildren(elements.get(position).getChildren());
                break;
            case 3:
            case 4:
                holder.llGradeDetail.setVisibility(View.VISIBLE);
                holder.gridGradeDetail.setVisibility(View.GONE);
                holder.lvGradeDetail.setVisibility(View.VISIBLE);
                holder.gradeDetailAdapter.setChildren(elements.get(position).getChildren());
                break;
        }

        return view;
    }

    /**
     * Writes one tier's name and value, then selects its background and icon only when the tier
     * name equals grade. grade must be non-null because equals is called on it. Both branches set
     * the state explicitly because the views are recycled.
     */
    private void bindGradeItem(CreditChildren item, String grade, ImageView img, LinearLayout bg, TextView itemTxt, TextView txtValue) {
        itemTxt.setText(item.getName());
        txtValue.setText(item.getValue());
        if (grade.equals(item.getName())) {
            bg.setSelected(true);
            img.setSelected(true);
        } else {
            bg.setSelected(false);
            img.setSelected(false);
        }
    }

    /**
     * Blanks both texts and deselects the background and icon, undoing anything bindGradeItem left
     * on a recycled row.
     */
    private void clearGradeItem(ImageView img, LinearLayout bg, TextView itemTxt, TextView txtValue) {
        itemTxt.setText("");
        txtValue.setText("");
        bg.setSelected(false);
        img.setSelected(false);
    }

    /**
     * Caches the row's child views; each of the four tier groups pairs a background, a name text,
     * a number text and an icon.
     */
    class ViewHolder {
        TextView tvCreditCount;
        TextView tvConditionType;
        LinearLayout llExcellentBackground;
        TextView tvExcellent;
        TextView tvExcellentNumber;

        LinearLayout llWellBackground;
        TextView tvWell;
        TextView tvWellNumber;

        LinearLayout llSosoBackground;
        TextView tvSoso;
        TextView tvSosoNumber;

        LinearLayout llBadBackground;
        TextView tvBad;
        TextView tvBadNumber;

        ImageView imgExcellent;
        ImageView imgWell;
        ImageView imgCommonly;
        ImageView imgPoor;

        LinearLayout llGradeDetail;
        NoScrollListView lvGradeDetail;
        NoScrollGridView gridGradeDetail;
        CreditGradeDetailAdapter gradeDetailAdapter;
    }
}
