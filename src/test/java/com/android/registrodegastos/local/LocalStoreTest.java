/*
 * Tests of the local Sugar store through DAO, DBQueries and the CategoryRepo singleton. The setup
 * saves a category and a spending, resets DAO and seeds the default categories, so DAO.getInstance
 * yields DBQueries. The tests cover storing, reading and erasing items. They also cover monthly
 * sums, which count only paid payments, and the repo's refusal of duplicate names and of deleting
 * categories in use.
 */
package com.android.registrodegastos.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.android.registrodegastos.TestSupport;
import com.android.registrodegastos.db.DAO;
import com.android.registrodegastos.db.DBQueries;
import com.android.registrodegastos.db.DataQueries;
import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;
import com.android.registrodegastos.repositories.CategoryRepo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** J14: the local Sugar store, DBQueries and CategoryRepo. */
@RunWith(RobolectricTestRunner.class)
public class LocalStoreTest {

    private final CategoryRepo repo = CategoryRepo.getInstance();
    private Category food;

    /** Data left by an older version: with it DAO hands out the local store. */
    @Before
    public void oldLocalData() {
        food = new Category("ALMACEN", Category.Type.SPENDING);
        food.save();
        new Spending("pan", 100, food, "03", "2025").save();
        TestSupport.resetDao();
        repo.initDBCategories();
    }

    @Test
    public void keepsItemsAndCategoriesLocally() {
        DataQueries dao = DAO.getInstance();
        assertTrue(dao instanceof DBQueries);
        // There are 13 spending categories after seeding; the assertions below count against this
        // number.
        assertEquals(13, repo.getSpendings().size());
        // Payment category names come back upper-case and in this order.
        assertEquals(List.of("OTROS", "SALARIO", "TRABAJOS", "VENTAS"), names(repo.getPayments()));

        // The name is given lower-case and found upper-case, so addCategory stores it upper-cased.
        assertTrue(repo.addCategory(new Category("viajes", Category.Type.SPENDING)));
        Category trips = repo.getByName("VIAJES", Category.Type.SPENDING);
        new Spending("tren", 40, trips, "03", "2025").save();
        new Payment("sueldo", 900, repo.getByName("SALARIO", Category.Type.PAYMENT), "03", "2025", true, true).save();
        // Two spendings fall in 03/2025: the setup's "pan" and "tren".
        assertEquals(2, dao.getSpendingsForDate("03", "2025").size());
        assertEquals("tren", dao.getSpendingsForDateAndCategory("03", "2025", trips).get(0).getDescription());
        assertEquals("SALARIO", dao.getPaymentsForDate("03", "2025").get(0).getCategory().getName());

        dao.eraseDataBase();
        assertEquals(0, dao.getSpendingsForDate("03", "2025").size());
        assertEquals(0, dao.getPaymentsForDate("03", "2025").size());
        // Erasing removes items but keeps the categories: 13 + VIAJES = 14.
        assertEquals(14, repo.getSpendings().size());
        repo.restoreDefaultCategories();
        assertNull(repo.getByName("VIAJES", Category.Type.SPENDING));
        // Restoring defaults drops the custom VIAJES and returns to 13.
        assertEquals(13, repo.getSpendings().size());
    }

    @Test
    public void sumsCountEachMonthAndOnlyPaidPayments() {
        Category salary = repo.getByName("SALARIO", Category.Type.PAYMENT);
        Category sales = repo.getByName("VENTAS", Category.Type.PAYMENT);
        new Spending("leche", 25, food, "03", "2025").save();
        new Spending("pan", 60, food, "04", "2025").save();
        new Spending("pan", 7, food, "03", "2024").save();
        new Payment("sueldo", 900, salary, "03", "2025", true, true).save();
        new Payment("venta", 300, sales, "03", "2025", false, true).save();
        new Payment("sin cobrar", 450, salary, "03", "2025", true, false).save();
        DataQueries dao = DAO.getInstance();

        // 100 from the setup + 25 = 125; the 7 from 2024 has the same month but another year.
        assertEquals(125, dao.getSumSpendings("03", "2025"));
        assertEquals(60, dao.getSumSpendings("04", "2025"));
        assertEquals(0, dao.getSumSpendings("05", "2025"));
        // 900 + 300 = 1200. The first flag is off for "venta", yet it counts; "sin cobrar" is
        // unpaid and is left out.
        assertEquals(1200, dao.getSumPayments("03", "2025"));
        // Only paid SALARIO payments: 900, without the unpaid 450.
        assertEquals(900, dao.getSumPaymentCategory("03", "2025", salary));
        assertEquals(125, dao.getSumSpendingCategory("03", "2025", food));
    }

    @Test
    public void duplicateNamesAndCategoriesInUseAreRefused() {
        Category clothes = repo.getByName("VESTIMENTA", Category.Type.SPENDING);
        // Names clash case-insensitively within a type ("almacen" against ALMACEN), but the same
        // name is allowed under the other type.
        assertFalse(repo.addCategory(new Category("almacen", Category.Type.SPENDING)));
        assertTrue(repo.addCategory(new Category("almacen", Category.Type.PAYMENT)));
        // A refused rename leaves the category's name untouched.
        assertFalse(repo.editCategory(clothes, "Ocio"));
        assertEquals("VESTIMENTA", clothes.getName());
        assertTrue(repo.editCategory(clothes, "ropa"));
        assertNotNull(repo.getByName("ROPA", Category.Type.SPENDING));

        // ALMACEN holds the setup's spending, so deleting it is refused; the unused ROPA can be
        // deleted.
        assertFalse(repo.deleteCategory(food));
        assertNotNull(repo.getByName("ALMACEN", Category.Type.SPENDING));
        assertTrue(repo.deleteCategory(repo.getByName("ROPA", Category.Type.SPENDING)));
        assertNull(repo.getByName("ROPA", Category.Type.SPENDING));
    }

    private static List<String> names(List<Category> categories) {
        List<String> names = new ArrayList<>();
        for (Category c : categories) names.add(c.getName());
        return names;
    }
}
