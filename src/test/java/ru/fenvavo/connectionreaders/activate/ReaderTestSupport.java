/*
 * Gives the reader tests a shared recorder, a way to present a card, and the requests they send.
 * present writes key/value pairs as reader.* system properties, and clearInput removes them after
 * each test so that one test's card never reaches the next. create always builds the reader with a
 * freshly initialised dictionary and a PIN-pad configuration, with the recorder as connection
 * handler. read passes the same recorder as every readCard handler. payment, parserComponents and
 * hostAnswer build the inputs for the read, card-processing and online-answer steps.
 */
package ru.fenvavo.connectionreaders.activate;

import android.app.Application;

import org.junit.After;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.data.SettingsSection;
import ru.fenvavo.cardreaderlib.data.TerminalConfig;
import ru.fenvavo.cardreaderlib.data.TransactionComponents;
import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.cardreaderlib.dictionary.DictionaryHolder;
import ru.fenvavo.cardreaderlib.enums.HostAnswerResult;
import ru.fenvavo.cardreaderlib.enums.TransactionType;
import ru.fenvavo.cardreaderlib.manager.CardReader;
import ru.fenvavo.cardreaderlib.parser.carddata.CardData;
import ru.fenvavo.connectionreaders.activate.enums.ReaderType;

/** Card presented to the reader stand-ins (system properties reader.*), and the usual requests. */
abstract class ReaderTestSupport {

    /**
     * JUnit 4 makes a new instance for each test method, so every test starts with an empty
     * recorder.
     */
    protected final ReaderRecorder recorder = new ReaderRecorder();

    protected static void present(String... keyValues) {
        // Arguments come in pairs; an odd count throws ArrayIndexOutOfBoundsException on the last
        // key.
        for (int i = 0; i < keyValues.length; i += 2) {
            System.setProperty("reader." + keyValues[i], keyValues[i + 1]);
        }
    }

    @After
    public void clearInput() {
        Properties properties = System.getProperties();
        // stringPropertyNames returns a copy of the names, so clearing properties inside the loop
        // does not disturb the iteration.
        for (String name : properties.stringPropertyNames()) {
            // vanstone. properties are cleared as well, though present only writes reader. ones.
            if (name.startsWith("reader.") || name.startsWith("vanstone.")) {
                System.clearProperty(name);
            }
        }
    }

    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    protected CardReader create(ReaderType type) {
        // init runs before every create, so the dictionary is ready when TerminalConfig.Builder
        // reads it.
        DictionaryHolder.init();
        TerminalConfig config = new TerminalConfig.Builder(DictionaryHolder.getInstance().getDictionary()).pinpad(true).build();
        return new SelectCardReaderManager(type).create(app(), recorder, config);
    }

    /**
     * The amount is a digit string read with currency exponent 2, so "2500" stands for 25.00.
     */
    protected static TransactionComponents payment(String amount) {
        TransactionComponents tc = new TransactionComponents();
        tc.setAmount(amount);
        tc.setCurrency("643");
        tc.setCurrencyExponent("2");
        tc.setCountryCode("643");
        tc.setTerminalCapabilities("E0F8C8");
        tc.setTransactionType(TransactionType.INCOMING);
        return tc;
    }

    protected void read(CardReader reader, TransactionComponents tc) {
        reader.readCard(tc, recorder, recorder, recorder, recorder);
    }

    protected static ParserComponents parserComponents(CardData cardData) {
        ParserComponents components = new ParserComponents();
        components.setCardData(cardData);
        // SettingsSection is left at its defaults.
        components.setSettingsSection(new SettingsSection());
        return components;
    }

    protected static VerificationComponents hostAnswer(HostAnswerResult result, String tlv) {
        VerificationComponents vc = new VerificationComponents();
        vc.setHostAnswerResult(result);
        // The auth code is always 123456; only the result and the TLV vary between calls.
        vc.setAuthCode("123456");
        vc.setTlv(tlv);
        return vc;
    }

    /** Waits (up to 5 s) for a reader that answers from its own thread. */
    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) {
        try {
            // 250 tries of 20 ms give the 5 seconds, and the main looper is idled each time so
            // that callbacks posted to it run. If the condition never holds the method simply
            // returns, so callers must assert afterwards.
            for (int i = 0; i < 250 && !condition.call(); i++) {
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // Any exception from the condition, or an interrupt while sleeping, fails the test as
            // an AssertionError.
            throw new AssertionError(e);
        }
    }
}
