/*
 * Downloads the firmware file with Android's DownloadManager into the public Downloads folder,
 * naming it from the name space plus .fwrd. A receiver registered for download completion gets the
 * manager, the handler and the id of the queued download; stop unregisters it.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

public class FirmwareDownloader implements DownloaderController {
    private Context context;
    private String nameSpaceFirmware;
    /**
     * Stays null until load is called. While it is null, start does nothing and no handler method
     * is ever called.
     */
    private String url = null;
    private DownLoadBroadcastReceiver downLoadBroadcastReceiver;

    public FirmwareDownloader(Context context, String nameSpaceFirmware) {
        this.context = context;
        this.nameSpaceFirmware = nameSpaceFirmware;
    }

    @Override
    public void load(String url) {
        this.url = url;
    }

    @Override
    public void start(CardReaderFirmwareInternalHandler handler) {
        if (url != null)
            load(context, url, nameSpaceFirmware, handler);
    }

    @Override
    public void stop() {
        if (downLoadBroadcastReceiver != null) {
            // The field is cleared after unregistering, so a second stop call does not unregister
            // the same receiver again, which Android rejects with IllegalArgumentException.
            context.unregisterReceiver(downLoadBroadcastReceiver);
            downLoadBroadcastReceiver = null;
        }
    }

    private void load(Context context, String url, String nameSpace, CardReaderFirmwareInternalHandler handler) {
        // A name space of FirmwareUpdateFile_X gives the file FirmwareUpdateFile_X.fwrd, which is
        // also the notification title and description.
        String fileName = nameSpace + ".fwrd";
        // Below Gingerbread nothing is downloaded and the handler is never called.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            DownloadManager.Request request;
            try {
                request = new DownloadManager.Request(Uri.parse(url));
            } catch (Exception e) { // неправильный урл
                // A URL the request rejects, such as one without an http or https scheme, is
                // reported as an error with no reader details.
                handler.onError(null);
                return;
            }

            request.setDescription(fileName);
            request.setTitle(fileName);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            }

            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);

            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            downLoadBroadcastReceiver = new DownLoadBroadcastReceiver(manager, handler);
            // The receiver is registered before enqueue, so a completion broadcast cannot arrive
            // while no receiver is listening. It then gets the id that enqueue returns.
            context.registerReceiver(downLoadBroadcastReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

            downLoadBroadcastReceiver.setEnqueue(manager.enqueue(request));
        }
    }
}
