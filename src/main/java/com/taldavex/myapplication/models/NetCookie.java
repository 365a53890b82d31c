/*
 * Cookie name, value and domain, serialized by fastjson under the capitalized keys Name, Value and
 * Domain.
 */
package com.taldavex.myapplication.models;

import com.alibaba.fastjson.annotation.JSONField;

public class NetCookie {
    private String Name;// 名字
    private String Value;// 值
    private String Domain;// 域名

    /**
     * fastjson writes fields in ascending ordinal order, so Domain (1) comes first, then Value
     * (2), then Name (3).
     */
    @JSONField(name = "Name", ordinal = 3, serialize = true)
    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    @JSONField(name = "Value", ordinal = 2, serialize = true)
    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }

    @JSONField(name = "Domain", ordinal = 1, serialize = true)
    public String getDomain() {
        return Domain;
    }

    public void setDomain(String domain) {
        Domain = domain;

    }
}
