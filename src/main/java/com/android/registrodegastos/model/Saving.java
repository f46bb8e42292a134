/*
 * Plain holder of a description and an integer price, written and read only through its accessors,
 * with no storage of its own.
 */
package com.android.registrodegastos.model;

public class Saving {

    private String description;
    private int price;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
