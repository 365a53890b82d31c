package com.lanmevel.uamodule.bean;

import java.util.List;

/**
 * The sub-behaviours gathered since the last report.
 */
public class Behavior {
    private List<SubBehavior> behaviorlog;

    public List<SubBehavior> getBehaviorlog() {
        return behaviorlog;
    }

    public void setBehaviorlog(List<SubBehavior> behaviorlog) {
        this.behaviorlog = behaviorlog;
    }
}
