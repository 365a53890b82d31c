/*
 * Turns a share response into a launch of ShareActivity. The response text is parsed as JSON into
 * a shareOutput, and its url, image, title and content go into intent extras. The activity is
 * started from the owning community detail screen.
 */
package com.taldavex.myapplication.views.activities.newcommunity;

import android.content.Intent;

import com.taldavex.myapplication.interfaces.UpdateDataInterface;
import com.taldavex.myapplication.models.bean.output.shareOutput;
import com.taldavex.myapplication.views.activities.ShareActivity;
import com.wangyal.util.GsonUtil;

class ShareResponseHandler extends UpdateDataInterface {
    NewCommunityDetailActivity activity;

    ShareResponseHandler(NewCommunityDetailActivity newCommunityDetailActivity) {
        this.activity = newCommunityDetailActivity;
    }

    @Override
    public void onDataUpdated(Object response) {
        new GsonUtil();
        // A null response throws here, because toString is called before any parsing.
        shareOutput shareOutput = GsonUtil.fromJson(response.toString(), shareOutput.class);
        Intent intent = new Intent(this.activity.context, ShareActivity.class);
        intent.putExtra("url", shareOutput.getUrl());
        intent.putExtra("imgpath", shareOutput.getImg());
        intent.putExtra("title", shareOutput.getTitle());
        // The content field is sent under the key descrip, not content.
        intent.putExtra("descrip", shareOutput.getContent());
        this.activity.startActivity(intent);
    }
}
