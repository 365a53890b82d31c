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

import com.taldavex.myapplication.R;
import com.taldavex.myapplication.common.ConstantURL;
import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.Notice;
import com.taldavex.myapplication.models.bean.output.NoticeOutPut;
import com.taldavex.myapplication.services.HttpUtil;
import com.taldavex.myapplication.utils.Utility;
import com.taldavex.myapplication.views.activities.center.adapter.InfomationAdapter;
import com.wangyal.util.GsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Notice tab of MyMessageActivity: the user's notices, those not in the activity's read ids shown unread (the
 * notice badge counts them); opening one marks it read.
 */
public class FragmentMyInfomation extends Fragment {

    public List<Notice> notices = new ArrayList<>();
    private InfomationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_message_list, container, false);
        ListView listView = (ListView) view.findViewById(R.id.lv_message);
        adapter = new InfomationAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Notice notice = notices.get(position);
                if (!notice.isHasRead()) {
                    notice.setHasRead(true);
                    ((MyMessageActivity) getActivity()).readNoticeIds.add(notice.getId());
                    adapter.notifyDataSetChanged();
                }
                Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                intent.putExtra("title", notice.getTitle());
                intent.putExtra("starttime", notice.getAddTime());
                intent.putExtra("brief", notice.getContent());
                startActivity(intent);
            }
        });
        loadNotices();
        return view;
    }

    public InfomationAdapter getAdapter() {
        return adapter;
    }

    private void loadNotices() {
        Map<String, Object> map = new HashMap<>();
        map.put("paginator", 1);
        map.put("uid", Utility.getUserInfo(getActivity()).getUserId());
        HttpUtil.sendRequest(getActivity(), ConstantURL.NOTICE_LIST_URL, map, false, new UpdateDataInterface() {
            @Override
            public void onDataUpdated(Object json) {
                NoticeOutPut output = GsonUtil.fromJson(json.toString(), NoticeOutPut.class);
                if (output == null || !output.getFlag() || getActivity() == null) {
                    return;
                }
                MyMessageActivity host = (MyMessageActivity) getActivity();
                int unread = 0;
                notices.clear();
                for (Notice notice : output.getDataRows()) {
                    notice.setHasRead(host.readNoticeIds.contains(notice.getId()));
                    unread += notice.isHasRead() ? 0 : 1;
                    notices.add(notice);
                }
                adapter.setNotices(notices);
                host.noticeBadge.setText(String.valueOf(unread));
                host.noticeBadge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
