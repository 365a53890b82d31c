/*
 * Holds a name, a list of CreditElement and one CreditMsgItem, with plain accessors that store and
 * return references as given.
 */
package com.taldavex.myapplication.models;

import com.taldavex.myapplication.models.bean.CreditElement;
import com.taldavex.myapplication.models.bean.CreditMsgItem;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also writes elementList and msgItem, so their classes and the
 * list implementation must be Serializable, or writeObject throws NotSerializableException.
 */
public class CreditAffect implements Serializable {

    private String name;
    private List<CreditElement> elementList;
    private CreditMsgItem msgItem;

    public List<CreditElement> getElementList() {
        return elementList;
    }

    public void setElementList(List<CreditElement> elementList) {
        this.elementList = elementList;
    }


    public CreditMsgItem getMsgItem() {
        return msgItem;
    }

    public void setMsgItem(CreditMsgItem msgItem) {
        this.msgItem = msgItem;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
