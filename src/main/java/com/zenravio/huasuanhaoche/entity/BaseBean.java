/*
 * Holds an id, a name and a price range kept as two strings, with plain getters and setters that
 * neither check nor convert anything, so unset text reads as null and an unset id as 0.
 */
package com.zenravio.huasuanhaoche.entity;

public class BaseBean {

    private int id;
    private String name;
    /**
     * Both prices are kept as text, so any comparison must parse them first: as strings, "9" sorts
     * after "10".
     */
    private String startPrice;

    private String endPrice;

    public String getEndPrice() {
        return endPrice;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setEndPrice(String endPrice) {
        this.endPrice = endPrice;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }
}
