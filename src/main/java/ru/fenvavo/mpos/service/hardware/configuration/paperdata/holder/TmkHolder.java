/*
 * Keeps one TmkDB record in memory and persists it in Paper storage under "TmkDB:" plus the reader
 * serial number. init() must run before getInstance(), which otherwise logs and throws
 * IllegalStateException. Typical use is loadTmkDB, then setInformationReader and setTmkData, then
 * saveTmkDB. setTmkData also records in a static flag whether the new key data equals the data it
 * replaced.
 */
package ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder;

import io.paperdb.Paper;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.configuration.data.TmkData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.TmkDB;

import timber.log.Timber;

public class TmkHolder {

    private static TmkHolder instance = null;

    private TmkDB tmkDB;

    /**
     * Static, so it survives init() replacing the instance; false until the first comparison.
     */
    private static boolean isEqualsTmkData = false;

    public static synchronized TmkHolder getInstance() {

        if (instance == null) {

            Timber.e("TmkHolder has not been initialized!");

            throw new IllegalStateException("TmkHolder has not been initialized!");

        }

        return instance;

    }

    public static synchronized void init() {

        instance = new TmkHolder();

    }

    private TmkHolder() {

        createNullLoadTmkDB();

    }

    private void createNullLoadTmkDB() {

        tmkDB = new TmkDB();

    }

    public void loadTmkDB(String typeReader, String serialNumberReader) {

        Timber.d("loadTmkDB inputData " + typeReader + ", " + serialNumberReader);

        // Cleared first so that a failed read ends in an empty record, not the previous reader's
        // data.
        tmkDB = null;

        try {

            // The key matches saveTmkDB: a record saved with serial "123" under "TmkDB:123" is
            // read back by loadTmkDB(type, "123").
            tmkDB = Paper.book().read("TmkDB:" + serialNumberReader);

        } catch (Exception e) {

            e.printStackTrace();

        }

        if (tmkDB == null) {

            createNullLoadTmkDB();

        }

    }

    public void saveTmkDB() {

        Timber.d("saveTmkDB");

        // A record needs a non-empty serial, set through setInformationReader, before it is
        // written; write errors are only printed.
        if (tmkDB != null && tmkDB.getSerialNumberReader() != null && tmkDB.getSerialNumberReader().length() > 0) {

            try {

                Paper.book().write("TmkDB:" + tmkDB.getSerialNumberReader(), tmkDB);

            } catch (Exception e) {

                e.printStackTrace();

            }

        }

    }

    public TmkData getTmkData() {

        Timber.d("getTmkData");

        if (tmkDB != null) {

            return tmkDB.getTmkData();

        }

        return null;

    }

    public void setTmkData(TmkData tmkData) {

        Timber.d("setTmkData");

        if (tmkDB != null && tmkData != null) {

            // Compared before the overwrite below; a null argument skips both steps and leaves the
            // flag unchanged.
            isEqualsTmkData(tmkData, tmkDB.getTmkData());

            synchronized (this) {

                tmkDB.setTmkData(tmkData);

            }

        }

    }

    public String getTypeReader() {

        if (tmkDB != null) {

            return tmkDB.getTypeReader();

        }

        return null;

    }

    public String getSerialNumberReader() {

        if (tmkDB != null) {

            return tmkDB.getSerialNumberReader();

        }

        return null;

    }

    public String getIdPublicKeyRealm() {

        if (tmkDB != null) {

            return tmkDB.getIdPublicKey();

        }

        return null;

    }

    public void setInformationReader(String typeReader, String serialNumberReader) {

        Timber.d("setInformationReader");

        if (tmkDB != null) {

            synchronized (this) {

                tmkDB.setTypeReader(typeReader);

                tmkDB.setSerialNumberReader(serialNumberReader);

                // Plain concatenation: type "A" and serial "42" give "A42".
                tmkDB.setIdPublicKey(typeReader + serialNumberReader);

            }

        }

    }

    /**
     * Очищает БД
     */
    public void clear() {

        try {

            List<String> keys = Paper.book().getAllKeys();

            for (int i = 0; i < keys.size(); i++) {

                // Removes every stored record whatever its serial; an exception stops the loop and
                // leaves later keys in place.
                if (keys.get(i).startsWith("TmkDB")) {

                    Paper.book().delete(keys.get(i));

                }
            }

        } catch (Exception e) {

            e.printStackTrace();

        }

    }

    /**
     * False whenever either side is null, even when both are; the result is also kept in the
     * static flag.
     */
    private boolean isEqualsTmkData(TmkData tmkData1, TmkData tmkData2) {

        if (tmkData1 != null && tmkData2 != null) {

            Timber.d("isEqualsTmkData true");

            return isEqualsTmkData = tmkData1.equals(tmkData2);

        }

        Timber.d("isEqualsTmkData false");

        return isEqualsTmkData = false;

    }

    public static boolean isEqualsTmkData() {

        Timber.d("isEqualsList " + isEqualsTmkData);

        return isEqualsTmkData;

    }

}
