// Stand-in for the welvarex OCR SDK's display data of an ID-card result
// (com.welvarex.event.IDCardViewData): the card's fields as text.
package com.welvarex.event;

import com.welvarex.ocr.idcard.IDCard;

public class IDCardViewData {

    private final IDCard card;

    public IDCardViewData(IDCard card) {
        this.card = card;
    }

    public String getStrName() {
        return card.getName();
    }

    public String getStrSex() {
        return card.getSex();
    }

    public String getStrNation() {
        return card.getNation();
    }

    public String getStrYear() {
        return card.getYear();
    }

    public String getStrMonth() {
        return card.getMonth();
    }

    public String getStrDay() {
        return card.getDay();
    }

    public String getStrAddress() {
        return card.getAddress();
    }

    public String getStrID() {
        return card.getNumber();
    }

    public String getStrAuthority() {
        return card.getAuthority();
    }

    public String getStrValidity() {
        return card.getValidity();
    }
}
