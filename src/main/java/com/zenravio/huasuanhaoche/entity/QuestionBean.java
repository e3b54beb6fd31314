/*
 * Holds one question entry: an int id that reads 0 when unset, plus icon and title text. Each has
 * a getter and setter that pass the value through unchanged.
 */
package com.zenravio.huasuanhaoche.entity;

public class QuestionBean {

    private int id;
    private String icon;
    private String title;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
