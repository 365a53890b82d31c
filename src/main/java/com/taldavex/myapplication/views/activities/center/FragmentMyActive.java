package com.taldavex.myapplication.views.activities.center;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Events;
import com.taldavex.myapplication.models.bean.output.EventsOutput;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.adapter.ActiveAdapter;
import com.taldavex.myapplication.views.activities.web.WebViewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Activity tab of MyMessageActivity: the activity events; the ids not yet in the activity's read ids are
 * newEventIds (the event badge counts them), which the host moves to its read ids when the tab is shown.
 */
public class FragmentMyActive extends Fragment {

    public List<String> newEventIds = new ArrayList<>();
    private List<Events> events = new ArrayList<>();
    private ActiveAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_message_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_message);
        adapter = new ActiveAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Events event = events.get(position);
                Intent intent = new Intent();
                if (event.getContentType() != 1) {
                    intent.setClass(getActivity(), WebViewActivity.class);
                    intent.putExtra("url", event.getLink());
                    intent.putExtra("title", event.getTitle());
                } else {
                    intent.setClass(getActivity(), ActiveDetailActivity.class);
                    intent.putExtra("title", event.getTitle());
                    intent.putExtra("starttime", event.getStartTime());
                    intent.putExtra("brief", event.getBrief());
                }
                startActivity(intent);
            }
        });
        loadEvents();
        return view;
    }

    private void loadEvents() {
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Utility.getUserInfo(getActivity()).getUserId());
        map.put("paginator", 1);
        HttpUtil.getBaseLong(getActivity(), ConstantURL.EVENTS_LIST, map, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                EventsOutput output = new Gson().fromJson(json.toString(), EventsOutput.class);
                if (output == null || !output.getFlag() || getActivity() == null) {
                    return;
                }
                MyMessageActivity host = (MyMessageActivity) getActivity();
                events.clear();
                events.addAll(output.getDataRows());
                newEventIds.clear();
                for (Events event : events) {
                    if (!host.readEventIds.contains(event.getId())) {
                        newEventIds.add(event.getId());
                    }
                }
                adapter.setEvents(events);
                host.eventBadge.setText(String.valueOf(newEventIds.size()));
                host.eventBadge.setVisibility(newEventIds.isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }
}
