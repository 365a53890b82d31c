/*
 * Adapts a list of Advert objects into card rows that show a title, a possibility text, a
 * description and a picture loaded through Universal Image Loader. setData swaps the list without
 * notifying. Callers must call notifyDataSetChanged, or attach the adapter afterwards, for the
 * change to appear.
 */
package com.taldavex.myapplication.views.activities.creditquery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.models.bean.Advert;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class CreditHomeCardAdapter extends BaseAdapter {

    /**
     * Starts empty so getCount returns 0 before setData. A null list passed to setData would make
     * getCount throw, since size is called without a check.
     */
    private List<Advert> adverts = new ArrayList<>();
    private Context context;
    private ViewHolder holder;

    public CreditHomeCardAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<Advert> adverts) {
        this.adverts = adverts;
    }

    @Override
    public int getCount() {
        return adverts.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId return null and 0 for every position, so an Advert cannot be read
        // back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        if (convertView == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.credit_jiedu_card_item, null);
            holder.img = (ImageView) view.findViewById(R.id.img_product_card);
            holder.tvName = (TextView) view.findViewById(R.id.tv_product_card_name);
            holder.tvPossibility = (TextView) view.findViewById(R.id.tv_product_card_maybe);
            holder.tvDetail = (TextView) view.findViewById(R.id.tv_product_card_detail);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }
        // position must be below the list size that getCount last reported; a list swapped without
        // a notify can break that.
        Advert advert = adverts.get(position);
        holder.tvName.setText(advert.getTitle());
        holder.tvPossibility.setText(advert.getPossibility());
        holder.tvDetail.setText(advert.getDesc1());
        // displayImage without options uses the loader's default display options, and
        // ImageLoader.getInstance must be initialised first.
        ImageLoader.getInstance().displayImage(advert.getPicture(), holder.img);
        return view;
    }

    class ViewHolder {
        private ImageView img;
        private TextView tvName;
        private TextView tvPossibility;
        private TextView tvDetail;
    }
}
