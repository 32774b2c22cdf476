/*
 * Keeps one parsed date taken from a text in the day.month.year hours:minutes:seconds pattern.
 * init must run before getInstance, which otherwise throws IllegalStateException.
 */
package ru.fenvavo.mpos.service.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ServerTimeHolder {

    private static ServerTimeHolder instance;

    private static final String TRANSACTION_DATE_PATTERN = "dd.MM.yyyy HH:mm:ss";

    /**
     * Static, so the value is shared across instances and cleared whenever init builds a new
     * instance.
     */
    private static Date date;

    public static synchronized ServerTimeHolder getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Token holder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new ServerTimeHolder();
    }

    private ServerTimeHolder() {
        date = null;
    }

    /**
     * A null argument stores null. Text the pattern cannot parse prints the stack trace and also
     * stores null, so the earlier date is not kept.
     */
    public void setDate(String date){
        synchronized (this) {
            Date dateResult = null;
            try {
                if (date != null) {
                    dateResult = new SimpleDateFormat(TRANSACTION_DATE_PATTERN).parse(date);
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            this.date = dateResult;
        }
    }

    public synchronized Date getDate() {
        return date;
    }
}
