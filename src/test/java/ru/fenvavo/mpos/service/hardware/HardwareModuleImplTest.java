/*
 * Walks HardwareModuleImpl through the reader life cycle on an A90 context. It lists the readers,
 * selects one to get its information, lists and selects again to get a reader for a transaction,
 * forces a disconnect, and then reconnects. Every answer comes back through a callback that
 * appends to one shared list, and await runs the main looper until an answer is there and takes
 * the oldest. Each selectCardReader is answered for the request made just before it, so answers
 * must be taken in the order the requests were made.
 */
package ru.fenvavo.mpos.service.hardware;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Getting, selecting and reconnecting a card reader through HardwareModule, with the A90's own
 * reader (Vanstone SDK stand-ins underneath).
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareModuleImplTest {

    /**
     * Synchronized because callbacks may add to it from other threads while the test reads it;
     * used as a first-in, first-out queue.
     */
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private HardwareModule module;

    @Before
    public void setUp() {
        // a90() has to run first because it sets the device model and starts the holders the
        // module reads.
        module = new HardwareModuleImpl(HardwareTestSupport.a90(), HardwareTestSupport.terminalConfiguration());
    }

    @After
    public void tearDown() {
        // The model set by a90() is global for the run; resetting it keeps other tests from seeing
        // an A90.
        ShadowBuild.reset();
    }

    private Object await() {
        HardwareTestSupport.await(() -> !results.isEmpty());
        // Takes the oldest answer; the wait before it fails the test after about five seconds with
        // none.
        return results.remove(0);
    }

    @Test
    public void getsSelectsAndReconnectsTheReader() throws Exception {
        // The A90 offers its built-in reader by name; choosing it connects and reads its data.
        module.getCardReaderInformation(CardReaderType.AISINO_A90, results::add);
        GetCardReaderInformationOutputData list = (GetCardReaderInformationOutputData) await();
        assertEquals(ResultType.SUCCESSFUL, list.getResultType());
        assertEquals(1, list.getDeviceList().size());
        String device = list.getDeviceList().get(0);
        module.selectCardReader(new SelectCardReaderDto(device));
        GetCardReaderInformationOutputData info = (GetCardReaderInformationOutputData) await();
        assertEquals(ResultType.SUCCESSFUL, info.getResultType());
        // The serial number in the information is the same string the list offered as the device
        // name.
        assertEquals(device, info.getCardReaderInformation().getSerialNumber());

        module.getCardReaderForTransaction(CardReaderType.AISINO_A90, results::add);
        GetCardReaderForTransactionOutputData offered = (GetCardReaderForTransactionOutputData) await();
        assertEquals(Collections.singletonList(device), offered.getDeviceList());
        module.selectCardReader(new SelectCardReaderDto(device));
        GetCardReaderForTransactionOutputData reader = (GetCardReaderForTransactionOutputData) await();
        assertEquals(ResultType.SUCCESSFUL, reader.getResultType());
        assertNotNull(reader.getCardReader());

        // After the reader has been let go, reconnecting to it answers with that reader again.
        reader.getCardReader().disconnectWithOutCallBacks(new ForceDisconnectCallbackWithAutoTimeout() {
            @Override
            public void onCardReaderForceDisconnected() {
                results.add("released");
            }
        }, null);
        assertEquals("released", await());
        // The reconnect is given the released reader object and the device name chosen earlier.
        module.reconnectToCardReader(results::add, reader.getCardReader(), device);
        GetCardReaderForTransactionOutputData again = (GetCardReaderForTransactionOutputData) await();
        assertEquals(ResultType.SUCCESSFUL, again.getResultType());
        assertNotNull(again.getCardReader());
    }
}
