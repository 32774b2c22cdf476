/*
 * Filters the system's download-complete broadcast down to the one download id set through
 * setEnqueue. It then queries DownloadManager for that download's status. Only STATUS_SUCCESSFUL
 * leads to onSuccess; every other outcome leads to onError(null).
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

/**
 * Waits for the DownloadManager to finish the firmware download it was given through setEnqueue,
 * then reports success or an error (null: no reader error) to the handler.
 */
public class DownLoadBroadcastReceiver extends BroadcastReceiver {

    private final DownloadManager manager;
    private final CardReaderFirmwareInternalHandler handler;
    /**
     * -1 means no download has been set yet. It is also the fallback id read from an intent
     * without EXTRA_DOWNLOAD_ID, so in that case the two still match and the query below finds no
     * row, which leads to onError.
     */
    private long enqueue = -1;

    public DownLoadBroadcastReceiver(DownloadManager manager, CardReaderFirmwareInternalHandler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    public void setEnqueue(long enqueue) {
        this.enqueue = enqueue;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Other downloads of the device finish through the same broadcast.
        if (downloadId != enqueue) {
            return;
        }
        // Starts as failed, so a null cursor or an empty result is reported as an error.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(enqueue));
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // Reads the status from the first row only; a query filtered by one id returns
                    // at most that download.
                    status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                }
            } finally {
                // Closes the cursor in finally, so it is released even if reading the status
                // throws.
                cursor.close();
            }
        }
        // Paused, pending or running states are treated like a failure here, because only
        // STATUS_SUCCESSFUL counts.
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            handler.onSuccess();
        } else {
            handler.onError(null);
        }
    }
}
