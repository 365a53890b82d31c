// Stand-in for the welvarex OCR SDK's ID-card result (com.welvarex.ocr.idcard.IDCard): the fields read
// from one side of a Chinese resident ID card. Sex and birth date are printed on the front in agreement
// with the 18-digit number, so they are taken from it (digits 7-14 the date, digit 17 odd for male);
// with a number of another length they are empty.
package com.welvarex.ocr.idcard;

import com.welvarex.ocr.card.Card;

public class IDCard extends Card {

    private final String name;
    private final String nation;
    private final String address;
    private final String number;
    private final String authority;
    private final String validity;

    public IDCard(Side side, String name, String nation, String address, String number, String authority,
                  String validity) {
        super(side);
        this.name = name;
        this.nation = nation;
        this.address = address;
        this.number = number;
        this.authority = authority;
        this.validity = validity;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getNumber() {
        return number;
    }

    public String getAuthority() {
        return authority;
    }

    public String getValidity() {
        return validity;
    }

    public String getSex() {
        if (!hasFullNumber()) {
            return "";
        }
        return (number.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }

    public String getYear() {
        return hasFullNumber() ? number.substring(6, 10) : "";
    }

    public String getMonth() {
        return hasFullNumber() ? number.substring(10, 12) : "";
    }

    public String getDay() {
        return hasFullNumber() ? number.substring(12, 14) : "";
    }

    private boolean hasFullNumber() {
        return number != null && number.length() == 18;
    }
}
