/*
 * Holds one address as plain fields, each with a getter and setter that store and return the value
 * unchanged; nothing here checks or normalizes what is set.
 */
package com.zenravio.huasuanhaoche.entity;

import java.io.Serializable;

/**
 * status 1 marks the default address. Serializable: screens pass it as the "data" extra.
 */
public class AddressBean implements Serializable {

    /**
     * An int, so it reads 0 when never set.
     */
    private int id;
    private String username;
    private String mobile;
    private String location;
    private String area;
    /**
     * Reads 0 until set, which is not the default-address value, so a new bean never counts as the
     * default.
     */
    private int status;

    public String getArea() {
        return area;
    }

    public int getId() {
        return id;
    }

    public String getLocation() {
        return location;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getUsername() {
        return username;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
