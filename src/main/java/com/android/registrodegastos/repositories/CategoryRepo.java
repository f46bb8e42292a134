/*
 * Manages the stored categories. It seeds the default names from the two enums, resets to them,
 * and adds, renames or deletes categories. Adding and renaming go ahead only when no category of
 * the same type already has that name. Names are stored uppercase, and a category still used by an
 * item is not deleted.
 */
package com.android.registrodegastos.repositories;

import com.android.registrodegastos.db.DAO;
import com.android.registrodegastos.model.Category;

import java.util.List;

public class CategoryRepo {

    private static CategoryRepo instance;

    public static synchronized CategoryRepo getInstance() {
        if (instance == null) {
            instance = new CategoryRepo();
        }
        return instance;
    }

    //To init the DB with the default categories
    public void initDBCategories() {
        for (SpendingCategory category : SpendingCategory.values()) {
            // getByName does not uppercase its input, which works here because enum names are
            // already uppercase.
            Category searchedSpending = getByName(category.name(), Category.Type.SPENDING);
            if (searchedSpending == null) {
                Category recordCategory = new Category(category.name(), Category.Type.SPENDING);
                recordCategory.save();
            }
        }

        for (PaymentCategory category : PaymentCategory.values()) {
            Category searchedPayment = getByName(category.name(), Category.Type.PAYMENT);
            if (searchedPayment == null) {
                Category recordCategory = new Category(category.name(), Category.Type.PAYMENT);
                recordCategory.save();
            }
        }
    }

    public void restoreDefaultCategories() {
        List<Category> all = Category.listAll(Category.class);
        // Only unused categories are deleted, so a custom category still referenced by an item
        // survives the reset alongside the re-added defaults.
        for (Category c : all) {
            if (!DAO.getInstance().existItemWithCategory(c)) {
                c.delete();
            }
        }

        initDBCategories();
    }

    public List<Category> getSpendings() {
        return DAO.getInstance().getCategories(Category.Type.SPENDING);
    }

    public List<Category> getPayments() {
        return DAO.getInstance().getCategories(Category.Type.PAYMENT);
    }

    public boolean addCategory(Category category) {
        // The passed object is uppercased even when the method then returns false.
        category.setName(category.getName().toUpperCase());
        if (getByName(category.getName(), category.getType()) == null) {
            category.save();
            return true;
        }
        return false;
    }

    public boolean editCategory(Category category, String newName) {
        if (getByName(newName.toUpperCase(), category.getType()) == null) {
            // The name is changed on the object only after the check passes, so a false result
            // leaves the category untouched.
            category.setName(newName.toUpperCase());
            category.save();
            return true;
        }
        return false;
    }

    public boolean deleteCategory(Category category) {
        if (!DAO.getInstance().existItemWithCategory(category)) {
            return category.delete();
        }
        return false;
    }

    public Category getByName(String name, Category.Type type) {
        Category category = new Category(name, type);
        return DAO.getInstance().getCategory(category);
    }
}
