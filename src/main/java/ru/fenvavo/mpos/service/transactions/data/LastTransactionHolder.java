/*
 * Process-wide singleton that remembers, per card reader, the last transaction and its reversal
 * state, and mirrors each change to the Paper key-value store. init must run before getInstance;
 * it reloads the reader recorded under the last-reader key and then that reader's data.
 * loadLastTransactionDataBase switches readers. After that, the setters write under keys built
 * from the current reader's type and serial, so the order of calls decides which reader's slot a
 * value lands in. All public methods are synchronized on the instance.
 */
package ru.fenvavo.mpos.service.transactions.data;

import io.paperdb.Paper;

import ru.fenvavo.mpos.service.data.dynamic.objects.SavedLastTransactionData;
import ru.fenvavo.mpos.service.data.dynamic.objects.Status;

import timber.log.Timber;

/**
 * Keeps, per card reader, the last card operation and the reversal data of it, so that a
 * payment that did not finish can be reversed later, also after a restart, on the same reader.
 * The reader the last operation ran on is remembered too. Everything is stored in the Paper
 * store (keys "LastTransaction:", "LastReversal:" + reader type + serial number, and
 * "LastTransactionReader"); a failed read or write is logged and leaves the memory copy.
 */
public class LastTransactionHolder {

    private static final String LAST_TRANSACTION_KEY = "LastTransaction:%s%s";
    private static final String LAST_REVERSAL_KEY = "LastReversal:%s%s";
    private static final String LAST_READER_KEY = "LastTransactionReader";

    private static LastTransactionHolder instance;

    private String typeReader;
    private String serialNumberReader;
    private SavedLastTransactionData lastTransaction;
    private LastReversalData lastReversalData;

    /**
     * Throws IllegalStateException until init has run; it never creates the holder itself.
     */
    public static synchronized LastTransactionHolder getInstance() {
        if (instance == null) {
            Timber.e("LastTransactionHolder has not been initialized!");
            throw new IllegalStateException("LastTransactionHolder has not been initialized!");
        }
        return instance;
    }

    public static synchronized void init() {
        instance = new LastTransactionHolder();
        instance.loadReader();
    }

    private LastTransactionHolder() {
    }

    /**
     * Makes the given reader the current one and loads what is stored for it.
     */
    public synchronized void loadLastTransactionDataBase(String typeReader, String serialNumberReader) {
        setInformationReader(typeReader, serialNumberReader);
        // Both keys are built after setInformationReader, so they use the new reader. A missing or
        // unreadable entry leaves the field null.
        lastTransaction = read(key(LAST_TRANSACTION_KEY));
        lastReversalData = read(key(LAST_REVERSAL_KEY));
    }

    /**
     * Remembers the reader the last operation runs on; (null, null) forgets it.
     */
    public synchronized void setInformationReader(String typeReader, String serialNumberReader) {
        this.typeReader = typeReader;
        this.serialNumberReader = serialNumberReader;
        // Only two nulls forget the reader; a single null still writes, for example {type, null}.
        if (typeReader == null && serialNumberReader == null) {
            delete(LAST_READER_KEY);
        } else {
            write(LAST_READER_KEY, new String[]{typeReader, serialNumberReader});
        }
    }

    public synchronized String getTypeReader() {
        return typeReader;
    }

    public synchronized String getSerialNumberReader() {
        return serialNumberReader;
    }

    public synchronized SavedLastTransactionData getLastTransaction() {
        return lastTransaction;
    }

    public synchronized void setLastTransaction(SavedLastTransactionData lastTransaction) {
        this.lastTransaction = lastTransaction;
        // Memory is updated first, then the store. A null value deletes the stored entry through
        // store, and a failed write is only logged, so memory and store can differ until the next
        // load.
        store(key(LAST_TRANSACTION_KEY), lastTransaction);
    }

    public synchronized LastReversalData getLastReversalData() {
        return lastReversalData;
    }

    public synchronized void setLastReversalData(LastReversalData lastReversalData) {
        this.lastReversalData = lastReversalData;
        store(key(LAST_REVERSAL_KEY), lastReversalData);
    }

    /**
     * The last operation when it is a saved unsuccessful one: registered for reversal and never
     * finished (still IN_PROCESS); null otherwise.
     */
    public synchronized SavedLastTransactionData getSavedFailTransaction() {
        // Boolean.TRUE.equals treats a null accept flag as false, so both conditions must hold:
        // the accept flag is true and the status is IN_PROCESS.
        if (lastTransaction != null
                && Boolean.TRUE.equals(lastTransaction.getAcceptReversal())
                && lastTransaction.getStatus() == Status.IN_PROCESS) {
            return lastTransaction;
        }
        return null;
    }

    public synchronized boolean isExistFailTransaction() {
        return getSavedFailTransaction() != null;
    }

    /**
     * Forgets the last operations of all readers and the last reader.
     */
    public synchronized void clear() {
        try {
            for (String storedKey : Paper.book().getAllKeys()) {
                // The "LastTransaction" prefix has no colon, so it also matches LAST_READER_KEY
                // and removes the remembered reader along with every reader's last transaction.
                if (storedKey.startsWith("LastTransaction") || storedKey.startsWith("LastReversal:")) {
                    Paper.book().delete(storedKey);
                }
            }
        } catch (Exception e) {
            Timber.e(e, "clear");
        }
        // Memory is reset even if the store loop failed part way, so the holder looks empty while
        // some stored entries may remain.
        typeReader = null;
        serialNumberReader = null;
        lastTransaction = null;
        lastReversalData = null;
    }

    private void loadReader() {
        String[] reader = read(LAST_READER_KEY);
        // Only a two-element array is accepted; anything else leaves the holder empty, with no
        // current reader.
        if (reader != null && reader.length == 2) {
            loadLastTransactionDataBase(reader[0], reader[1]);
        }
    }

    private String key(String pattern) {
        // No separator sits between type and serial: for type A and serial 1 the key is
        // "LastTransaction:A1". With no reader set, String.format renders both nulls as "null",
        // giving "LastTransaction:nullnull".
        return String.format(pattern, typeReader, serialNumberReader);
    }

    private void store(String key, Object value) {
        if (value == null) {
            delete(key);
        } else {
            write(key, value);
        }
    }

    /**
     * Any exception from Paper is logged and turned into null, so an unreadable entry reads like a
     * missing one.
     */
    private static <T> T read(String key) {
        try {
            return Paper.book().read(key);
        } catch (Exception e) {
            Timber.e(e, "read %s", key);
            return null;
        }
    }

    private static void write(String key, Object value) {
        try {
            Paper.book().write(key, value);
        } catch (Exception e) {
            Timber.e(e, "write %s", key);
        }
    }

    private static void delete(String key) {
        try {
            Paper.book().delete(key);
        } catch (Exception e) {
            Timber.e(e, "delete %s", key);
        }
    }
}
