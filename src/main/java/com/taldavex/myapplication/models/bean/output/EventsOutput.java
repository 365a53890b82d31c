package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.Events;

import java.util.List;

public class EventsOutput extends BaseTowOutput {
    private int allPage;
    private List<Events> dataRows;

    public int getAllPage() {
        return allPage;
    }

    public List<Events> getDataRows() {
        return dataRows;
    }
}
