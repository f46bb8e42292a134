/*
 * Keeps a payment in the device's SugarRecord table and turns it, through toMap, into the
 * key-value form of a Firestore payment. Values are set only by the full constructor and read
 * through getters. The category is a linked Category record, and only its name reaches the map.
 */
package com.android.registrodegastos.model;

import com.android.registrodegastos.credentials.AuthHelper;
import com.orm.SugarRecord;

import java.util.HashMap;
import java.util.Map;

/**
 * Local payment (table Payment: description, price, month, year, category, paid, factured).
 */
public class Payment extends SugarRecord implements Mappable {

    private String description;
    private int price;
    private String month;
    private String year;
    /**
     * A Category record rather than a name; toMap calls getName on it, so it must be non-null
     * before mapping.
     */
    private Category category;
    private boolean paid;
    private boolean factured;

    /**
     * Sugar ORM builds records through a no-argument constructor when it reads rows back.
     */
    public Payment() {
    }

    public Payment(String description, int price, Category category, String month, String year,
                   boolean factured, boolean paid) {
        this.description = description;
        this.price = price;
        this.category = category;
        this.month = month;
        this.year = year;
        this.factured = factured;
        this.paid = paid;
    }

    public String getDescription() {
        return description;
    }

    public int getPrice() {
        return price;
    }

    public String getMonth() {
        return month;
    }

    public String getYear() {
        return year;
    }

    public Category getCategory() {
        return category;
    }

    public boolean isPaid() {
        return paid;
    }

    public boolean isFactured() {
        return factured;
    }

    /**
     * The fields of a Firestore payment (FSPayment) of the signed-in user.
     */
    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("description", description);
        map.put("price", price);
        // Only the category's name is written, which Category stores in upper case.
        map.put("category", category.getName());
        map.put("month", month);
        map.put("year", year);
        // userId is read at call time, not stored, so the same record maps to whoever is signed in
        // when toMap runs.
        map.put("userId", AuthHelper.getInstance().getOwner());
        map.put("factured", factured);
        map.put("paid", paid);
        return map;
    }
}
