package ru.fenvavo.mpos.service.hardware;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.commons.data.TerminalConfiguration;
import ru.fenvavo.mpos.service.data.CurrentReaderHolder;
import ru.fenvavo.mpos.service.data.dictionary.DictionaryHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Getting, selecting and reconnecting a card reader through HardwareModule, with the A90's own
 * reader (Vanstone SDK stand-ins underneath).
 */
@RunWith(RobolectricTestRunner.class)
public class HardwareModuleImplTest {

    private final List<Object> results = Collections.synchronizedList(new ArrayList<>());
    private HardwareModule module;

    @Before
    public void setUp() {
        ShadowBuild.setModel("AISINO A90");
        Context context = RuntimeEnvironment.getApplication();
        // what the service dispatcher sets up at its start
        DictionaryHolder.init();
        CurrentReaderHolder.init(context.getSharedPreferences("preferences", Context.MODE_PRIVATE));
        module = new HardwareModuleImpl(context, new TerminalConfiguration.Builder().build());
    }

    @After
    public void tearDown() {
        ShadowBuild.reset();
    }

    private Object await() throws InterruptedException {
        for (int i = 0; i < 500 && results.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (results.isEmpty()) {
                Thread.sleep(10);
            }
        }
        if (results.isEmpty()) {
            fail("no answer from the reader");
        }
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
        module.reconnectToCardReader(results::add, reader.getCardReader(), device);
        GetCardReaderForTransactionOutputData again = (GetCardReaderForTransactionOutputData) await();
        assertEquals(ResultType.SUCCESSFUL, again.getResultType());
        assertNotNull(again.getCardReader());
    }
}
