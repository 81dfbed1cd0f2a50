package com.moor.imkf;

import com.moor.imkf.model.entity.CardInfo;

/** Stand-in for the 7moor SDK's chat manager: it holds the product card of the next chat. */
public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();
    private CardInfo cardInfo;

    public static IMChatManager getInstance() {
        return INSTANCE;
    }

    public void setCardInfo(CardInfo cardInfo) {
        this.cardInfo = cardInfo;
    }
}
