/*
 * Opens ShowImagesActivity with every picture of the nested reply at index in the adapter's list,
 * each wrapped as HelpTopicImageBean, and passes position under the key "position". There is no
 * constructor, so same-package code must set adapter, position and index before a click, or
 * accessing adapter throws.
 */
package com.taldavex.myapplication.views.activities.newcommunity.Adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.taldavex.myapplication.views.activities.chat.imgbrowse.HelpTopicImageBean;
import com.taldavex.myapplication.views.activities.newcommunity.ShowImagesActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class DetailReplyImageClickListener implements View.OnClickListener {
    DetailReplyAdapter adapter;
    int position;
    int index;

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, ShowImagesActivity.class);
        Bundle bundle = new Bundle();
        List<HelpTopicImageBean> helpList = new ArrayList<>();
        // getPictureList must be non-null, or the for-each loop throws.
        for (String image : adapter.replies.get(index).getPictureList()) {
            helpList.add(new HelpTopicImageBean(image));
        }
        bundle.putSerializable("helpTopicImage", (Serializable) helpList);
        bundle.putSerializable("position", position);
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }
}
