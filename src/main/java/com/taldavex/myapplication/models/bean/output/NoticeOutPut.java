package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Notice;

import java.util.List;

public class NoticeOutPut extends BaseTowOutput {
    private int allNum;
    private int allPage;
    private DataBean data;
    private List<Notice> dataRows;
    private String message;
    private boolean success;

    public int getAllNum() {
        return allNum;
    }

    public int getAllPage() {
        return allPage;
    }

    public DataBean getData() {
        return data;
    }

    public List<Notice> getDataRows() {
        return dataRows;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataBean {
        private int pageSize;
        private List<Notice> resultObj;
        private int totalCount;

        public int getPageSize() {
            return pageSize;
        }

        public List<Notice> getResultObj() {
            return resultObj;
        }

        public int getTotalCount() {
            return totalCount;
        }
    }
}
