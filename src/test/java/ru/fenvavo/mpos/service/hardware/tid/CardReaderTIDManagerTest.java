/*
 * Checks that CardReaderTIDManager reports the terminal ids held by an ICMP/uPOS reader through
 * its handler. The reader is obtained through the hardware module in two steps: list devices, then
 * select the first. The reader.tid system property decides which ids the reader holds. Both
 * outcomes go into one list: success data as a TerminalIdResultConvData, errors as a string.
 */
package ru.fenvavo.mpos.service.hardware.tid;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionOutputData;
import ru.fenvavo.mpos.service.hardware.HardwareModule;
import ru.fenvavo.mpos.service.hardware.HardwareModuleImpl;
import ru.fenvavo.mpos.service.hardware.HardwareTestSupport;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

import static org.junit.Assert.assertEquals;

/**
 * TID request to a host reader (ICMP/uPOS): the terminal ids it holds, or an error without detail
 * when it has none.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderTIDManagerTest {

    /**
     * Holds success objects and error strings alike, so the test casts or compares by the expected
     * case.
     */
    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private final CardReaderTIDInternalHandler handler = new CardReaderTIDInternalHandler() {
        @Override
        public void completeWithTID(TerminalIdResultConvData tidData) {
            results.add(tidData);
        }

        @Override
        public void onError(ErrorEnumInterfaceConv error) {
            // A null error becomes the string "error null", which the second case in the test
            // expects.
            results.add("error " + error);
        }
    };

    @After
    public void tearDown() {
        // Clearing reader.tid here keeps it from reaching another test if an assertion fails
        // before the test clears it.
        System.clearProperty("reader.tid");
        ShadowBuild.reset();
    }

    /**
     * Both steps answer through the same callback list: the first answer carries the device list,
     * and the answer to selectCardReader carries the reader.
     */
    private CardReaderConv icmpReader() {
        HardwareModule module = new HardwareModuleImpl(HardwareTestSupport.a90(), HardwareTestSupport.terminalConfiguration());
        List<GetCardReaderForTransactionOutputData> answers = Collections.synchronizedList(new ArrayList<>());
        module.getCardReaderForTransaction(CardReaderType.ICMP_UPOS, answers::add);
        HardwareTestSupport.await(() -> !answers.isEmpty());
        // The first device listed is selected; the list is emptied first so the next wait sees
        // only the answer to this selection.
        module.selectCardReader(new SelectCardReaderDto(answers.remove(0).getDeviceList().get(0)));
        HardwareTestSupport.await(() -> !answers.isEmpty());
        return answers.remove(0).getCardReader();
    }

    @Test
    public void requestsTheTerminalIds() {
        CardReaderConv reader = icmpReader();

        // A comma-separated list: these two ids become the reader's terminal ids.
        System.setProperty("reader.tid", "10000001,10000002");
        new CardReaderTIDManager(reader, handler).request();
        HardwareTestSupport.await(() -> !results.isEmpty());
        TerminalIdResultConvData tids = (TerminalIdResultConvData) results.remove(0);
        // The ids come back in the order given in the property, with result code 00.
        assertEquals(Arrays.asList("10000001", "10000002"), tids.getTerminalIdDataList());
        assertEquals("00", tids.getResultCode());

        // With no ids configured, the manager must report an error instead of an empty list.
        System.clearProperty("reader.tid");
        new CardReaderTIDManager(reader, handler).request();
        HardwareTestSupport.await(() -> !results.isEmpty());
        assertEquals("error null", results.remove(0));
    }
}
