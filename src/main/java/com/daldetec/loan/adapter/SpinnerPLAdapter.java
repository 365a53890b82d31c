package com.daldetec.loan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.daldetec.loan.model.db.Province;

import java.util.List;

public class SpinnerPLAdapter extends ArrayAdapter<Province> {

    public SpinnerPLAdapter(Context context, List<Province> provinces) {
        super(context, android.R.layout.simple_spinner_item, provinces);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
