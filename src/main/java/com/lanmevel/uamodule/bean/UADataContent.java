/*
 * Groups the sections of one analytics payload exchanged with the server: behavior log, events,
 * user, app, experiment, device, network, client-environment traits and recommendation data. Each
 * section is a separate object held by reference through plain getters and setters. Nothing is
 * built or checked here, and sections that are never set stay null.
 */
package com.lanmevel.uamodule.bean;

import com.lanmevel.uamodule.bean.output.UARecommend;
import com.taldavex.myapplication.models.UADataExperiment;

/**
 * 和服务器交互的所有信息
 */
public class UADataContent {
    private Behavior behavior;//调用后台api统计时的一些事件埋点

    private UADataEvents events;//调用后台统计api时重要的一些事件

    private UADataUser user;//调用api的用户信息

    private UADataApp app;//调用api的应用信息

    /**
     * Experiment section, typed from a class outside this module's packages.
     */
    private UADataExperiment experiment;

    private UADataDevice device;

    private UADataNetwork netWork;

    /**
     * Client-environment flags such as emulator, proxy and root, as filled by UAVs.getInstance.
     */
    private UAVs vs;


    public UAVs getVs() {
        return vs;
    }

    public void setVs(UAVs vs) {
        this.vs = vs;
    }

    public UADataNetwork getNetWork() {
        return netWork;
    }

    public void setNetWork(UADataNetwork netWork) {
        this.netWork = netWork;
    }

    public UADataDevice getDevice() {
        return device;
    }

    public void setDevice(UADataDevice device) {
        this.device = device;
    }

    public UADataExperiment getExperiment() {
        return experiment;
    }

    public void setExperiment(UADataExperiment experiment) {
        this.experiment = experiment;
    }

    public UADataApp getApp() {
        return app;
    }

    public void setApp(UADataApp app) {
        this.app = app;
    }

    public UADataUser getUser() {
        return user;
    }

    public void setUser(UADataUser user) {
        this.user = user;
    }

    public UADataEvents getEvents() {
        return events;
    }

    public void setEvents(UADataEvents events) {
        this.events = events;
    }

    public Behavior getBehavior() {
        return behavior;
    }

    public void setBehavior(Behavior behavior) {
        this.behavior = behavior;
    }


    /**
     * Declared after the other accessors but part of the same payload as the other sections.
     */
    private UARecommend recommend;

    public UARecommend getRecommend() {
        return recommend;
    }

    public void setRecommend(UARecommend recommend) {
        this.recommend = recommend;
    }
}
