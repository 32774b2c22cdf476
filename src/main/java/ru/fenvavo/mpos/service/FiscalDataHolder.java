/*
 * Caches, for the active firm, its Firm record, its departments and the receipt and slip template
 * sets loaded through SetDbResolver. It also forwards generic object writes and reads to a
 * DaoReceiptDbHelper opened on "oper.db". All of this sits in static fields that only the private
 * constructor fills, so init must run once before any static getter or database method. Until then
 * those calls hit null fields and throw NullPointerException. The data is loaded once, and no
 * method here reloads it.
 */
package ru.fenvavo.mpos.service;

import android.content.Context;

import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.Nullable;

import ru.fenvavo.mpos.service.controllers.DaoReceiptDbHelper;
import ru.fenvavo.mpos.service.controllers.SetDbResolver;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class FiscalDataHolder {

    private static final String TRANSACTION = "TRANSACTION";
    private static final String Z_REPORT = "Z REPORT";
    private static final String X_REPORT = "X REPORT";
    private static final String SLIP_REPORT = "SLIP REPORT";

    /**
     * Receipt sets keyed by name. The getters look up the exact strings TRANSACTION and Z REPORT,
     * so a set stored under any other spelling comes back as null.
     */
    private static Map<String, ReceiptSet> fiscalSets;
    private static Map<String, SlipSet> nonFiscalSets;
    private static List<Department> departments;
    private static Firm activeFirm;
    private static DaoReceiptDbHelper receiptDaoHelper;
    private static FiscalDataHolder instance;

    private SetDbResolver resolver;

    /**
     * Synchronized so that concurrent first calls build a single instance. Later calls ignore
     * their Context and return the instance that already exists.
     */
    public static synchronized FiscalDataHolder init(Context context) {
        if (instance == null) {
            instance = new FiscalDataHolder(context);
        }
        return instance;
    }

    private FiscalDataHolder(Context context) {
        this.resolver = new SetDbResolver(context);
        FiscalDataHolder.receiptDaoHelper = new DaoReceiptDbHelper(context, "oper.db");
        // Loaded first because the three queries after it are all scoped by this firm.
        activeFirm = resolver.loadActiveFirmFromDb();
        departments = resolver.loadDepartmentsFromDb(activeFirm);
        fiscalSets = resolver.loadReceiptSetsFromDb(activeFirm);
        nonFiscalSets = resolver.loadSlipSetsFromDb(activeFirm);
    }

    @Nullable
    public static ReceiptSet getFiscalTransactionSet() {
        return fiscalSets.get(TRANSACTION);
    }

    @Nullable
    public static ReceiptSet getZReportSet() {
        return fiscalSets.get(Z_REPORT);
    }

    @Nullable
    public static SlipSet getXReportSet() {
        return nonFiscalSets.get(X_REPORT);
    }

    @Nullable
    public static SlipSet getSlipReportSet() {
        return nonFiscalSets.get(SLIP_REPORT);
    }

    public static List<Department> getDepartments() {
        return departments;
    }

    public static Firm getActiveFirm() {
        return activeFirm;
    }

    public static <T> void writeToDatabase(T object) {
        receiptDaoHelper.writeToDatabase(object);
    }

    public static <T> void writeToDatabase(List<T> objects) {
        receiptDaoHelper.writeToDatabase(objects);
    }

    public static <T> List<T> readFromDatabase(Class<T> clazz) {
        return receiptDaoHelper.readFromDatabase(clazz);
    }
}
