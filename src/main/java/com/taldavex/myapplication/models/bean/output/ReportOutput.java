package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ReportUser;

import java.util.List;

public class ReportOutput extends BaseTowOutput {
    private List<ReportUser> content;

    public List<ReportUser> getContent() {
        return content;
    }
}
