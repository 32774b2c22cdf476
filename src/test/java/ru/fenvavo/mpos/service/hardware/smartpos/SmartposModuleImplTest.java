/*
 * Tests key operations of the smart-POS module on an A90 reader. Each operation returns a Single,
 * which run turns into a blocking result. Expected values are computed locally with the JCE
 * through helpers and compared with the module's answers. The master key is loaded first, because
 * the MAC key in every later step is sent encrypted under it.
 */
package ru.fenvavo.mpos.service.hardware.smartpos;

import android.content.Context;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import io.reactivex.Single;
import ru.fenvavo.mpos.service.commons.CommonResult;
import ru.fenvavo.mpos.service.commons.architecture.ResultType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.HardwareTestSupport;
import ru.fenvavo.mpos.service.hardware.data.TerminalKey;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.EncryptByCustomSessionKeyResultDataConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.EncryptionByCustomSessionKeyAlgorithm;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.encryptbycustomkey.external.EncryptByCustomKeyDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external.MacCalculationResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.KeyTypeConv;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvDto;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.checkkcv.external.CheckKcvResult;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.loadkeys.external.LoadKeyDto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.bytes;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.des3;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.hex;
import static ru.fenvavo.mpos.service.hardware.HardwareTestSupport.kcv;

/**
 * Smart-POS key work on the A90's own reader: loading a key, checking a KCV, calculating a MAC,
 * encrypting with a session key.
 */
@RunWith(RobolectricTestRunner.class)
public class SmartposModuleImplTest {

    private SmartposModule module;

    @Before
    public void setUp() {
        // The A90 context and terminal configuration come from the shared hardware test support.
        Context context = HardwareTestSupport.a90();
        module = new SmartposModuleImpl(context, HardwareTestSupport.terminalConfiguration());
    }

    @After
    public void tearDown() {
        ShadowBuild.reset();
    }

    /**
     * Turns the asynchronous Single into a plain result by storing whatever arrives and polling
     * until it is set.
     */
    private static <T> CommonResult<T> run(Single<CommonResult<T>> single) {
        AtomicReference<Object> out = new AtomicReference<>();
        // Success and error both land in the same reference; an error Throwable then fails the
        // cast below, which fails the test.
        single.subscribe(out::set, out::set);
        HardwareTestSupport.await(() -> out.get() != null);
        @SuppressWarnings("unchecked")
        CommonResult<T> result = (CommonResult<T>) out.get();
        return result;
    }

    /** ANSI X9.19 retail MAC of 8-byte blocks under a double-length key. */
    static String retailMac(String keyHex, String dataHex) throws Exception {
        // The key must be 16 bytes (32 hex digits): the first 8 are the left DES key, the last 8
        // the right one.
        byte[] key = bytes(keyHex);
        Cipher left = Cipher.getInstance("DES/ECB/NoPadding");
        left.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 0, 8), "DES"));
        Cipher right = Cipher.getInstance("DES/ECB/NoPadding");
        right.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(key, 8, 16), "DES"));
        byte[] data = bytes(dataHex);
        // The chain value starts at zero, which acts as a zero IV for the CBC chaining below.
        byte[] x = new byte[8];
        // The data length must be a multiple of 8; otherwise data[i + j] runs past the end of the
        // array.
        for (int i = 0; i < data.length; i += 8) {
            for (int j = 0; j < 8; j++) {
                x[j] ^= data[i + j];
            }
            // Each block is XORed into the chain and encrypted with the left key only; with 16
            // bytes of data that is x = E_L(E_L(b1) XOR b2).
            x = left.doFinal(x);
        }
        // Only the last block gets the full key: decrypt with the right key, then encrypt again
        // with the left.
        return hex(left.doFinal(right.doFinal(x)));
    }

    @Test
    public void loadsKeyChecksKcvAndCalculatesMac() throws Exception {
        String master = "0123456789ABCDEFFEDCBA9876543210";
        String masterKcv = kcv(master);
        CommonResult<Object> loaded = run(module.loadKey(new LoadKeyDto(CardReaderType.AISINO_A90,
                new TerminalKey(TerminalKey.TerminalKeyType.TPMK, master, masterKcv))));
        // The result is passed as the message so a failure shows its contents; every later step
        // depends on this key being loaded.
        assertEquals(String.valueOf(loaded), ResultType.SUCCESS, loaded.getResultType());

        // The MAC key travels encrypted under the master key; its KCV is that of the clear key.
        String macKey = "11111111111111112222222222222222";
        // The module only ever receives the MAC key in this encrypted form.
        String macUnderMaster = hex(des3(master, bytes(macKey)));
        String macKcv = kcv(macKey);
        CommonResult<CheckKcvResult> kcv = run(module.checkKcv(new CheckKcvDto(CardReaderType.AISINO_A90,
                macKcv, KeyTypeConv.TAK, macUnderMaster, KeyTypeConv.TMPK)));
        assertTrue(kcv.getSuccessData().isKcvCorrect());
        CommonResult<CheckKcvResult> wrong = run(module.checkKcv(new CheckKcvDto(CardReaderType.AISINO_A90,
                "000000", KeyTypeConv.TAK, macUnderMaster, KeyTypeConv.TMPK)));
        // A wrong KCV passes if the module either refuses the request or reports the KCV as
        // incorrect.
        assertTrue(String.valueOf(wrong), wrong.getResultType() != ResultType.SUCCESS || !wrong.getSuccessData().isKcvCorrect());

        CommonResult<MacCalculationResult> mac = run(module.calculateMac(new MacCalculationDto(CardReaderType.AISINO_A90,
                "0102030405060708A1A2A3A4A5A6A7A8", macUnderMaster, macKcv)));
        // The module's MAC over the two 8-byte blocks must match the retail MAC computed here with
        // the clear MAC key.
        assertEquals(retailMac(macKey, "0102030405060708A1A2A3A4A5A6A7A8"), mac.getSuccessData().getMacData());

        // Data encrypted (3DES) under a session key that travels encrypted under the master key.
        CommonResult<EncryptByCustomSessionKeyResultDataConv> encrypted = run(module.encryptByCustomSessionKey(
                new EncryptByCustomKeyDto(CardReaderType.AISINO_A90, "0102030405060708", macUnderMaster, macKcv,
                        EncryptionByCustomSessionKeyAlgorithm.TRIPLE_DES)));
        // The expected value is 3DES under the clear key, so the module must recover the clear key
        // from its encrypted form before encrypting.
        assertEquals(hex(des3(macKey, bytes("0102030405060708"))),
                encrypted.getSuccessData().getEncryptedData());
    }
}
