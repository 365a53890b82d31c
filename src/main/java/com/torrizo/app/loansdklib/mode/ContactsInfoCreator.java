package com.torrizo.app.loansdklib.mode;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.List;

/**
 * Rebuilds ContactsInfo from a parcel, reading fields in the order ContactsInfo.writeToParcel
 * writes them. It implements the raw Creator type, so both methods return Object and delegate to
 * the typed helpers.
 */
final class ContactsInfoCreator implements Parcelable.Creator {

	@Override
    public Object createFromParcel(Parcel source) {
		return readContactsInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newContactsInfoArray(size);
	}
	
	public ContactsInfo readContactsInfo(Parcel source) {
		ContactsInfo info = new ContactsInfo();
		
		info.setLocalId(source.readString());
		info.setName(source.readString());
		info.setRemark(source.readString());
		
		// PhoneInfo's class loader lets the parcel find and instantiate PhoneInfo elements.
		Parcelable[] parcelableArray = source.readParcelableArray(ContactsInfo.PhoneInfo.class.getClassLoader());
        // A null or zero-length array leaves phones null, so no empty list is ever produced.
        if(parcelableArray != null && parcelableArray.length > 0) 
        {   
            List<Parcelable> objectsList = Arrays.asList(parcelableArray);
            ContactsInfo.PhoneInfo[] tempObjects = new ContactsInfo.PhoneInfo[parcelableArray.length];
            // toArray into a PhoneInfo[] throws ArrayStoreException if an element is not a
            // PhoneInfo. The result of Arrays.asList is fixed size, so calling add or remove on
            // the phones list throws UnsupportedOperationException.
            info.setPhones(Arrays.asList(objectsList.toArray(tempObjects)));
        }

		return info;
	}
	
	public ContactsInfo[] newContactsInfoArray(int size) {
		return new ContactsInfo[size];
	}
}
