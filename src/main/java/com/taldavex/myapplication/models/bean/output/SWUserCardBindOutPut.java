/*
 * Carries a card-binding payload: the data field holds a CardBind, and that CardBind holds two
 * Card records, one in credit and one in debit. Card is a flat set of String fields with getters
 * and setters, and CardBind only groups two of them. Both nested classes are non-static inner
 * classes, so each instance is tied to an enclosing SWUserCardBindOutPut and cannot be created
 * with new from a static context unless an outer instance is supplied.
 */
package com.taldavex.myapplication.models.bean.output;

public class SWUserCardBindOutPut extends BaseTowOutput {
    private CardBind data;

    public CardBind getData() {
        return data;
    }

    public void setData(CardBind data) {
        this.data = data;
    }

    /**
     * Every field is a String, including the identifiers and the card number, so nothing here
     * parses or formats numbers, and any field that is never set stays null.
     */
    public class Card {
        private String id;
        private String bankName;
        private String bankCardPhone;
        private String bankCardNumber;
        private String cardType;
        private String icon;
        private String bankCardArea;
        /**
         * cardId is kept apart from id; the two are independent fields, and neither setter reads
         * or changes the other.
         */
        private String cardId;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getBankCardPhone() {
            return bankCardPhone;
        }

        public void setBankCardPhone(String bankCardPhone) {
            this.bankCardPhone = bankCardPhone;
        }

        public String getBankCardNumber() {
            return bankCardNumber;
        }

        public void setBankCardNumber(String bankCardNumber) {
            this.bankCardNumber = bankCardNumber;
        }

        public String getCardType() {
            return cardType;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getBankCardArea() {
            return bankCardArea;
        }

        public void setBankCardArea(String bankCardArea) {
            this.bankCardArea = bankCardArea;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }
    }

    /**
     * Either slot can be left null if it is never set, so callers must check credit and debit
     * separately before reading their fields.
     */
    public class CardBind {
        private Card credit;
        private Card debit;

        public Card getCredit() {
            return credit;
        }

        public void setCredit(Card credit) {
            this.credit = credit;
        }

        public Card getDebit() {
            return debit;
        }

        public void setDebit(Card debit) {
            this.debit = debit;
        }
    }
}
