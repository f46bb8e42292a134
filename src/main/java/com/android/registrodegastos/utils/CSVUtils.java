package com.android.registrodegastos.utils;

import android.os.Environment;
import android.text.TextUtils;

import com.android.registrodegastos.db.DBQueries;
import com.android.registrodegastos.model.Category;
import com.android.registrodegastos.model.Payment;
import com.android.registrodegastos.model.Spending;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CSV files of the local store, one item per line, fields separated by ';', no header:
 * spendings "description;price;category;month;year",
 * payments "description;price;category;month;year;factured;paid".
 * Month is "01".."12", year four digits, factured and paid "true" or "false".
 */
public class CSVUtils {

    private static final String SEPARATOR = ";";
    private static final String SPENDINGS_FILE = "gastos.csv";
    private static final String PAYMENTS_FILE = "cobros.csv";

    /**
     * Parses every non-blank line into a new spending (isSpending) or payment, unsaved. A line
     * that does not parse is added to errorLines as "Línea n: content" instead. Categories the
     * local store lacks are saved once, and only when no line failed.
     */
    public static void readFile(InputStream inputStream, List<Spending> spendings, List<Payment> payments,
                                List<String> errorLines, boolean isSpending) throws IOException {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8))) {
            String line;
            int number = 0;
            Map<String, Category> newCategories = new HashMap<>();
            while ((line = reader.readLine()) != null) {
                number++;
                if (line.trim().isEmpty()) continue;
                boolean parsed = isSpending ? readSpending(line, spendings, newCategories)
                        : readPayment(line, payments, newCategories);
                if (!parsed) errorLines.add("Línea " + number + ": " + line);
            }
            if (errorLines.isEmpty()) for (Category category : newCategories.values()) category.save();
        }
    }

    private static boolean readSpending(String line, List<Spending> spendings, Map<String, Category> newCategories) {
        String[] fields = line.split(SEPARATOR, -1);
        if (fields.length != 5) return false;
        Integer price = parsePrice(fields[1]);
        String month = fields[3].trim();
        String year = fields[4].trim();
        if (price == null || !isDate(month, year)) return false;
        spendings.add(new Spending(fields[0], price, findCategory(fields[2], Category.Type.SPENDING, newCategories), month, year));
        return true;
    }

    private static boolean readPayment(String line, List<Payment> payments, Map<String, Category> newCategories) {
        String[] fields = line.split(SEPARATOR, -1);
        if (fields.length != 7) return false;
        Integer price = parsePrice(fields[1]);
        String month = fields[3].trim();
        String year = fields[4].trim();
        String factured = fields[5].trim();
        String paid = fields[6].trim();
        if (price == null || !isDate(month, year)
                || !isBoolean(factured) || !isBoolean(paid)) return false;
        payments.add(new Payment(fields[0], price, findCategory(fields[2], Category.Type.PAYMENT, newCategories), month, year,
                Boolean.parseBoolean(factured), Boolean.parseBoolean(paid)));
        return true;
    }

    /**
     * The local category of that name and type; a name the local store lacks gives one new category,
     * kept in newCategories until the whole file has parsed. It asks the local store directly, since
     * the imported items are saved there whatever DAO currently is.
     */
    private static Category findCategory(String name, Category.Type type, Map<String, Category> newCategories) {
        Category category = new Category(name.trim().toUpperCase(), type);
        Category saved = new DBQueries().getCategory(category);
        if (saved != null) return saved;
        Category pending = newCategories.putIfAbsent(category.getName(), category);
        return pending != null ? pending : category;
    }

    private static Integer parsePrice(String price) {
        try {
            return Integer.valueOf(price.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean isDate(String month, String year) {
        return month.matches("0[1-9]|1[0-2]") && year.matches("\\d{4}");
    }

    private static boolean isBoolean(String value) {
        return value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false");
    }

    /**
     * Writes every local spending (isSpending) or payment to gastos.csv or cobros.csv in the
     * public Downloads folder. Returns the file's path, or null when it could not be written.
     */
    public static String writeFile(boolean isSpending) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        File file = new File(dir, isSpending ? SPENDINGS_FILE : PAYMENTS_FILE);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            if (isSpending) {
                for (Spending s : DBQueries.getSpendings()) {
                    writer.write(TextUtils.join(SEPARATOR, new String[]{s.getDescription(), String.valueOf(s.getPrice()),
                            s.getSpendingCategory().getName(), s.getMonth(), s.getYear()}) + "\n");
                }
            } else {
                for (Payment p : DBQueries.getPayments()) {
                    writer.write(TextUtils.join(SEPARATOR, new String[]{p.getDescription(), String.valueOf(p.getPrice()),
                            p.getCategory().getName(), p.getMonth(), p.getYear(),
                            String.valueOf(p.isFactured()), String.valueOf(p.isPaid())}) + "\n");
                }
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
