/*
 * Holds one bill entry with plain getters and setters. Amounts, dates and remarks are text, while
 * id and status are ints that read 0 when unset.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * periods is text: it travels as a String extra to HuankuanActivity.
 */
public class BillBean {

    private int id;
    private String amount;
    private String periods;
    /**
     * The setter names setPay_amount and setPay_date keep the snake_case spelling, so a mapper
     * that matches property names to keys fills them under those exact keys.
     */
    private String pay_amount;
    private String pay_date;
    /**
     * No meaning of its values is fixed here; an unset status reads as 0.
     */
    private int status;
    private String remark;

    public String getAmount() {
        return amount;
    }

    public int getId() {
        return id;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_date() {
        return pay_date;
    }

    public String getPeriods() {
        return periods;
    }

    public String getRemark() {
        return remark;
    }

    public int getStatus() {
        return status;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public void setPay_date(String pay_date) {
        this.pay_date = pay_date;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
