package com.taldavex.myapplication.views.activities.city;

import static com.taldavex.myapplication.WebSteps.tap;
import static com.taldavex.myapplication.WebSteps.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.StartSteps;
import com.taldavex.myapplication.ZXApplication;
import com.taldavex.myapplication.models.City;
import com.taldavex.myapplication.services.BaiduLocationService;
import com.taldavex.myapplication.views.activities.XnMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import server.Backend;

/** Choose my city, from the location the device has or from the list and its search. */
@RunWith(RobolectricTestRunner.class)
public class CityActivityTest {

    @After
    public void noLocation() {
        System.clearProperty("baidu.location.city");
    }

    /** The city screen as the home's location text opens it, with the location service bound as Android binds it. */
    private static CityActivity open() {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, BaiduLocationService.class);
        BaiduLocationService service = Robolectric.setupService(BaiduLocationService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName(app, BaiduLocationService.class), service.onBind(bind));
        Intent intent = new Intent(app, CityActivity.class).putExtra("comeFrom", "homeActivity");
        return Robolectric.buildActivity(CityActivity.class, intent).setup().get();
    }

    private static View row(CityActivity screen, int position) {
        ListView list = screen.findViewById(R.id.list_view);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void theLocatedCityIsChosenAndThenOfferedAsRecent() throws Exception {
        System.setProperty("baidu.location.city", "杭州市");
        ((ZXApplication) RuntimeEnvironment.getApplication()).setLocationCity("杭州市"); // as the home's location left it
        CityActivity screen = open();
        until(() -> "当前定位城市".equals(text(row(screen, 0), R.id.locateHint)));
        View located = row(screen, 0).findViewById(R.id.lng_city);
        assertEquals("杭州市", ((TextView) located).getText().toString());

        tap(located);
        assertTrue(screen.isFinishing());
        assertEquals(12, shadowOf(screen).getResultCode());
        City city = (City) shadowOf(screen).getResultIntent().getSerializableExtra("city");
        assertEquals("杭州市", city.getName());
        assertEquals(3301, city.getAreaId());

        GridView recent = row(open(), 1).findViewById(R.id.recent_city);
        assertEquals("杭州市", text(recent.getAdapter().getView(0, null, recent), R.id.city));
    }

    @Test
    public void withoutALocationTheListIsSearchedByPinyin() throws Exception {
        CityActivity screen = open();
        until(() -> "未定位到城市,请选择".equals(text(row(screen, 0), R.id.locateHint)));

        TextView search = screen.findViewById(R.id.sh);
        search.setText("shenzhen");
        ListView results = screen.findViewById(R.id.search_result);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals("深圳市", text(results.getAdapter().getView(0, null, results), R.id.name));
        results.performItemClick(null, 0, 0);
        assertEquals("深圳市", ((City) shadowOf(screen).getResultIntent().getSerializableExtra("city")).getName());

        search.setText("nowhere");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_noresult).getVisibility());
    }

    @Test
    public void aCityPickedOnTheHomeTabShowsThereIsKeptAndIsSentByTheHomeRequests() throws Exception {
        ZXApplication app = (ZXApplication) RuntimeEnvironment.getApplication();
        app.getIsFirst(app);
        XnMainActivity main = (XnMainActivity) StartSteps.reached(StartSteps.launch(null));
        TextView position = main.findViewById(R.id.tv_position_new_home);
        tap(position);
        Intent opened = shadowOf(main).getNextStartedActivity();
        CityActivity screen = Robolectric.buildActivity(CityActivity.class, opened).setup().get();
        ((TextView) screen.findViewById(R.id.sh)).setText("成都");
        ((ListView) screen.findViewById(R.id.search_result)).performItemClick(null, 0, 0);
        shadowOf(main).receiveResult(opened, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());

        assertEquals("成都市", position.getText().toString());
        assertEquals(5101, app.getCity().getAreaId());
        until(() -> {
            List<Map<String, String>> adverts = Backend.received("/mfabric/cspadve/adve/queryList.json");
            return "成都市".equals(adverts.get(adverts.size() - 1).get("location"));
        });
    }
}
