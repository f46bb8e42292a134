/*
 * Answers the app's data queries from the on-device Sugar ORM database. List queries use Sugar's
 * Select builder with month, year, category and type conditions. Totals go through the private sum
 * helper, which runs raw SQL on the SQLite handle it reads out of SugarContext. The ActualMonth
 * methods only take the current month and year from DateUtils and hand them to their dated
 * versions.
 */
package com.android.registrodegastos.db;

import android.database.Cursor;

import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.utils.DateUtils;
import com.orm.SugarContext;
import com.orm.SugarDb;
import com.orm.query.Condition;
import com.orm.query.Select;

import java.lang.reflect.Field;
import java.util.List;

public class DBQueries implements DataQueries{

    /* Device queries */
    @Override
    public List<Spending> getSpendingsActualMonth() {
        return getSpendingsForDate(DateUtils.getActualMonth(),DateUtils.getActualYear());
    }
    @Override
    public List<Spending> getSpendingsForDate(String month, String year) {
        // Both conditions are joined with AND, so only items whose stored month and year both
        // equal the given strings are returned.
        return Select.from(Spending.class)
                .where(Condition.prop("month").eq(month),
                Condition.prop("year").eq(year))
                .list();
    }
    @Override
    public List<Payment> getPaymentsActualMonth() {
        return getPaymentsForDate(DateUtils.getActualMonth(),DateUtils.getActualYear());
    }
    @Override
    public List<Payment> getPaymentsForDate(String month, String year) {
        return Select.from(Payment.class)
                .where(Condition.prop("month").eq(month),
                        Condition.prop("year").eq(year))
                .list();
    }

    @Override
    public int getSumSpendingsActualMonth() {
        return getSumSpendings(DateUtils.getActualMonth(),DateUtils.getActualYear());
    }

    @Override
    public int getSumPaymentsActualMonth() {
        return getSumPayments(DateUtils.getActualMonth(),DateUtils.getActualYear());
    }

    @Override
    public int getSumSpendings(String month, String year) {
        // String.valueOf on a null month or year gives the text null, so the literal word is bound
        // rather than an SQL NULL.
        return sum("Select Sum(price) as s from Spending where month=? and year=?", String.valueOf(month),String.valueOf(year));
    }

    /**
     * Returns every stored spending regardless of date. It is static and not part of DataQueries,
     * so it can only be called on DBQueries directly, not through DAO's instance.
     */
    public static List<Spending> getSpendings(){
        return Select.from(Spending.class).list();
    }

    public static List<Payment> getPayments(){
        return Select.from(Payment.class).list();
    }

    /**
     * Same sum query path as getSumSpendings; -1 when the private field cannot be reached.
     */
    @Override
    public int getSumPayments(String month, String year) {
        // Only payments whose paid column holds '1' are added, so unpaid payments never count
        // toward the total, unlike getSumSpendings, which adds every matching spending.
        return sum("Select Sum(price) as s from Payment where paid='1' and month=? and year=?", String.valueOf(month),String.valueOf(year));
    }

    @Override
    public List<Spending> getSpendingsForDateAndCategory(String month, String year, Category category) {
        // The spending_category column is compared with the category's id, so category must be
        // non-null because getId is called on it.
        return Select.from(Spending.class)
                .where(Condition.prop("month").eq(month),
                        Condition.prop("year").eq(year),
                        Condition.prop("spending_category").eq(category.getId()))
                .list();
    }

    @Override
    public int getSumSpendingCategory(String month, String year, Category category) {
        return sum("Select Sum(price) as s from Spending where month=? and year=? and spending_category=?", String.valueOf(month),String.valueOf(year),String.valueOf(category.getId()));
    }

    @Override
    public int getSumPaymentCategory(String month, String year, Category category) {
        // Payments link to their category through a column named category, while spendings use
        // spending_category. paid='1' again limits the total to paid payments.
        return sum("Select Sum(price) as s from Payment where paid='1' and month=? and year=? and category=?", String.valueOf(month),String.valueOf(year),String.valueOf(category.getId()));
    }

    @Override
    public List<Category> getCategories(Category.Type type) {
        // Categories are filtered by the enum constant's name and sorted by name.
        return Select.from(Category.class)
                .where(Condition.prop("type").eq(type.name()))
                .orderBy("name")
                .list();
    }

    @Override
    public Category getCategory(Category category) {
        // A category is found by type and name rather than by id, so a Category holding just those
        // two values finds its stored counterpart. If several rows share them, first keeps only
        // one.
        return Select.from(Category.class)
                .where(Condition.prop("type").eq(category.getType().name()),
                        Condition.prop("name").eq(category.getName()))
                .first();
    }

    @Override
    public boolean existItemWithCategory(Category category) {
        List<Spending> spendings = Select.from(Spending.class)
                .where(Condition.prop("spending_category").eq(category)).list();

        List<Payment> payments = Select.from(Payment.class)
                .where(Condition.prop("category").eq(category)).list();

        // True when either table has at least one referencing row. Both lists are loaded in full
        // to decide this.
        return spendings.size()>0 || payments.size()>0;
    }

    @Override
    public void eraseDataBase() {
        // Only spendings and payments are deleted, and categories stay in the database.
        Spending.deleteAll(Spending.class);
        Payment.deleteAll(Payment.class);
    }

    /**
     * Runs an aggregate query whose one column is named s and returns its value. Sugar's builder
     * has no SUM, so the SQLite handle is pulled out of SugarContext's private field by reflection;
     * -1 if the field is missing or unreadable. An aggregate query yields one row even with no
     * matching items, so the value read covers an empty month too.
     */
    private static int sum(String sql, String... args) {
        try {
            Field f = SugarContext.getSugarContext().getClass().getDeclaredField("sugarDb");
            f.setAccessible(true);
            SugarDb db = (SugarDb) f.get(SugarContext.getSugarContext());
            // The args are bound in order to the ? placeholders, so their count and order must
            // match the SQL text.
            Cursor cursor = db.getDB().rawQuery(sql, args);
            try {
                // The finally block closes the cursor whether getInt returns or throws.
                return cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex("s")) : -1;
            } finally {
                cursor.close();
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            return -1;
        }
    }
}
