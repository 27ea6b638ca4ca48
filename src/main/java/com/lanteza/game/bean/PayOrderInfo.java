/*
 * Serializable order data in which every field except amount is a string. The copy constructor
 * copies all nine fields one by one. Because strings are immutable and amount is a primitive, the
 * copy shares no mutable state with its source, and setting a field on one never changes the
 * other.
 */
package com.lanteza.game.bean;

import java.io.Serializable;

/** The game's pay order handed to the pay centre ("order_info"); amount in yuan. */
public class PayOrderInfo implements Serializable {
    private String order;
    private String userName;
    /**
     * A double, so a decimal amount such as 0.1 is held only approximately.
     */
    private double amount;
    private String extra;
    private String serverId;
    private String serverName;
    private String playerName;
    private String productName;
    private String playerId;

    public PayOrderInfo() {
    }

    /**
     * A null other throws NullPointerException at the first field read.
     */
    public PayOrderInfo(PayOrderInfo other) {
        this.order = other.order;
        this.userName = other.userName;
        this.amount = other.amount;
        this.extra = other.extra;
        this.serverId = other.serverId;
        this.serverName = other.serverName;
        this.playerName = other.playerName;
        this.productName = other.productName;
        this.playerId = other.playerId;
    }

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * playerId can be set but has no getter, so nothing in this class reads it back, though the
     * copy constructor still carries it over.
     */
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }
}
