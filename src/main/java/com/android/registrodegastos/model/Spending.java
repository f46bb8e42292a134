/*
 * Keeps a spending in the device's SugarRecord table and turns it, through toMap, into the fields
 * of a Firestore spending. Values come only from the full constructor. The category is a linked
 * Category record whose name is written to the map.
 */
package com.android.registrodegastos.model;

import com.android.registrodegastos.credentials.AuthHelper;
import com.orm.SugarRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Local spending (table Spending: description, price, month, year, spending_category).
 */
public class Spending extends SugarRecord implements Mappable {

    private String description;
    private int price;
    private String month;
    private String year;
    private Category spendingCategory;

    public Spending() {
    }

    public Spending(String description, int price, Category spendingCategory, String month, String year) {
        this.description = description;
        this.price = price;
        this.spendingCategory = spendingCategory;
        this.month = month;
        this.year = year;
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

    public Category getSpendingCategory() {
        return spendingCategory;
    }

    /**
     * The fields of a Firestore spending (FSSpending), owned by the signed-in user and not shared.
     */
    @Override
    public Map<String, Object> toMap() {
        // The owner is read once and used for both the owner key and the only participant, so the
        // map describes an unshared spending.
        String owner = AuthHelper.getInstance().getOwner();
        List<String> participants = new ArrayList<>();
        participants.add(owner);
        Map<String, Object> map = new HashMap<>();
        map.put("description", description);
        map.put("price", price);
        map.put("category", spendingCategory.getName());
        map.put("month", month);
        map.put("year", year);
        map.put("owner", owner);
        // With a single participant, FSSpending.getPrice divides the total by 1, so the full price
        // stays the owner's share; for example, 300 maps to a share of 300.
        map.put("participants", participants);
        return map;
    }
}
