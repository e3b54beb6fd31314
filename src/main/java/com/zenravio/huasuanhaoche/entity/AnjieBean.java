/*
 * Holds one list entry in eleven fields, each with a getter and setter that store and return the
 * value unchanged. Only id is numeric. Every amount, date and count stays as text, so the values
 * are shown exactly as received, and any sum or comparison has to parse them first.
 */
package com.zenravio.huasuanhaoche.entity;

/**
 * A mortgage row, filled by hand from the list reply; all shown values are text.
 */
public class AnjieBean {

    /**
     * Reads 0 when the row never sets an id.
     */
    private int id;
    private String time;
    private String title;
    /**
     * Stored as given; nothing here checks that it is a loadable URL.
     */
    private String imgUrl;
    /**
     * fenqi, pay, monthPay, yihuan, jianmian and shengyu are all strings, so decimals, separators
     * or units are kept exactly as set, and no arithmetic happens in this class.
     */
    private String fenqi;
    private String pay;
    private String monthPay;
    private String yihuan;
    private String jianmian;
    private String shengyu;
    private String name;

    public String getFenqi() {
        return fenqi;
    }

    public int getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getJianmian() {
        return jianmian;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public String getName() {
        return name;
    }

    public String getPay() {
        return pay;
    }

    public String getShengyu() {
        return shengyu;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getYihuan() {
        return yihuan;
    }

    public void setFenqi(String fenqi) {
        this.fenqi = fenqi;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setJianmian(String jianmian) {
        this.jianmian = jianmian;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public void setShengyu(String shengyu) {
        this.shengyu = shengyu;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setYihuan(String yihuan) {
        this.yihuan = yihuan;
    }
}
