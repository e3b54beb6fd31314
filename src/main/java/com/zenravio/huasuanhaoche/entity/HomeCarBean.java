/*
 * Holds one car listing with plain getters and setters: an int id that reads 0 when unset, text
 * fields for the picture, name, payments and supply, and a list of tag strings.
 */
package com.zenravio.huasuanhaoche.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable: CarDetailBean carries a list of these in an Intent.
 */
public class HomeCarBean implements Serializable {

    private int id;
    private String thumb;
    private String name;
    private String payments;
    private String supply;
    /**
     * Stored and returned by reference, so changing the returned list changes this bean's tags
     * too. For Java serialization the List implementation itself must be serializable, as
     * ArrayList is.
     */
    private List<String> tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPayments() {
        return payments;
    }

    public String getSupply() {
        return supply;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getThumb() {
        return thumb;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public void setSupply(String supply) {
        this.supply = supply;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
