/*
 * Holds one withdrawal record with plain getters and setters. The type and status ints read 0 when
 * unset, which matches none of the listed status codes. Amount and created_at stay text as
 * received.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * type 1 Alipay, otherwise bank card; status 1 pending, 2 paid, 3 failed.
 */
public class WithdrawBean {

    private int type;
    private int status;
    private String created_at;
    private String amount;

    public String getAmount() {
        return amount;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
