/*
 * Holds an experiment id, a variation and an xy_axis string. All are plain text with snake_case
 * getters and setters, and all are null until set.
 */
package com.taldavex.myapplication.models;

public class UADataExperiment
{
    private String experiment_id;
    private String variation;
    /**
     * xy_axis is a single String, not two numbers; splitting it into axes is left to the caller.
     */
    private String xy_axis;

    public String getExperiment_id()
    {
        return experiment_id;
    }

    public void setExperiment_id(String experiment_id)
    {
        this.experiment_id = experiment_id;
    }

    public String getVariation()
    {
        return variation;
    }

    public void setVariation(String variation)
    {
        this.variation = variation;
    }

    public String getXy_axis()
    {
        return xy_axis;
    }

    public void setXy_axis(String xy_axis)
    {
        this.xy_axis = xy_axis;
    }
}
