/*
 * Drives CardReaderConfigurationManager.configure with two kinds of reader. The A90's own reader,
 * obtained through HardwareModuleImpl, checks that keys sent encrypted under an earlier master key
 * are actually taken by the reader. The recording Reader answers every call at once, so configure
 * has finished when it returns, and its choices (which keys and files to send, and in what order)
 * can be asserted directly. Between configure calls the manager keeps MD5 hashes of what the
 * reader took in Paper storage, which setUp wipes, and one handler collects the outcome of each
 * run.
 */
package ru.fenvavo.mpos.service.hardware.configuration;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import io.paperdb.Paper;
import ru.fenvavo.mpos.service.data.CurrentFirmwareHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.GetCardReaderForTransactionOutputData;
import ru.fenvavo.mpos.service.hardware.HardwareModule;
import ru.fenvavo.mpos.service.hardware.HardwareModuleImpl;
import ru.fenvavo.mpos.service.hardware.HardwareTestSupport;
import ru.fenvavo.mpos.service.hardware.dto.SelectCardReaderDto;
import ru.fenvavo.mpos.service.hardware.configuration.data.ApplicationIdsData;
import ru.fenvavo.mpos.service.hardware.configuration.data.ConfigurationData;
import ru.fenvavo.mpos.service.hardware.configuration.data.KeyData;
import ru.fenvavo.mpos.service.hardware.configuration.data.PublicKeysData;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.db.TerminalKeysDB;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.ConfigurationHolder;
import ru.fenvavo.mpos.service.hardware.configuration.paperdata.holder.TerminalKeysHolder;
import ru.fenvavo.mpos.service.hardware.dto.KeyType;
import ru.fenvavo.mpos.service.hardware.error.ErrorHandler;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ApplicationIdComponentsConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ConfigurationDataFileConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.TypeUploadFirmwareConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ConfigurationStatusTransactionHandlerConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.StatusTransactionHandlerConv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.bytes;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.des3;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.hex;

/**
 * Reader configuration through CardReaderConfigurationManager: terminal keys of the server's
 * UpdateKeys answer go into the A90's reader, a key whose stored hash matches is not written again;
 * configuration files likewise, with a reboot after a write.
 */
@RunWith(RobolectricTestRunner.class)
public class CardReaderConfigurationManagerTest {

    /** A reader that creates and takes configuration files and records what it is given. */
    private static class Reader extends CardReaderConv {
        /**
         * Each key the manager sent, in the order it was sent.
         */
        final List<KeyData> written = new ArrayList<>();
        /**
         * Every reader call as text, in order, for comparison with the expected sequence.
         */
        final List<String> calls = new ArrayList<>();

        Reader() {
            super(null);
        }

        @Override
        public void writeKey(KeyData keyData, ConfigurationStatusTransactionHandlerConv handler) {
            written.add(keyData);
            calls.add("key " + keyData.getKeyType());
            // Success is reported synchronously, so configure has finished by the time it returns.
            handler.success();
        }

        @Override
        public void enableContactLess(StatusTransactionHandlerConv handler) {
            calls.add("contactless");
            handler.success();
        }

        @Override
        public byte[] createConfigurationFile(ConfigurationDataFileConv file, TypeUploadFirmwareConv type) {
            // The content depends on file type and currency, so each file type gets its own bytes,
            // and the same configuration gives the same bytes, and so the same hash, on the next
            // run.
            return ("config of " + type + " for " + file.getCurrency()).getBytes();
        }

        @Override
        public void updateConfigurationFirmware(byte[] firmware, TypeUploadFirmwareConv type, StatusTransactionHandlerConv handler) {
            calls.add("file " + type);
            handler.success();
        }

        @Override
        public void rebootTerminal(StatusTransactionHandlerConv handler) {
            calls.add("reboot");
            handler.success();
        }
    }

    /**
     * One entry per configure run; it is kept for the whole test, so later runs add to it.
     */
    private final List<String> outcome = new ArrayList<>();
    private final CardReaderConfigurationInternalHandler handler = new CardReaderConfigurationInternalHandler() {
        @Override
        public void onSuccess() {
            outcome.add("success");
        }

        @Override
        public void onSuccessException(ErrorHandler errorHandler) {
            outcome.add("exception");
        }

        @Override
        public void onError(ErrorHandler errorHandler) {
            outcome.add("error");
        }
    };

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        Paper.init(context);
        // Wiping storage clears the remembered hashes, so nothing counts as already written
        // because of an earlier test.
        Paper.book().destroy();
        TerminalKeysHolder.init();
        CurrentFirmwareHolder.init(context);
        // The key tests run with this flag off; only the file test turns it on before configuring.
        CurrentFirmwareHolder.getInstance().setLoadingConfiguration(false);
    }

    @After
    public void tearDown() {
        ShadowBuild.reset();
    }

    /** The A90's own reader, got and chosen through HardwareModule as the service does. */
    private static CardReaderConv a90Reader() {
        HardwareModule module = new HardwareModuleImpl(HardwareTestSupport.a90(), HardwareTestSupport.terminalConfiguration());
        List<GetCardReaderForTransactionOutputData> answers = Collections.synchronizedList(new ArrayList<>());
        module.getCardReaderForTransaction(CardReaderType.AISINO_A90, answers::add);
        HardwareTestSupport.await(() -> !answers.isEmpty());
        // The first answer lists the readers; selecting the first one produces a second answer
        // that carries the reader.
        module.selectCardReader(new SelectCardReaderDto(answers.remove(0).getDeviceList().get(0)));
        HardwareTestSupport.await(() -> !answers.isEmpty());
        return answers.remove(0).getCardReader();
    }

    private void awaitOutcomes(int n) {
        // At least n, because outcomes from earlier runs in the same test stay in the list.
        HardwareTestSupport.await(() -> outcome.size() >= n);
    }

    /**
     * Test master key of 32 hex digits: it is sent in clear as the TMPK and also used to encrypt
     * the session keys.
     */
    private static final String MASTER = "0123456789ABCDEFFEDCBA9876543210";

    /** A session key as UpdateKeys brings it: encrypted under the master key, KCV of the clear key. */
    private static KeyData session(KeyType type, String clear, boolean rightKcv) {
        // A wrong check value is given as "000000", while the key itself is still encrypted
        // correctly.
        String kcv = rightKcv ? HardwareTestSupport.kcv(clear) : "000000";
        // The key travels as the hex of its 3DES-ECB encryption under MASTER, while the KCV is
        // computed from the clear key.
        return new KeyData(hex(des3(MASTER, bytes(clear))), kcv, type);
    }

    private static ConfigurationData keys(KeyData... keys) {
        HashMap<KeyType, KeyData> map = new HashMap<>();
        for (KeyData key : keys) {
            // The map is keyed by type, so a second key of the same type replaces the first.
            map.put(key.getKeyType(), key);
        }
        // Application ids and public keys are empty, so only keys are configured; the last two
        // arguments give the reader type and serial number that storedHash uses in its record
        // name.
        return new ConfigurationData(new ApplicationIdsData(Collections.emptyList(), Collections.emptyList(), null),
                new PublicKeysData(Collections.emptyList()), map, false, null, "AISINO_A90", "SN0001");
    }

    private static String md5(String hexKey) throws Exception {
        // MD5 of the hex-decoded bytes, written as 32 upper-case hex digits.
        return hex(MessageDigest.getInstance("MD5").digest(bytes(hexKey)));
    }

    private static String storedHash(KeyType type) {
        // For example, the TPK record is named "TerminalKey:TPKAISINO_A90SN0001"; the result is
        // null when nothing was stored.
        TerminalKeysDB stored = Paper.book().read("TerminalKey:" + type + "AISINO_A90SN0001");
        return stored == null ? null : stored.getKeyHash();
    }

    @Test
    public void loadsTerminalKeysIntoTheReader() throws Exception {
        CardReaderConv reader = a90Reader();
        KeyData tpk = session(KeyType.TPK, "22222222222222223333333333333333", true);
        KeyData tak = session(KeyType.TAK, "44444444444444445555555555555555", true);

        // The TMPK is loaded in a run of its own first; the session keys in the next run are
        // encrypted under it, so this order is needed.
        new CardReaderConfigurationManager().configure(reader, keys(new KeyData(MASTER,
                HardwareTestSupport.kcv(MASTER), KeyType.TMPK)), handler);
        awaitOutcomes(1);
        new CardReaderConfigurationManager().configure(reader, keys(tpk, tak), handler);
        awaitOutcomes(2);
        assertEquals(Arrays.asList("success", "success"), outcome);
        // What the reader took is remembered by the MD5 of the key as sent (upper-case hex of
        // the hex-decoded bytes), one record per key type, reader type and serial number.
        assertEquals(md5(tpk.getKey()), storedHash(KeyType.TPK));
        // Both hashes are taken from the encrypted form as sent, not from the clear key.
        assertEquals(md5(tak.getKey()), storedHash(KeyType.TAK));

        // A new TPK whose check value does not match is refused by the reader and not remembered.
        KeyData badTpk = session(KeyType.TPK, "66666666666666667777777777777777", false);
        new CardReaderConfigurationManager().configure(reader, keys(badTpk, tak), handler);
        // Only the arrival of a third outcome is awaited; its kind is not checked, only that
        // storage still holds the old TPK hash.
        awaitOutcomes(3);
        assertEquals(md5(tpk.getKey()), storedHash(KeyType.TPK));
    }

    @Test
    public void keysAreWrittenOnlyWhenTheirHashChanges() {
        Reader reader = new Reader();
        // The TAK is the same in all three runs, so after the first run it is never written again.
        KeyData tak = new KeyData("1111111111111111", "123456", KeyType.TAK);
        new CardReaderConfigurationManager().configure(reader,
                keys(new KeyData("2222222222222222", "ABCDEF", KeyType.TPK), tak), handler);
        // Nothing is stored yet, so both keys are written.
        assertEquals(2, reader.written.size());

        new CardReaderConfigurationManager().configure(reader,
                keys(new KeyData("2222222222222222", "ABCDEF", KeyType.TPK), tak), handler);
        // The keys are the same and their hashes match, so nothing is written.
        assertEquals(2, reader.written.size());

        new CardReaderConfigurationManager().configure(reader,
                keys(new KeyData("3333333333333333", "ABCDEF", KeyType.TPK), tak), handler);
        // Only the TPK changed, so there is exactly one more write, and it is the TPK.
        assertEquals(3, reader.written.size());
        assertEquals(KeyType.TPK, reader.written.get(2).getKeyType());
        // Runs that write nothing still end in success.
        assertEquals(Arrays.asList("success", "success", "success"), outcome);
    }

    @Test
    public void configurationFilesAreWrittenOnceThenTheReaderReboots() {
        ConfigurationHolder.init(RuntimeEnvironment.getApplication());
        // The reader type and serial match the ones given in the configuration data.
        ConfigurationHolder.getInstance().setReaderInformation("AISINO_A90", "SN0001", "1.0");
        CurrentFirmwareHolder.getInstance().setLoadingConfiguration(true);
        ApplicationIdComponentsConv components = new ApplicationIdComponentsConv();
        // Only the country code is set on the components.
        components.setCountryCode("643");
        // The key map is empty, so no key writes appear among the calls; the fourth argument is
        // true here and false in the key tests.
        ConfigurationData configuration = new ConfigurationData(
                new ApplicationIdsData(Collections.emptyList(), Collections.emptyList(), components),
                new PublicKeysData(Collections.emptyList()), new HashMap<>(), true, null, "AISINO_A90", "SN0001");

        Reader reader = new Reader();
        // The fake reader answers synchronously, so the calls list is complete when configure
        // returns.
        new CardReaderConfigurationManager().configure(reader, configuration, handler);
        // contactless first, then the generated files in their fixed order, then a reboot
        assertEquals(Arrays.asList("contactless", "file CAKEYS_CONFIG", "file CONTACTLESS_CONFIG",
                "file ICCAPP_CONFIG", "reboot"), reader.calls);

        // The same files again: their stored hashes match, nothing is written and no reboot.
        reader.calls.clear();
        new CardReaderConfigurationManager().configure(reader, configuration, handler);
        // Contactless is enabled again on every run; only the files and the reboot are skipped.
        assertEquals(Collections.singletonList("contactless"), reader.calls);
        // One success per run.
        assertEquals(Arrays.asList("success", "success"), outcome);
    }

}
