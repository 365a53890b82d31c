/*
 * Pairs a String autoid with a list of ZxReportList entries; the two are set independently, autoid
 * stays a String, and the list is null rather than empty when unset.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.ZxReportList;

import java.util.List;

public class ZxReportListOutPut extends BaseTowOutput {
    private String autoid;
    private List<ZxReportList> reportList;

    public String getAutoid() {
        return autoid;
    }

    public void setAutoid(String autoid) {
        this.autoid = autoid;
    }

    public List<ZxReportList> getReportList() {
        return reportList;
    }

    public void setReportList(List<ZxReportList> reportList) {
        this.reportList = reportList;
    }
}
