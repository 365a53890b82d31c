/*
 * Pairs a raw data string with a ResultRp result. The fields are public, so they can be read or
 * written without the accessors.
 */
package com.taldavex.myapplication.models;

public class ResultBean
{
    public String data;
    public ResultRp result;


    public String getData()
    {
        return data;
    }

    public void setData(String data)
    {
        this.data = data;
    }

    public ResultRp getResult()
    {
        return result;
    }

    public void setResult(ResultRp result)
    {
        this.result = result;
    }
}
