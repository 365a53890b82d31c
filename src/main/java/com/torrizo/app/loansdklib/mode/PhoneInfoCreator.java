package com.torrizo.app.loansdklib.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.torrizo.app.loansdklib.mode.ContactsInfo.PhoneInfo;

/**
 * Rebuilds a PhoneInfo by reading id and then phone, the order PhoneInfo.writeToParcel writes
 * them. The raw Creator methods return Object and delegate to the typed helpers.
 */
final class PhoneInfoCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel source) {
		return readPhoneInfo(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newPhoneInfoArray(size);
	}
	
	public PhoneInfo readPhoneInfo(Parcel source) {
		// Label is not in the parcel, so it stays null on the rebuilt object.
		PhoneInfo phoneInfo = new PhoneInfo();
		
		phoneInfo.setId(source.readString());
		phoneInfo.setPhone(source.readString());
		
		return phoneInfo;
	}
	
	public PhoneInfo[] newPhoneInfoArray(int size) {
		return new PhoneInfo[size];
	}
}
