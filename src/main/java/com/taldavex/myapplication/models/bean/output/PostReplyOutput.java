package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Post;
import com.taldavex.myapplication.models.bean.PostReply;

import java.io.Serializable;
import java.util.List;

public class PostReplyOutput implements Serializable {
    private int allPage;
    private Post bbsInfo;
    private List<PostReply> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public Post getBbsInfo() {
        return bbsInfo;
    }

    public List<PostReply> getDataRows() {
        return dataRows;
    }
}
