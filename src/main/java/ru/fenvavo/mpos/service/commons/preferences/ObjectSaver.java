/*
 * Stores one object in an app-private file using Java serialization and reads it back. Both
 * methods use the file name given to the constructor, so a read returns what the last successful
 * write stored. Failures are printed and swallowed. A failed write gives the caller no signal, and
 * a failed read returns null, as does a read when nothing has been written yet.
 */
package ru.fenvavo.mpos.service.commons.preferences;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectSaver {

    public static final String reversalDataConstName = "ru.fenvavo.mpos.service.transactions.data.LastReversalData";

    private String fileName;
    private Context context;

    public ObjectSaver(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }

    public void writeObjectToFile(Object objectForSave) {
        FileOutputStream fileOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            // MODE_PRIVATE without append replaces any earlier content, so the file holds only the
            // latest object.
            fileOutputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            objectOutputStream = new ObjectOutputStream(fileOutputStream);
            // The object and everything it references must be Serializable; otherwise writeObject
            // throws and the exception is only printed.
            objectOutputStream.writeObject(objectForSave);
            objectOutputStream.flush();
            // Syncing the descriptor after flushing pushes the bytes to storage before the method
            // returns, so the saved object survives a crash right after the call.
            fileOutputStream.getFD().sync();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileOutputStream != null)
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (objectOutputStream != null)
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public Object readObjectFromFile() {
        Object returnObject = null;
        FileInputStream fileInputStream = null;
        BufferedInputStream bufferedInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            fileInputStream = context.getApplicationContext().openFileInput(fileName);
            bufferedInputStream = new BufferedInputStream(fileInputStream);
            objectInputStream = new ObjectInputStream(bufferedInputStream);
            // Returns an untyped Object that the caller must cast. A class that is no longer
            // available gives a ClassNotFoundException and a null result.
            returnObject = objectInputStream.readObject();
        } catch (FileNotFoundException e) {
            // nothing has been saved yet
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            if (objectInputStream != null)
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (bufferedInputStream != null)
                try {
                    bufferedInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            if (fileInputStream != null)
                try {
                    fileInputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
        return returnObject;
    }
}
