// Stand-in for the welvarex OCR SDK's card base class (com.welvarex.ocr.card.Card): which side of the
// card was read.
package com.welvarex.ocr.card;

public abstract class Card {

    public enum Side {
        FRONT, BACK
    }

    private final Side side;

    protected Card(Side side) {
        this.side = side;
    }

    public Side getSide() {
        return side;
    }
}
