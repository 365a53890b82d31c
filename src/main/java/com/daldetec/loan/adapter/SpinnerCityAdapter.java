package com.daldetec.loan.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.daldetec.loan.model.db.City;

import java.util.List;

public class SpinnerCityAdapter extends ArrayAdapter<City> {

    public SpinnerCityAdapter(Context context, List<City> cities) {
        super(context, android.R.layout.simple_spinner_item, cities);
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }
}
