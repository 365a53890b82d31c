/*
 * Combines six parts into one record: app, user, network and device beans from the uamodule
 * package, plus local events and experiment records. It does no work itself; callers fill each
 * part through its setter and read it back unchanged.
 */
package com.taldavex.myapplication.models;

import com.lanmevel.uamodule.bean.UADataApp;
import com.lanmevel.uamodule.bean.UADataDevice;
import com.lanmevel.uamodule.bean.UADataNetwork;
import com.lanmevel.uamodule.bean.UADataUser;

public class UADataContent
{
    private UADataApp app;
    private UADataUser user;
    /**
     * The field is named netWork, so its accessors are getNetWork and setNetWork. Any mapper that
     * derives keys from these getters will see netWork.
     */
    private UADataNetwork netWork;
    private UADataDevice device;
    private UADataEvents events;
    private UADataExperiment experiment;

    public UADataApp getApp()
    {
        return app;
    }

    public void setApp(UADataApp app)
    {
        this.app = app;
    }

    public UADataUser getUser()
    {
        return user;
    }

    public void setUser(UADataUser user)
    {
        this.user = user;
    }

    public UADataNetwork getNetWork()
    {
        return netWork;
    }

    public void setNetWork(UADataNetwork netWork)
    {
        this.netWork = netWork;
    }

    public UADataDevice getDevice()
    {
        return device;
    }

    public void setDevice(UADataDevice device)
    {
        this.device = device;
    }

    public UADataEvents getEvents()
    {
        return events;
    }

    public void setEvents(UADataEvents events)
    {
        this.events = events;
    }

    public UADataExperiment getExperiment()
    {
        return experiment;
    }

    public void setExperiment(UADataExperiment experiment)
    {
        this.experiment = experiment;
    }
}
