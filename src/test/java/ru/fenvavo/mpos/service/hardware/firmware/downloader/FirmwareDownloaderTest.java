/*
 * FirmwareDownloader is given a context and a file name. load sets the address, start hands the
 * request to the DownloadManager and listens for completion, and stop ends the listening.
 * Robolectric's ShadowDownloadManager records the requests. The test fakes completion by setting a
 * request's status, broadcasting ACTION_DOWNLOAD_COMPLETE with that id, and idling the main looper
 * so the receiver runs. Handler calls are recorded as strings in the order they happen.
 */
package ru.fenvavo.mpos.service.hardware.firmware.downloader;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.firmware.CardReaderFirmwareInternalHandler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Firmware update, download step: FirmwareDownloader hands the file to the DownloadManager and
 * reports when that download (and no other) has finished.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareDownloaderTest {

    /**
     * Handler calls as text; the test removes entries as it checks them.
     */
    private final List<String> events = new ArrayList<>();
    private final CardReaderFirmwareInternalHandler handler = new CardReaderFirmwareInternalHandler() {
        @Override
        public void downloadOnSuccess() {
            events.add("downloaded");
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onError(AllReaderErrorConv conv) {
            events.add("error " + conv);
        }

        @Override
        public void onSuccessException(AllReaderErrorConv conv) {
            events.add("exception");
        }
    };

    /** Id of the last download handed to the DownloadManager. */
    private static long lastId(ShadowDownloadManager shadow) {
        // Scans ids 0 to 15 and keeps the highest one that has a request, or -1 when there is
        // none; that range is enough for the two downloads here.
        long id = -1;
        for (long i = 0; i < 16; i++) {
            if (shadow.getRequest(i) != null) {
                id = i;
            }
        }
        return id;
    }

    private void finish(Context context, long id, int status) {
        ShadowDownloadManager shadow = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));
        // The status is set before the broadcast because the downloader reads it when the
        // broadcast arrives.
        shadowOf(shadow.getRequest(id)).setStatus(status);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Broadcast delivery runs on the main looper, so the looper has to be idled before events
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reportsTheEndOfItsOwnDownload() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowDownloadManager shadow = shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE));

        FirmwareDownloader downloader = new FirmwareDownloader(context, "FirmwareUpdateFile_1");
        downloader.load("http://127.0.0.1:8080/firmware/a90.bin");
        downloader.start(handler);
        // start enqueues exactly one request.
        assertEquals(1, shadow.getRequestCount());
        long id = lastId(shadow);
        // The title is the file name plus ".fwrd".
        assertEquals("FirmwareUpdateFile_1.fwrd", shadowOf(shadow.getRequest(id)).getTitle().toString());

        // Another download finishing is not ours.
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 99));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ArrayList<String>(), events);

        finish(context, id, DownloadManager.STATUS_SUCCESSFUL);
        // A successful download ends in onSuccess, not in downloadOnSuccess.
        assertEquals("success", events.remove(0));
        // The first downloader is stopped before a second one is started with the same handler.
        downloader.stop();

        // A failed download is an error without a reader error.
        FirmwareDownloader second = new FirmwareDownloader(context, "FirmwareUpdateFile_2");
        second.load("http://127.0.0.1:8080/firmware/a90.bin");
        second.start(handler);
        // The second request has the highest id, so lastId finds it.
        finish(context, lastId(shadow), DownloadManager.STATUS_FAILED);
        // A failed download calls onError with a null reader error, which is recorded as "error
        // null".
        assertEquals("error null", events.remove(0));
    }
}
