package com.torrizo.app.loansdklib.mode;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contact record whose fields map to the JSON keys localid, name and phones through Gson
 * annotations, and which is Parcelable through separate creator classes. writeToParcel writes
 * localId, name, remark and then the phone array, and ContactsInfoCreator must read them back in
 * exactly that order.
 */
public class ContactsInfo implements Parcelable {
	@SerializedName("localid")
	private String localId;

	@SerializedName("name")
	private String name;

	@SerializedName("phones")
	private List<PhoneInfo> phones;

	/**
	 * Has no SerializedName, so Gson uses the field name remark; it is also written to the parcel.
	 */
	private String remark;

	public static final class PhoneInfo implements Parcelable {

		@SerializedName("id")
		private String id;

		/**
		 * Has no getter here and is not written to the parcel, so a parcel round trip leaves it
		 * null.
		 */
		private String label;

		@SerializedName("phone")
		private String phone;

		public final static Parcelable.Creator<PhoneInfo> CREATOR = new PhoneInfoCreator();

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public void setLabel(String label) {
			this.label = label;
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flag) {
			// The order here, id then phone, must match the reads in
			// PhoneInfoCreator.readPhoneInfo.
			dest.writeString(id);
			dest.writeString(phone);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLocalId() {
		return localId;
	}

	public void setLocalId(String localId) {
		this.localId = localId;
	}

	public List<PhoneInfo> getPhones() {
		return phones;
	}

	public void setPhones(List<PhoneInfo> phones) {
		this.phones = phones;
	}

	public final static Parcelable.Creator<ContactsInfo> CREATOR = new ContactsInfoCreator();

	public ContactsInfo() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(localId);
		dest.writeString(name);
		dest.writeString(remark);

		// A null list is written as a null array. An empty list is written as a zero-length array,
		// but the creator also turns that into null phones, so an empty list comes back as null.
		if (phones != null) {
			// The list is copied into an array because writeParcelableArray takes an array; each
			// element is written with its class name and then its own writeToParcel.
			PhoneInfo[] array = new PhoneInfo[phones.size()];
			for (int i = 0; i < array.length; ++i) {
				array[i] = phones.get(i);
			}
			dest.writeParcelableArray(array, 0);
		} else {
			dest.writeParcelableArray((PhoneInfo[]) null, 0);
		}
	}
}
