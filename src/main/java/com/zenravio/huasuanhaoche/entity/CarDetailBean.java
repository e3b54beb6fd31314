/*
 * Serializable holder for one car's detail data: text fields, counts, image references, a nested
 * brand, two string lists and a list of HomeCarBean entries. It has only getters and setters, with
 * no validation or defaults. Int fields start at 0 and every object or list field starts as null
 * until its setter runs, so callers must null-check before use. The nested BrandBean also
 * implements Serializable, so a CarDetailBean can be written out whole, provided the relation
 * list's elements can be serialized as well.
 */
package com.zenravio.huasuanhaoche.entity;

import java.io.Serializable;
import java.util.List;

public class CarDetailBean implements Serializable {

    private int id;
    private String thumb;
    private String name;
    private String payments;
    /**
     * Periods and sales are ints, so an absent value cannot be told apart from a real 0.
     */
    private int periods;
    private int sales;
    private String image;
    private String info_image;
    private String config_image;
    private String supply;
    private String color;
    private BrandBean brand;
    /**
     * Price and freight are strings, and no method here turns them into numbers, so arithmetic
     * needs a parse step in the caller.
     */
    private String price;
    private String freight;
    /**
     * The list setters store the caller's list reference as it is, so later changes to that list
     * show through these getters.
     */
    private List<String> tags;
    private List<String> service;
    /**
     * Serializing this object also serializes each HomeCarBean in this list, so every element must
     * itself be serializable or writing fails with NotSerializableException.
     */
    private List<HomeCarBean> relation;

    public BrandBean getBrand() {
        return brand;
    }

    public String getColor() {
        return color;
    }

    public String getConfig_image() {
        return config_image;
    }

    public String getFreight() {
        return freight;
    }

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getInfo_image() {
        return info_image;
    }

    public String getName() {
        return name;
    }

    public String getPayments() {
        return payments;
    }

    public int getPeriods() {
        return periods;
    }

    public String getPrice() {
        return price;
    }

    public List<HomeCarBean> getRelation() {
        return relation;
    }

    public int getSales() {
        return sales;
    }

    public List<String> getService() {
        return service;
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

    public void setBrand(BrandBean brand) {
        this.brand = brand;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfig_image(String config_image) {
        this.config_image = config_image;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setInfo_image(String info_image) {
        this.info_image = info_image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPayments(String payments) {
        this.payments = payments;
    }

    public void setPeriods(int periods) {
        this.periods = periods;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRelation(List<HomeCarBean> relation) {
        this.relation = relation;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public void setService(List<String> service) {
        this.service = service;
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

    /**
     * Implements Serializable because the outer class holds it in a field; a non-serializable
     * brand would make serializing the whole detail fail.
     */
    public static class BrandBean implements Serializable{

        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

}
