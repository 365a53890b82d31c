/*
 * Response envelope filled by fastjson: data holds the payload as a string, and result holds the
 * status.
 */
package com.sybetro.pubmodle.utils.NewProHttpUtils;


import com.taldavex.myapplication.models.ResultRp;
public class ResultBean {
   public  String data;

    public ResultRp result;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public ResultRp getResult() {
        return result;
    }

    public void setResult(ResultRp result) {
        this.result = result;
    }

}
