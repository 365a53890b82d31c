/*
 * Describes one event: current and previous event and page names, a previous uuid, start and end
 * times, a numeric value, a remark and a message. Fields use snake_case, so getters such as
 * getStart_time keep the underscores, and so do property names derived from them.
 */
package com.taldavex.myapplication.models;

public class UADataEvents
{
    private String previous_uuid;
    private String current_event;
    private String previous_event;
    private String current_page;
    private String previous_page;
    /**
     * Times are longs with no unit fixed here. The class does not check that end_time follows
     * start_time and does not compute a duration. A caller that needs one subtracts them itself,
     * for example 1500 - 1000 = 500 in whatever unit both share.
     */
    private long start_time;
    private long end_time;
    /**
     * A double defaults to 0.0 when unset, which cannot be told apart from a real zero value.
     */
    private double event_value;
    private String event_remark;
    private String msg;

    public String getCurrent_event()
    {
        return current_event;
    }

    public void setCurrent_event(String current_event)
    {
        this.current_event = current_event;
    }

    public String getCurrent_page()
    {
        return current_page;
    }

    public void setCurrent_page(String current_page)
    {
        this.current_page = current_page;
    }

    public String getPrevious_uuid()
    {
        return previous_uuid;
    }

    public void setPrevious_uuid(String previous_uuid)
    {
        this.previous_uuid = previous_uuid;
    }

    public String getPrevious_event()
    {
        return previous_event;
    }

    public void setPrevious_event(String previous_event)
    {
        this.previous_event = previous_event;
    }

    public String getPrevious_page()
    {
        return previous_page;
    }

    public void setPrevious_page(String previous_page)
    {
        this.previous_page = previous_page;
    }

    public long getStart_time()
    {
        return start_time;
    }

    public void setStart_time(long start_time)
    {
        this.start_time = start_time;
    }

    public long getEnd_time()
    {
        return end_time;
    }

    public void setEnd_time(long end_time)
    {
        this.end_time = end_time;
    }

    public double getEvent_value()
    {
        return event_value;
    }

    public void setEvent_value(double event_value)
    {
        this.event_value = event_value;
    }

    public String getEvent_remark()
    {
        return event_remark;
    }

    public void setEvent_remark(String event_remark)
    {
        this.event_remark = event_remark;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
