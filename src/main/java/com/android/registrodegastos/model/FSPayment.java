/*
 * Holds one payment as stored in Firestore: its description, integer price, category name, month
 * and year strings, owner id and the factured and paid flags. The full constructor takes month and
 * year from the month selected in DateUtils and userId from AuthHelper's current owner, so it
 * gives a usable payment only once someone is signed in and a month is chosen. The empty
 * constructor leaves every field at its default, to be filled through the setters. The property
 * names match the keys Payment.toMap writes, so a converted local payment and a newly built one
 * carry the same fields.
 */
package com.android.registrodegastos.model;

import com.android.registrodegastos.credentials.AuthHelper;
import com.android.registrodegastos.utils.DateUtils;

/**
 * A payment document of the "payments" collection, belonging to userId.
 */
public final class FSPayment {

    /**
     * Neither constructor sets it, so a new payment's id stays null until setId is called.
     */
    private String id;
    private String description;
    private int price;
    private String category;
    private String month;
    private String year;
    private String userId;
    private boolean factured;
    private boolean paid;

    /**
     * Leaves strings null, price 0 and both flags false.
     */
    public FSPayment() {
    }

    /**
     * A new payment of the signed-in user in the month selected in DateUtils.
     */
    public FSPayment(String description, int price, boolean factured, boolean paid, String category) {
        this.description = description;
        this.price = price;
        this.factured = factured;
        this.paid = paid;
        this.category = category;
        // The period is the one selected on screen, not today's date, so a payment created while
        // an earlier month is shown belongs to that month.
        this.month = DateUtils.getInstance().getSelectedMonth();
        this.year = DateUtils.getInstance().getSelectedYear();
        this.userId = AuthHelper.getInstance().getOwner();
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

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isFactured() {
        return factured;
    }

    public void setFactured(boolean factured) {
        this.factured = factured;
    }

    public boolean isPaid() {
        return paid;
    }

    public void setPaid(boolean paid) {
        this.paid = paid;
    }
}
