/*
 * Plain data holder for one account row: five fields, each with a getter and a setter, and no
 * checks or conversions.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * One row of the account list; role 1 user, 2 partner, 3 agent.
 */
public class AccountBean {

    private String avatar;
    private String username;
    /**
     * Stored as given; values outside the three documented ones are not rejected.
     */
    private int role;
    private String created_at;
    /**
     * Held as a String; nothing here parses it as a number.
     */
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getRole() {
        return role;
    }

    public String getUsername() {
        return username;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
