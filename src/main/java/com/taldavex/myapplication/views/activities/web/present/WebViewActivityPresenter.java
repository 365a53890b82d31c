/*
 * Turns a contact picked through an Intent result into a JSON string holding that contact's
 * display name and one phone number. getContactInfo queries the contact row named by the Intent's
 * data URI. When that row reports a phone number, it queries the phone table by the contact's id.
 * The name and number are then wrapped in a NameAndPhoneNum and serialized with Gson.
 */
package com.taldavex.myapplication.views.activities.web.present;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.taldavex.myapplication.models.NameAndPhoneNum;

public class WebViewActivityPresenter {


    public String getContactInfo(Context context, Intent data){

        // Without an Intent, or without a data URI in it, the result is an empty string, not JSON.
        if (data == null) {
            return "";
        }
        if(data.getData()==null)return "";
        Uri contactData = data.getData();
        ContentResolver contentResolver = context.getContentResolver();
        Cursor cursor = contentResolver.query(contactData, null, null, null, null);
        String name = "";
        String number="";

        // If the query returns no row, name and number stay empty and the JSON still carries both
        // as empty strings.
        if (cursor.moveToFirst()) {

            name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

            String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
            String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));

            // HAS_PHONE_NUMBER is read as text, and only the value "1" (case ignored) counts as
            // having a phone.
            boolean isHas = Boolean.parseBoolean(hasPhone.equalsIgnoreCase("1") ? "true" : "false");
            if (isHas) {
                Cursor phones = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{String.valueOf(id)}, null);
                // Each phone row overwrites number, so when a contact has several numbers the last
                // row returned wins.
                while (phones.moveToNext()) {
                    number = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
                }
                phones.close();
            }
            cursor.close();
        }
        NameAndPhoneNum nameAndPhoneNum = new NameAndPhoneNum();
        nameAndPhoneNum.setName(name);
        // Spaces and dashes are removed, so "555 123-4567" becomes "5551234567".
        nameAndPhoneNum.setPhoneNum(number.replace(" ","").replace("-",""));

        return new Gson().toJson(nameAndPhoneNum);
    }
}
