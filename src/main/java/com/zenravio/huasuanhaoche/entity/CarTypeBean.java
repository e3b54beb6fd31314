/*
 * Holds one brand as id, image and name with plain getters and setters. It declares no
 * serialVersionUID, so changing its fields changes the computed one and breaks reading copies
 * saved under the old shape.
 */
package com.zenravio.huasuanhaoche.entity;

import java.io.Serializable;

/**
 * A car brand; Serializable because CarTypeFragment gets its list in its arguments.
 */
public class CarTypeBean implements Serializable {

    private int id;
    private String image;
    private String name;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }
}
