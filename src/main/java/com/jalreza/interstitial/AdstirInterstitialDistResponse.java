/*
 * Plain holder for four delivery response values with getters and setters. Nothing here checks
 * them, and amount and currency are kept as strings, not numbers.
 */
package com.jalreza.interstitial;

/**
 * 配信レスポンス
 */
public class AdstirInterstitialDistResponse {
    private int spId;
    private int nid;
    private String currency;
    private String amount;

    public int getSpId() {
        return spId;
    }

    public void setSpId(int spId) {
        this.spId = spId;
    }

    public int getNid() {
        return nid;
    }

    public void setNid(int nid) {
        this.nid = nid;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
