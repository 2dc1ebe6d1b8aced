package com.belvalin.ybtproduct.account.data;

import java.io.Serializable;

public class ComMemberInfo implements Serializable {

    private boolean entAuth;
    /** The account may use the card query (MineFragment's basic query row). */
    private boolean queryCard;

    public boolean isEntAuth() {
        return entAuth;
    }

    public void setEntAuth(boolean entAuth) {
        this.entAuth = entAuth;
    }

    public boolean isQueryCard() {
        return queryCard;
    }

    public void setQueryCard(boolean queryCard) {
        this.queryCard = queryCard;
    }
}
