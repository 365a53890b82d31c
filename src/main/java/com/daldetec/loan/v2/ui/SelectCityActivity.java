/*
 * Lets the user pick a province and a city from the local database and posts the two ids to the
 * server. On create the province spinner is filled. If the fine location permission is granted and
 * there is a last-known fix and a network, the coordinates are reverse-geocoded over HTTP, and the
 * reply preselects the matching province and city. The spinner listeners and the geocode reply all
 * write the shared selectedProvinceId and selectedCityId fields, which submitSelection reads when
 * the button is pressed. The database opened in onCreate serves every query and is closed in
 * onDestroy.
 */
package com.daldetec.loan.v2.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.content.PermissionChecker;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.daldetec.loan.AppContext;
import com.daldetec.loan.ESB.ApiUrls;
import com.daldetec.loan.R;
import com.daldetec.loan.adapter.SpinnerCityAdapter;
import com.daldetec.loan.adapter.SpinnerPLAdapter;
import com.daldetec.loan.db.DaldeTecDBHelper;
import com.daldetec.loan.db.DaldeTecDao;
import com.daldetec.loan.model.db.City;
import com.daldetec.loan.model.db.Province;
import com.daldetec.loan.ui.BaseActivity;
import com.daldetec.loan.utils.ButtonStyleUtils;
import com.lanmevel.library.gjj.utils.NetworkUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择省份与城市
 */
public class SelectCityActivity extends BaseActivity{

    TextView locationView;
    Spinner provinceSpinner, citySpinner;
    /**
     * Rows from getProvinceList in spinner order, so a position in the province spinner indexes
     * this list directly; it has to be set before the province listener or the geocode reply reads
     * it.
     */
    List<Province> provinces;

    /**
     * -1 means nothing chosen, and submitSelection refuses to send while either id is -1;
     * loadProvinces sets this to the first row's id, so a failed or empty province load leaves it
     * at -1.
     */
    int selectedProvinceId = -1;
    /**
     * Written by loadCities with anim=true, by the city listener and by the geocode match; stays
     * -1 until one of them runs.
     */
    int selectedCityId = -1;

    /**
     * Shown by locateCity just before the geocode request is queued and dismissed after its reply
     * has been handled.
     */
    ProgressDialog progressDialog;
    /**
     * Opened from the shared helper before any load runs; every DaldeTecDao query in this class
     * goes through it.
     */
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ppd_v2_activity_select_city);
        // Must come before locateCity, whose loadProvinces queries this database.
        database = DaldeTecDBHelper.getInstance().openDatabase();
        // The spinners must be bound before locateCity gives the province spinner its adapter.
        bindViews();
        // locateCity also loads the province list, with or without the location permission; without
        // it the user picks the province and city by hand.
        locateCity();
        initTitleBar();

        provinceSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // Choosing a province rebuilds the city spinner with anim=true, which resets the
                // city to the first entry of that province. The located province, whose cities the
                // geocode result has already shown, keeps the located city.
                if (provinces.get(pos).getProvinceId() == selectedProvinceId && citySpinner.getTag() != null) {
                    return;
                }
                // Recording the id first means that once loadCities has tagged the city spinner,
                // re-selecting this same province hits the early return above.
                selectedProvinceId = provinces.get(pos).getProvinceId();
                loadCities(selectedProvinceId, true);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The tag holds the exact list loadCities last bound to the adapter, so a position
                // maps to the same city row the spinner shows.
                List<City> selectedCities = (List<City>) parent.getTag();
                // Covers a selection reported before any list is tagged, an empty list, or a
                // position past the end of the list.
                if(selectedCities == null || selectedCities.size() == 0 || position >= selectedCities.size()) {
                    return;
                }
                selectedCityId = selectedCities.get(position).getCityID();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        titleText = "选择城市";
        ButtonStyleUtils.apply(findViewById(R.id.select_city_btn_next), true);
    }

    @Override
    protected String getAppName() {
        return "示例金融";
    }

    /**
     * Nothing in this class registers this method; its public View signature is the form a layout
     * onClick handler takes.
     */
    public void onBtnClick(View v) {
        submitSelection();
    }

    /**
     * Checks the province before the city, so only one toast appears. On success it sends both ids
     * and closes the screen in the result handler.
     */
    private void submitSelection() {
        Map<String, String> params = new HashMap<String, String>();
        if (selectedProvinceId == -1) {
            uiHelper.showToast("请选择省份");
            return;
        }
        if (selectedCityId == -1) {
            uiHelper.showToast("请选择城市");
            return;
        }
        // String concatenation gives the decimal text of the id, e.g. 11 becomes "11".
        params.put("provinceId", "" + selectedProvinceId);
        params.put("cityId", "" + selectedCityId);
        loadingDialog.show(this);
        httpHelper.request(this, ApiUrls.getInstance().submitCityUrl, params,
                new ResultHandler(){
                    @Override
                    protected void handleResult(String result) {
                        finish();
                    }
                });
    }

    private void bindViews() {
        locationView = (TextView) findViewById(R.id.select_city_location);
        provinceSpinner = (Spinner) findViewById(R.id.select_city_sp_provice);
        citySpinner = (Spinner) findViewById(R.id.select_city_sp_city);
    }

    /**
     * The latest fix from fetchLastLocation, also overwritten by locationListener whenever a
     * network update arrives.
     */
    private Location currentLocation;
    /**
     * When GPS is enabled, prefers the GPS provider's last known fix. Otherwise, or when GPS has
     * none, registers locationListener for network updates and returns the network provider's last
     * known fix. Returns null if neither provider has a fix or if any call throws.
     */
    private Location fetchLastLocation() {
        Location location = null;
        try {
            LocationManager locationManager = (LocationManager) AppContext.get().
                    getSystemService(Context.LOCATION_SERVICE);
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                currentLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (currentLocation != null) {
                    return currentLocation;
                } else {
                    // Asks for updates every 1000 ms with a 0 m minimum distance; the branch below
                    // makes the same registration when GPS is off.
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                    currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    if (currentLocation != null) {
                        return currentLocation;
                    }
                }
            } else {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 0, locationListener);
                currentLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (currentLocation != null) {
                    return currentLocation;
                }
            }
            // Reached only when both lookups returned null, so this always yields null.
            location = currentLocation;
        } catch (Exception e) {
        }
        return location;
    }

    /**
     * Loads the provinces first in every case, so the spinners work by hand. It then stops with a
     * toast if there is no fix or no network; otherwise it shows the progress dialog and sends the
     * reverse-geocode GET.
     */
    private void locateCity() {
        // 动态权限检查
        if (PermissionChecker.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            loadProvinces();
            return;
        }
        loadProvinces();
        currentLocation = fetchLastLocation();
        if (currentLocation == null) {
            uiHelper.showToast("定位失败");
            return;
        }
        if(!NetworkUtils.isNetworkAvailable(this)){
            uiHelper.showToast("当前网络不可用，请检查网络！");
            return;
        }

            // Reuses a dialog that is already showing rather than stacking a second one; the back
            // key can cancel it, but a touch outside cannot.
            if (progressDialog == null || !progressDialog.isShowing()) {
                progressDialog = new ProgressDialog(this, R.style.ppd_loading_dialog);
                progressDialog.setMessage("加载中...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setCancelable(true);
                progressDialog.show();
            }

        // A fresh Volley queue for each call; the request goes out once it is added at the end of
        // this method.
        RequestQueue rq = Volley.newRequestQueue(this);
        // Latitude comes before longitude, each as plain double text, e.g. 31.2,121.4; coord_type
        // names the coordinate system the geocoder should assume for them.
        String url = "https://api.map.baidu.com/geocoder?location="
                + currentLocation.getLatitude() + ","
                + currentLocation.getLongitude() +
                "&coord_type=gcj02&output=json&src=示例金融理财";
        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            // Left empty because the reply is handled in parseNetworkResponse below.
            @Override
            public void onResponse(String response) {
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                uiHelper.showToast("定位请求失败");
            }
        }){
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {

                // Volley calls this on its network thread; the toast, the spinners and the dialog
                // are only touched on the main thread, so that part is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Decodes the body with the platform default charset, then walks
                            // result, addressComponent and city. A missing key gives empty text,
                            // and the next JSONObject constructor then throws into the catch
                            // below.
                            JSONObject obj = new JSONObject(new String(response.data));
                            String with = obj.optString("result");
                            JSONObject json = new JSONObject(with);
                            String addressComponent = json.optString("addressComponent");
                            JSONObject city = new JSONObject(addressComponent);
                            String cityName = city.optString("city");
                            Toast.makeText(SelectCityActivity.this, "定位结果：" + cityName, Toast.LENGTH_SHORT).show();
                            if(cityName != null){
                                int num = 0, i = 0;
                                // The province whose cities hold the name is chosen; if several do, the last
                                // match wins. With no match, index 0 is shown and selectedProvinceId keeps its
                                // previous value.
                                for (Province item : provinces) {
                                    // Runs one city query per province. Because the match is
                                    // contains, a stored name such as "Suzhou City" matches
                                    // "Suzhou", and an empty cityName matches every city, so the
                                    // last province wins.
                                    for (City place : DaldeTecDao.getCityListByProvinceId(database, "" + item.getProvinceId())) {
                                        if (place.getCityName().contains(cityName)) {
                                            num = i;
                                            selectedProvinceId = item.getProvinceId();
                                        }
                                    }
                                    i++;
                                }
                                provinceSpinner.setSelection(num, true);
                                // anim=false binds the cities without touching selectedCityId and
                                // leaves that to the loop below; a null return from a failed query
                                // throws on size() and lands in the catch.
                                List<City> citys = loadCities(selectedProvinceId, false);
                                // The last matching city wins. With no match, position 0 is shown
                                // and this loop leaves selectedCityId unchanged.
                                for(i = 0,num = 0; i < citys.size(); i++){
                                    if (citys.get(i).getCityName().contains(cityName)) {
                                        num = i;
                                        selectedCityId = citys.get(i).getCityID();
                                    }
                                }
                                citySpinner.setSelection(num, true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Runs whether the parse succeeded or threw.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                });
                // The body still goes through StringRequest's own parsing, so Volley delivers it
                // to the empty onResponse as usual.
                return super.parseNetworkResponse(response);

            }
        };

        rq.add(request);
    }

    /**
     * Fills the province spinner and defaults the province id to the first row. On an empty list
     * the adapter is still set, but get(0) throws and is caught, so the id keeps its earlier
     * value.
     */
    private void loadProvinces() {
        try {
            provinces = DaldeTecDao.getProvinceList(database);
            SpinnerPLAdapter provinceAdapter = new SpinnerPLAdapter(this, provinces);
            provinceSpinner.setAdapter(provinceAdapter);
            selectedProvinceId = provinces.get(0).getProvinceId();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the city spinner to one province's cities and tags it with the same list for the
     * city listener; anim=true also jumps to the first city and records its id. Returns the list,
     * which may be empty, or null if the query throws. An empty list leaves the previous adapter
     * and tag in place.
     */
    final List<City> loadCities(int provinceId, boolean anim) {
        List<City> result = null;
        try {
            result = DaldeTecDao.getCityListByProvinceId(database, "" + provinceId);
            if (result != null && result.size() > 0) {
                SpinnerCityAdapter adapter = new SpinnerCityAdapter(this, result);
                citySpinner.setAdapter(adapter);
                citySpinner.setTag(result);
                if(anim){
                    citySpinner.setSelection(0, true);
                    selectedCityId = result.get(0).getCityID();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }

        return result;
    }

    /**
     * Keeps currentLocation at the newest network fix; the status and provider callbacks do
     * nothing.
     */
    android.location.LocationListener locationListener = new LocationListener(){
        @Override
        public void onLocationChanged(Location location) {
            currentLocation = location;
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onProviderDisabled(String provider) {

        }
    };

    @Override
    protected void onDestroy() {
        DaldeTecDBHelper.closeDatabase(database);
        // Ends the network updates fetchLastLocation asks for when there is no GPS fix.
        LocationManager locationManager = (LocationManager) AppContext.get().
                getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(locationListener);
        super.onDestroy();
    }
}
