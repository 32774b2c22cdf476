package ru.fenvavo.mpos.service.controllers;

import android.content.Context;

import java.util.List;

import org.greenrobot.greendao.database.Database;

import ru.fenvavo.mpos.service.model.operdb.DaoMaster;
import ru.fenvavo.mpos.service.model.operdb.DaoSession;

public class DaoReceiptDbHelper extends DaoMaster.OpenHelper {
    /**
     * The session opens the writable database while the instance is being built, before the
     * constructor body runs, so creating this helper always opens or creates the database file.
     */
    private DaoSession daoSession = new DaoMaster(getWritableDb()).newSession();

    public DaoReceiptDbHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * writing to database in a new thread
     * @param data - POJO's object to write to datbase
     */
    public synchronized <T> void writeToDatabase(T data){
        new Thread(() -> daoSession.insert(data)).start();
    }

    /**
     * writing to database in a new thread
     * @param data - list of POJO's objects to write to datbase
     */
    public synchronized <T> void writeToDatabase(List<T> data){
        new Thread(() -> {
            for (T item: data){
                daoSession.insert(item);
            }
        }).start();
    }

    /**
     * reading data from database
     * @param type - class name of POJO's objects to read
     * @return - list of POJO's of particular type
     */
    public synchronized <T> List<T> readFromDatabase(Class<T> type){
        // Runs on the calling thread and can miss rows whose background insert has not finished
        // yet.
        return daoSession.loadAll(type);
    }
}
