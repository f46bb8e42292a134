package com.android.registrodegastos.model;

import com.orm.SugarRecord;

/**
 * Local category of spendings or payments. Names are stored upper case (see CategoryRepo).
 */
public class Category extends SugarRecord {

    public enum Type { SPENDING, PAYMENT }

    private String name;
    private Type type;

    public Category() {
    }

    public Category(String name, Type type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Type getType() {
        return type;
    }
}
