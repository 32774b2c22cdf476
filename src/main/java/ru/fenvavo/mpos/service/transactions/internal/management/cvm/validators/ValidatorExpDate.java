/*
 * Decides whether a card's MM/yy expiry has passed relative to server time. The card counts as
 * valid through the end of its expiry month.
 */
package ru.fenvavo.mpos.service.transactions.internal.management.cvm.validators;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ValidatorExpDate{
    private Date serverTime;
    private String expDate;
    private Boolean expDateValid;
    private final String expDateFormat = "MM/yy";

    public ValidatorExpDate(String expDate, Boolean expDateValid, Date serverTime){
        this.expDate = expDate;
        this.expDateValid = expDateValid;
        this.serverTime = serverTime;
    }

    public Boolean isExpDateValid(){
        boolean isExpDateValid = true;
        // Only an explicit false flag with a non-empty expiry triggers the check. A missing server
        // time is replaced by the device clock and kept in the field.
        if(expDateValid != null && !expDateValid && expDate != null && !expDate.equals("")){
            serverTime = (serverTime == null) ? new Date():serverTime;
            Date expDateDate = getOneMonthShiftedExpDate(expDate);
            // An unparseable expiry gives null and counts as valid. For example, "05/25" becomes 1
            // June 2025 00:00, and the card fails from that moment on.
            isExpDateValid = !(expDateDate != null && (expDateDate.compareTo(serverTime)<0));
        }
        return isExpDateValid;
    }

    private Date getOneMonthShiftedExpDate(String expDate){
        Date date = null;
        try {
            SimpleDateFormat expDateSimpleDateFormat = new SimpleDateFormat(expDateFormat);
            Calendar cc = Calendar.getInstance();
            // Day 0 rolls back to 31 December 1999, so two-digit years map into roughly 2000
            // through 2099.
            cc.set(2000,0,0);
            expDateSimpleDateFormat.set2DigitYearStart(cc.getTime());
            date = expDateSimpleDateFormat.parse(expDate);
            Calendar c = Calendar.getInstance();
            c.setTime(date);
            c.add(Calendar.MONTH, 1);
            date = c.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
}
