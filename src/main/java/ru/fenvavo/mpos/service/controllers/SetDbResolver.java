/*
 * Loads settings rows through the app's ContentResolver and maps each row into a model object. The
 * active firm is read first, and its id then scopes three more queries: receipt sets, slip sets
 * and active departments. The two set loaders key their results by the row's operation string,
 * while departments come back as a list in cursor order. Every loader returns an empty result
 * instead of failing when the resolver gives back a null cursor or no rows, so callers never
 * receive null from these methods.
 */
package ru.fenvavo.mpos.service.controllers;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenvavo.mpos.service.model.SetDbContract;
import ru.fenvavo.mpos.service.model.setdb.Department;
import ru.fenvavo.mpos.service.model.setdb.Firm;
import ru.fenvavo.mpos.service.model.setdb.ReceiptSet;
import ru.fenvavo.mpos.service.model.setdb.SlipSet;

public class SetDbResolver {

    /**
     * Used only to reach getContentResolver. Each load method asks for the resolver afresh on
     * every call.
     */
    private Context appContext;
    /**
     * Selection arguments are always bound as strings, so the active flag value 1 is passed as the
     * text "1", both for firms and for departments.
     */
    private static final String ACTIVE = "1";
    /**
     * Placeholder selections whose ? marks are filled in order from the argument arrays built in
     * each query. With FIRM_ID_DEPART_ACTIVE_SELECTION, the first argument is the firm id and the
     * second is the active flag.
     */
    private static final String FIRM_ACTIVE_SELECTION = "firmactive = ?";
    private static final String FIRM_ID_SELECTION = "firmid = ?";
    private static final String FIRM_ID_DEPART_ACTIVE_SELECTION =
            "firmid = ? AND departactive = ?";

    public SetDbResolver(Context context) {
        this.appContext = context;
    }

    /**
     * Returns the first row the resolver yields for firms whose firmactive equals "1". Any later
     * active rows are ignored, and no sort order is requested, so which row counts as first
     * depends on the provider's default ordering. If the cursor is null or empty, the result is a
     * freshly constructed Firm with no setters called, and the other loaders then query with that
     * object's id.
     */
    public Firm loadActiveFirmFromDb() {
        ContentResolver contentResolver = appContext.getContentResolver();

        Cursor firmCursor = contentResolver.query(
                SetDbContract.Firm.CONTENT_URI,
                SetDbContract.Firm.DEFAULT_PROJECTION,
                FIRM_ACTIVE_SELECTION,
                new String[] {ACTIVE},
                null);
        // Created before the cursor is checked, so that the empty and null cases still return a
        // non-null Firm.
        Firm firm = new Firm();
        if (firmCursor != null){
            // moveToFirst returns false on an empty cursor, which skips every setter but still
            // reaches close below.
            if (firmCursor.moveToFirst()){
                // Each value is located with getColumnIndex by literal column name rather than by
                // position, so the order of DEFAULT_PROJECTION does not matter here. Every name
                // read must still be part of that projection.
                firm.setFirmId(firmCursor.getLong(
                        firmCursor.getColumnIndex("firmid")));
                firm.setCountryId(firmCursor.getLong(
                        firmCursor.getColumnIndex("countryid")));
                firm.setFirmName(firmCursor.getString(
                        firmCursor.getColumnIndex("firmname")));
                firm.setFirmFiscalNumber(firmCursor.getString(
                        firmCursor.getColumnIndex("firmfiscalnumber")));
                firm.setFirmFiscalNumber2(firmCursor.getString(
                        firmCursor.getColumnIndex("firmfiscalnumber2")));
                firm.setFirmAddress(firmCursor.getString(
                        firmCursor.getColumnIndex("firmaddress")));
                firm.setFirmPhone(firmCursor.getString(
                        firmCursor.getColumnIndex("firmphone")));
                firm.setFirmPhone2(firmCursor.getString(
                        firmCursor.getColumnIndex("firmphone2")));
                firm.setFirmTaxType(firmCursor.getString(
                        firmCursor.getColumnIndex("firmtaxtype")));
                firm.setFirmReceiptHeader1(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptheader1")));
                firm.setFirmReceiptHeader2(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptheader2")));
                firm.setFirmReceiptHeader3(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptheader3")));
                firm.setFirmReceiptFooter1(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptfooter1")));
                firm.setFirmReceiptFooter2(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptfooter2")));
                firm.setFirmReceiptFooter3(firmCursor.getString(
                        firmCursor.getColumnIndex("firmreceiptfooter3")));
                firm.setFirmFisStoreIp(firmCursor.getString(
                        firmCursor.getColumnIndex("firmfisstoreip")));
                firm.setFirmFisStorePort(firmCursor.getLong(
                        firmCursor.getColumnIndex("firmfisstoreport")));
                firm.setFirmActive(firmCursor.getLong(
                        firmCursor.getColumnIndex("firmactive")));
            }
            // Closed only when non-null, and in both the empty and populated cases.
            firmCursor.close();
        }
        return firm;
    }

    /**
     * Collects the receipt set rows whose firmid equals the given firm's id, keyed by the
     * receiptoperation text. If two rows share an operation, the later row in cursor order
     * replaces the earlier one in the map. For example, two rows with operation "sale" leave only
     * the second. The firm's id is turned into the selection argument with String.valueOf.
     */
    public Map<String, ReceiptSet> loadReceiptSetsFromDb(Firm firm) {
        ContentResolver contentResolver = appContext.getContentResolver();
        Map<String, ReceiptSet> receiptSets = new HashMap<>();

        Cursor receiptSetCursor = contentResolver.query(
                SetDbContract.ReceiptSet.CONTENT_URI,
                SetDbContract.ReceiptSet.DEFAULT_PROJECTION,
                FIRM_ID_SELECTION,
                new String[]{String.valueOf(firm.getFirmId())},
                null);
        if (receiptSetCursor != null) {
            // The do/while reads the first row before advancing, so a cursor with one row yields
            // one entry, and an empty cursor yields an empty map.
            if (receiptSetCursor.moveToFirst()) {
                do {
                    // A new object is built for every row, so map entries never share state.
                    ReceiptSet receiptSet = new ReceiptSet();

                    receiptSet.setSetId(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptsetid")));
                    receiptSet.setFirmId(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("firmid")));

                    // Operation is the only text column read into the set. It is also the map key,
                    // so it must be read before the put at the end of the loop.
                    receiptSet.setOperation(receiptSetCursor.getString(
                            receiptSetCursor.getColumnIndex("receiptoperation")));
                    receiptSet.setzNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptznumber")));
                    receiptSet.setFiscalNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfiscalnumber")));
                    receiptSet.setOperatorName(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptoperatorname")));
                    receiptSet.setTime(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receipttime")));
                    receiptSet.setCurrencyName(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptcurrencyname")));
                    receiptSet.setNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptnumber")));
                    receiptSet.setFirmName(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfirmname")));
                    receiptSet.setFirmFiscalNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfirmfiscalnumber")));
                    receiptSet.setAmount(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptamount")));
                    receiptSet.setTaxAmount(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receipttaxamount")));
                    receiptSet.setHash(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receipthash")));
                    receiptSet.setAddress(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptaddress")));
                    receiptSet.setPhoneNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptphonenumber")));
                    receiptSet.setKkmNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptkkmnumber")));
                    receiptSet.setKkmRegNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptkkmregnumber")));
                    receiptSet.setSamNumber(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptsamnumber")));
                    receiptSet.setTaxType(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receipttaxtype")));
                    receiptSet.setWebServiceLink(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptwebservicelink")));
                    receiptSet.setHeader1(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptheader1")));
                    receiptSet.setHeader2(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptheader2")));
                    receiptSet.setHeader3(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptheader3")));
                    receiptSet.setFooter1(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfooter1")));
                    receiptSet.setFooter2(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfooter2")));
                    receiptSet.setFooter3(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptfooter3")));
                    receiptSet.setDetailDepartmentName(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetaildepartname")));
                    receiptSet.setDetailName(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetailname")));
                    receiptSet.setDetailQty(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetailqty")));
                    receiptSet.setDetailAmount(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetailamount")));
                    receiptSet.setDetailTaxAmount(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetailtaxamount")));
                    receiptSet.setDetailTaxPercent(receiptSetCursor.getLong(
                            receiptSetCursor.getColumnIndex("receiptdetailtaxpercent")));

                    // The key comes from the object just filled, so it equals the receiptoperation
                    // value of this row.
                    receiptSets.put(receiptSet.getOperation(), receiptSet);

                } while (receiptSetCursor.moveToNext());
            }
            // Closed once after the loop, whether or not any rows were read.
            receiptSetCursor.close();
        }
        return receiptSets;
    }

    /**
     * Reads slip set rows the same way receipt sets are read: filtered by the firm's id, one new
     * SlipSet per row, keyed by slipoperation. When an operation repeats, the last row in cursor
     * order wins, and a null or empty cursor yields an empty map.
     */
    public Map<String, SlipSet> loadSlipSetsFromDb(Firm firm) {
        ContentResolver contentResolver = appContext.getContentResolver();
        Map<String, SlipSet> slipSets = new HashMap<>();

        // Uses the same single firmid placeholder as the receipt set query, with the firm id as
        // its only argument.
        Cursor slipSetCursor = contentResolver.query(
                SetDbContract.SlipSet.CONTENT_URI,
                SetDbContract.SlipSet.DEFAULT_PROJECTION,
                FIRM_ID_SELECTION,
                new String[] {String.valueOf(firm.getFirmId())},
                null);
        if (slipSetCursor != null) {
            if (slipSetCursor.moveToFirst()) {
                do {
                    SlipSet slipSet = new SlipSet();
                    slipSet.setSetId(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipsetid")));
                    slipSet.setFirmId(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("firmid")));
                    // The operation text read here later becomes this row's map key.
                    slipSet.setOperation(slipSetCursor.getString(
                            slipSetCursor.getColumnIndex("slipoperation")));
                    slipSet.setOperatorName(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipoperatorname")));
                    slipSet.setTime(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("sliptime")));
                    slipSet.setCurrencyName(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipcurrencyname")));
                    slipSet.setNumber(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipnumber")));
                    slipSet.setFirmName(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipfirmname")));
                    slipSet.setFirmFiscalNumber(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipfirmfiscalnumber")));
                    slipSet.setAmount(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipamount")));
                    slipSet.setAddress(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipaddress")));
                    slipSet.setPhoneNumber(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipphonenumber")));
                    slipSet.setTermNumber(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("sliptermnumber")));
                    slipSet.setPaySysName(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slippaysysname")));
                    slipSet.setCardNumber(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipcardnumber")));
                    slipSet.setAid(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipaid")));
                    slipSet.setResult(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipresult")));
                    slipSet.setAnswer(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipanswer")));
                    slipSet.setHeader1(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipheader1")));
                    slipSet.setHeader2(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipheader2")));
                    slipSet.setHeader3(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipheader3")));
                    slipSet.setFooter1(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipfooter1")));
                    slipSet.setFooter2(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipfooter2")));
                    slipSet.setFooter3(slipSetCursor.getLong(
                            slipSetCursor.getColumnIndex("slipfooter3")));

                    // Repeated operations overwrite earlier entries here, so the map holds at most
                    // one SlipSet per distinct operation string.
                    slipSets.put(slipSet.getOperation(), slipSet);

                } while (slipSetCursor.moveToNext());
            }
            slipSetCursor.close();
        }
        return slipSets;
    }

    /**
     * Returns every department that belongs to the given firm and has departactive equal to "1".
     * Unlike the set loaders, the result is a list that keeps cursor order and allows more than
     * one department with the same name. A null or empty cursor gives an empty list.
     */
    public List<Department> loadDepartmentsFromDb(Firm firm) {
        ContentResolver contentResolver = appContext.getContentResolver();
        List<Department> departments = new ArrayList<>();

        // Two placeholders are filled in order: the firm id first, then ACTIVE, matching firmid =
        // ? AND departactive = ?.
        Cursor departCursor = contentResolver.query(
                SetDbContract.Department.CONTENT_URI,
                SetDbContract.Department.DEFAULT_PROJECTION,
                FIRM_ID_DEPART_ACTIVE_SELECTION,
                new String[] {String.valueOf(firm.getFirmId()), ACTIVE},
                null);
        if (departCursor != null){
            // Starts the do/while, which reads the first row before advancing, so each row the
            // cursor yields adds exactly one Department.
            if (departCursor.moveToFirst()){
                do {
                    Department department = new Department();
                    department.setDepartId(departCursor.getLong(
                            departCursor.getColumnIndex("departid")));
                    department.setFirmId(departCursor.getLong(
                            departCursor.getColumnIndex("firmid")));
                    department.setTaxRate(departCursor.getLong(
                            departCursor.getColumnIndex("taxrate")));
                    department.setDepartName(departCursor.getString(
                            departCursor.getColumnIndex("departname")));
                    department.setDepartActive(departCursor.getLong(
                            departCursor.getColumnIndex("departactive")));
                    // Appended in the order the cursor yields rows, with no de-duplication.
                    departments.add(department);
                } while (departCursor.moveToNext());
            }
            // Closed after the loop in both the empty and populated cases. The list is returned
            // even when the cursor was null.
            departCursor.close();
        }
        return departments;
    }
}
