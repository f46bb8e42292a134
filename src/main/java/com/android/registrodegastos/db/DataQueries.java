/*
 * Declares the data operations the app calls: lists and integer totals of spendings and payments
 * for a month and year, optionally narrowed to one category, plus category lookup, a check for
 * items using a category, and erasing all items. DAO hands out a single shared implementation,
 * DBQueries when MigrationManager.MustMigrate() is true and RemoteFirebaseDB otherwise.
 */
package com.android.registrodegastos.db;

import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;

import java.util.List;

public interface DataQueries {
    List<Spending> getSpendingsActualMonth();
    List<Spending> getSpendingsForDate(String month, String year);
    List<Payment> getPaymentsForDate(String month, String year);
    List<Payment> getPaymentsActualMonth();

    int getSumSpendingsActualMonth();
    int getSumPaymentsActualMonth();

    int getSumSpendings(String month, String year);
    int getSumPayments(String month, String year);

    List<Spending> getSpendingsForDateAndCategory(String month, String year, Category category);
    int getSumSpendingCategory(String month, String year, Category category);
    int getSumPaymentCategory(String month, String year, Category category);

    List<Category> getCategories(Category.Type type);
    Category getCategory(Category category);
    boolean existItemWithCategory(Category category);
    void eraseDataBase();
}
