/*
 * Follows ManagerStateReader through a whole reader life and records each ConnectionReader
 * callback as a string in events, so the exact order can be compared. activateReader creates the
 * reader and reports the device list. selectReaderFromList connects it, and onConnected then
 * stores the reader. A second activateReader while connected yields a new reader object.
 * stopReader ends with a disconnect and clears the reader. An unknown type returns null and fires
 * the error callback.
 */
package ru.fenvavo.connectionreaders.activate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.connectionreaders.activate.handler.ConnectionReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * How the program joins the readers: ManagerStateReader has SelectCardReaderManager create the
 * reader, connects it, and restarts the connection when a reader is activated again.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerStateReaderTest extends ReaderTestSupport {

    private final List<String> events = new ArrayList<>();
    private final List<CardReader> connected = new ArrayList<>();

    /**
     * onDisconnected and onConnectedError log the reader they receive, so the checks below show
     * that it is null in both cases.
     */
    private final ConnectionReader listener = new ConnectionReader() {
        @Override public void onConnected(CardReader cardReader) { connected.add(cardReader); events.add("connected"); }
        @Override public void onDisconnected(CardReader cardReader) { events.add("disconnected:" + cardReader); }
        @Override public void onConnectedError(CardReader cardReader) { events.add("error:" + cardReader); }
        @Override public void onDeviceList(List<String> deviceList) { events.add("devices:" + deviceList); }
    };

    @Test
    public void activatesSelectsRestartsAndStopsTheReader() {
        DictionaryHolder.init();
        TerminalConfig config = new TerminalConfig.Builder(DictionaryHolder.getInstance().getDictionary()).build();
        ManagerStateReader manager = new ManagerStateReader(app(), listener);

        CardReader first = manager.activateReader(ReaderType.ICMP_UPOS, config);
        // Activation alone gives only the device list; the connected event waits until a device is
        // selected.
        assertEquals("[devices:[ICMP]]", events.toString());
        manager.selectReaderFromList("ICMP");
        assertTrue(manager.getConnectedDevice());
        assertEquals(first, connected.get(0));

        // activating again while connected drops the reader and builds and connects a new one
        manager.activateReader(ReaderType.ICMP_UPOS, config);
        // No disconnected event is logged for the dropped reader; the next entry after connected
        // is the new device list.
        assertEquals("[devices:[ICMP], connected, devices:[ICMP]]", events.toString());
        assertNotSame(first, manager.getCardReader());
        manager.selectReaderFromList("ICMP");
        assertTrue(manager.getConnectedDevice());

        manager.stopReader();
        // stopReader calls onDisconnected with null rather than with the reader it stops.
        assertEquals("disconnected:null", events.get(events.size() - 1));
        assertNull(manager.getCardReader());

        // a type without a reader ends with the error callback (and no reader)
        assertNull(manager.activateReader(ReaderType.UNKNOWN, config));
        assertEquals("error:null", events.get(events.size() - 1));
    }
}
