/*
 * Checks the printer helper against a printer simulated through system properties.
 * vanstone.printer.output names a text file that receives every printed line, and
 * vanstone.printer.state sets the status the printer reports. A session is bracketed by
 * startPrintSession and stopPrintSession, and the lines reach the file only when stopPrintSession
 * returns 0. QR codes and bitmaps are saved as numbered PNG files beside the output, with one line
 * in the text file naming each image. createQrCode returns a one-bit packed image behind an 8-byte
 * header, which the test unpacks and decodes with ZXing's QR reader.
 */
package ru.quaralix.cachboxtouch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class A90PaymobPrinterHelperTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private File out;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        out = new File(tmp.getRoot(), "printer.txt");
        System.setProperty("vanstone.printer.output", out.getPath());
        System.setProperty("vanstone.printer.state", "ok");
        // The helper keeps its controller in a static field: each test starts without one.
        Field controller = A90PaymobPrinterHelper.class.getDeclaredField("printerController");
        // setAccessible lets the test write the static field whatever its declared access; null is
        // passed as the target because the field is static.
        controller.setAccessible(true);
        controller.set(null, null);
    }

    @After
    public void tearDown() {
        System.clearProperty("vanstone.printer.output");
        System.clearProperty("vanstone.printer.state");
    }

    @Test
    public void printsASessionOfTextQrCodeAndBitmap() throws Exception {
        // initPrinter must come first; without it every call answers 17, as the next test shows.
        A90PaymobPrinterHelper.initPrinter(context);
        assertEquals("A90PAYMOB_PRINTER", A90PaymobPrinterHelper.getPrinterVersion(""));
        assertEquals(0, A90PaymobPrinterHelper.getPrinterStatus());

        A90PaymobPrinterHelper.startPrintSession();
        assertEquals(0, A90PaymobPrinterHelper.printString("Cheque 1\nTOTAL 100.00\nThanks\n", new byte[]{1, 2}));
        assertEquals(0, A90PaymobPrinterHelper.printQrCodeFromString("t=20261214T1030&s=100.00"));
        // An empty string still returns 0 but prints no line: the output holds only one QR line in
        // ten.
        assertEquals(0, A90PaymobPrinterHelper.printQrCodeFromString(""));
        // png(40, 20) is black with a white row at y = 10, and the saved image keeps that row at
        // (5, 10) while (5, 0) stays black.
        A90PaymobPrinterHelper.printBitMap(context, png(40, 20), 0);
        A90PaymobPrinterHelper.printFeed();
        assertEquals(0, A90PaymobPrinterHelper.stopPrintSession());

        List<String> lines = Files.readAllLines(out.toPath(), StandardCharsets.UTF_8);
        assertEquals("[b] Cheque 1", lines.get(0));
        assertEquals("[x2] TOTAL 100.00", lines.get(1));
        assertEquals("Thanks", lines.get(2));
        assertEquals("[qr printer-0001.png: t=20261214T1030&s=100.00]", lines.get(3));
        assertEquals("[image printer-0002.png 40x20]", lines.get(4));
        // After the image come four lines holding a single space and one line of '=' characters;
        // together they bring the count to ten.
        assertEquals(Arrays.asList(" ", " ", " ", " "), lines.subList(5, 9));
        assertTrue(lines.get(9).matches("=+"));
        assertEquals(10, lines.size());
        // Saved images are numbered from 0001 and go up by one per image, QR code and bitmap
        // alike.
        assertEquals("t=20261214T1030&s=100.00", decode(ImageIO.read(new File(tmp.getRoot(), "printer-0001.png"))));
        BufferedImage logo = ImageIO.read(new File(tmp.getRoot(), "printer-0002.png"));
        assertEquals(0xFFFFFF, logo.getRGB(5, 10) & 0xFFFFFF);
        assertEquals(0, logo.getRGB(5, 0) & 0xFFFFFF);
    }

    @Test
    public void statusFollowsThePrinterAndAFailedPrintPrintsNothing() {
        // With no controller, because initPrinter has not run in this test, status, stop and print
        // all answer 17.
        assertEquals(17, A90PaymobPrinterHelper.getPrinterStatus());
        assertEquals(17, A90PaymobPrinterHelper.stopPrintSession());
        assertEquals(17, A90PaymobPrinterHelper.printString("x", null));

        A90PaymobPrinterHelper.initPrinter(context);
        // Each state name maps to a status code, and overheat and busy share 16.
        String[][] states = {{"ok", "0"}, {"paper-out", "2"}, {"cover-open", "3"}, {"overheat", "16"}, {"busy", "16"}};
        for (String[] state : states) {
            System.setProperty("vanstone.printer.state", state[0]);
            // The state name is used as the assertion message, so a failure says which state gave
            // the wrong code.
            assertEquals(state[0], Integer.parseInt(state[1]), A90PaymobPrinterHelper.getPrinterStatus());
        }

        System.setProperty("vanstone.printer.state", "paper-out");
        A90PaymobPrinterHelper.startPrintSession();
        A90PaymobPrinterHelper.printString("lost", null);
        assertEquals(2, A90PaymobPrinterHelper.stopPrintSession());
        // With paper out, stop returns 2 and the output file is never created, so the line printed
        // in the session is dropped.
        assertFalse(out.exists());
    }

    @Test
    public void createQrCodePacksTheImageBehindAWidthHeightHeader() throws Exception {
        String text = "https://check.example/?fn=9999078900012345&i=17";
        // The last argument selects the symbology; 7 in the call below is EAN-13.
        byte[] qr = A90PaymobPrinterHelper.createQrCode(text, 100, 100, 11); // 11: QR_CODE
        ByteBuffer header = ByteBuffer.wrap(qr, 0, 8);
        int width = header.getInt();
        int height = header.getInt();
        // Rows are padded to whole bytes: (width + 7) / 8 rounds up, so a width of 100 takes 13
        // bytes per row, with the last four bits unused.
        int rowBytes = (width + 7) / 8;
        assertEquals(8 + height * rowBytes, qr.length);

        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Bits run from the most significant end: x = 0 is bit 0x80 of the row's first
                // byte, and x = 9 is bit 0x40 of its second byte.
                boolean black = (qr[8 + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0;
                img.setRGB(x, y, black ? 0 : 0xFFFFFF);
            }
        }
        assertEquals(text, decode(img));

        // EAN-13 cannot hold letters: only the zero header comes back.
        assertArrayEquals(new byte[8], A90PaymobPrinterHelper.createQrCode("abc", 100, 100, 7));
    }

    /**
     * Builds a black image with one white row at h / 2 and returns it encoded as PNG bytes.
     */
    private static byte[] png(int w, int h) throws Exception {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) img.setRGB(x, h / 2, 0xFFFFFF);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bytes);
        return bytes.toByteArray();
    }

    /**
     * Takes the image's pixels as packed RGB ints and lets ZXing binarize and decode them; it
     * throws if no QR code is found.
     */
    private static String decode(BufferedImage img) throws Exception {
        int w = img.getWidth();
        int h = img.getHeight();
        int[] pixels = img.getRGB(0, 0, w, h, null, 0, w);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
