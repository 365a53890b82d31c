/*
 * Wraps one XiaoBaiHtmlConfig in htmlConfig on top of BaseTowOutput; getHtmlConfig returns null
 * until setHtmlConfig stores one.
 */
package com.taldavex.myapplication.models.bean.output;

import com.taldavex.myapplication.models.bean.XiaoBaiHtmlConfig;

public class XiaoBaiHtmlOutput extends BaseTowOutput {

    private XiaoBaiHtmlConfig htmlConfig;

    public XiaoBaiHtmlConfig getHtmlConfig() {
        return htmlConfig;
    }

    public void setHtmlConfig(XiaoBaiHtmlConfig htmlConfig) {
        this.htmlConfig = htmlConfig;
    }
}
