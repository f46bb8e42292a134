package com.android.registrodegastos.model;

import com.android.registrodegastos.credentials.AuthHelper;
import com.android.registrodegastos.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A spending document of the "spendings" collection. price is the total entered by the owner;
 * it is split evenly among the participants (the owner included).
 */
public final class FSSpending implements Serializable {

    private String id;
    private String description;
    private int price;
    private String category;
    private String month;
    private String year;
    private String owner;
    private List<String> participants = new ArrayList<>();

    public FSSpending() {
    }

    /**
     * A new spending of the signed-in user in the month selected in DateUtils, not shared yet.
     */
    public FSSpending(String description, int price, String category) {
        this.description = description;
        this.price = price;
        this.category = category;
        this.month = DateUtils.getInstance().getSelectedMonth();
        this.year = DateUtils.getInstance().getSelectedYear();
        this.owner = AuthHelper.getInstance().getOwner();
        this.participants.add(owner);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Each participant's share of the total. */
    public int getPrice() {
        return price / Math.max(1, participants.size());
    }

    public void setPrice(int price) {
        this.price = price;
    }

    /** The whole amount, as entered. */
    public int totalPrice() {
        return price;
    }

    public boolean isShared() {
        return participants.size() > 1;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public List<String> getParticipants() {
        return participants;
    }

    public void setParticipants(List<String> participants) {
        this.participants = participants;
    }
}
