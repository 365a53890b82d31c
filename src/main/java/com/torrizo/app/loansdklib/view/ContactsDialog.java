/*
 * Shows a contact's label above a list of that contact's numbers, using ContactsAdapter both to
 * fill the list and to handle row clicks. Callers reach the adapter through getAdapter to register
 * the number-click listener.
 */
package com.torrizo.app.loansdklib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.ListView;
import android.widget.TextView;

import com.torrizo.app.loansdklib.R;
import com.torrizo.app.loansdklib.mode.NumberListInfo;

public class ContactsDialog  extends Dialog{

	private Context context;
	private TextView nameView;
	private ListView numberList;
	private NumberListInfo contactInfo;
	private ContactsAdapter adapter;
	
	public ContactsDialog(Context context,NumberListInfo contactInfo) {
		super(context,R.style.Custom_Dialog);
		this.setContentView(R.layout.contacts_dialog);
		this.context = context;
		this.contactInfo = contactInfo;
		
		initViews();
		bindData();
	}
	
	/**
	 * Returns null when the dialog was built with null contact info, because bindData then creates
	 * no adapter.
	 */
	public ContactsAdapter getAdapter() {
		return adapter;
	}

	private void initViews()
	{
		nameView = (TextView)findViewById(R.id.TextView_Name);
		numberList = (ListView)findViewById(R.id.ListView_Numbers);
	}
	
	private void bindData()
	{
		if(contactInfo!=null)
		{
			String name = contactInfo.getLabel();
			// A null or empty label is replaced by a fixed prompt string.
			String _name = TextUtils.isEmpty(name)?"请选择号码":name;
			nameView.setText(_name);
			
			adapter = new ContactsAdapter(context, contactInfo.getNumbers());
			numberList.setAdapter(adapter);
			numberList.setOnItemClickListener(adapter);
		}
	}
}
