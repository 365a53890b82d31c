package com.taldavex.myapplication.views.view;

import static org.junit.Assert.assertEquals;

import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The lists' paging: one load at a time, none when paging is off, and the header before the rows. */
@RunWith(RobolectricTestRunner.class)
public class XListViewTest {

    private int refreshes, loads;

    @Test
    public void loadsMoreOnceUntilStoppedAndNotWhenDisabled() {
        XListView list = new XListView(RuntimeEnvironment.getApplication());
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(), android.R.layout.simple_list_item_1,
                Arrays.asList("a", "b")));
        list.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                refreshes++;
            }

            @Override
            public void onLoadMore() {
                loads++;
            }
        });
        assertEquals(1, list.getHeaderViewsCount());

        list.startLoadMore();
        list.startLoadMore();
        assertEquals(1, loads);
        list.stopLoadMore();
        list.startLoadMore();
        assertEquals(2, loads);
        list.stopLoadMore();

        list.setPullLoadEnable(false);
        list.startLoadMore();
        assertEquals(2, loads);

        list.startRefresh();
        list.startRefresh();
        assertEquals(1, refreshes);
        list.stopRefresh();
        list.setPullRefreshEnable(false);
        list.startRefresh();
        assertEquals(1, refreshes);
    }
}
