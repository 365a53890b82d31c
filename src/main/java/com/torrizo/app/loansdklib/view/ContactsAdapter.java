/*
 * Fills a ListView with one row per phone-number string and also acts as the list's item-click
 * listener, reporting the clicked row's number to an OnDialogListViewClickListener. getView stores
 * each row's number as a keyed tag on the row view, and onItemClick reads it back from that tag
 * rather than from the list.
 */
package com.torrizo.app.loansdklib.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torrizo.app.loansdklib.R;

import java.util.List;

public class ContactsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

	public interface OnDialogListViewClickListener{
		public void onNumberClick(String number);
	}
	
	private LayoutInflater inflater;
	private Context context;
	private List<String> numbers;
	public static final int numberTextId=R.id.TextView_Number;
	private OnDialogListViewClickListener itemClickListener;
	
	public ContactsAdapter(Context context,List<String> numbers) {
		this.context=context;
		this.numbers=numbers;
		inflater=LayoutInflater.from(this.context);
	}
	
	public void setItemClickListener(OnDialogListViewClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}
	
	@Override
	public int getCount() {
		// A null list shows as empty, so the list never asks getView for a row.
		if(numbers==null) return 0;
		return numbers.size();
	}

	@Override
	public Object getItem(int position) {
		if(numbers==null) return null;
		return numbers.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if(convertView==null)
		{
			holder = new ViewHolder();
			// A row is inflated only when no recycled view is offered, and a reused row keeps its
			// holder in the plain tag.
			convertView = inflater.inflate(R.layout.number_item, null);
			holder.numberView = (TextView) convertView.findViewById(R.id.TextView_Number);
			convertView.setTag(holder);
		}
		
		holder = (ViewHolder) convertView.getTag();
		String number = numbers.get(position);
		// Resetting this tag on every bind keeps it correct when a recycled row appears at a new
		// position.
		convertView.setTag(numberTextId, number);
		holder.numberView.setText(number);
		
		return convertView;
	}

	class ViewHolder{
		TextView numberView;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The number comes from the row's tag, and the click is ignored if no listener is set.
		String content = (String) view.getTag(numberTextId);
		if(itemClickListener!=null)itemClickListener.onNumberClick(content);	
	}
}
