/*
 * Stand-in for the camera scanner of the Vanstone (Aisino A90) SDK (com.vanstone.trans.api.ScanApi):
 * it captures one frame from the terminal's camera. Only the members the app calls.
 *
 * Settings (see VanstoneInput: system property, or the file named by -Dvanstone.input):
 *   vanstone.scanner.image  image file (PNG, JPEG, ...) of what is in front of the camera; unset
 *                           or missing: nothing is shown, the capture times out (-6)
 */
package com.vanstone.trans.api;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

public class ScanApi {

    /**
     * Captures a frame: its ARGB pixels, row by row; size[0] width, size[1] height. Returns null
     * when nothing can be captured (size[0] is then -6, the timeout code).
     */
    public static int[] ScanCapture_Api(int timeoutMs, int[] size) {
        String path = VanstoneInput.get("vanstone.scanner.image", "");
        try {
            BufferedImage image = path.isEmpty() ? null : ImageIO.read(new File(path));
            if (image == null) {
                size[0] = -6;
                return null;
            }
            size[0] = image.getWidth();
            size[1] = image.getHeight();
            return image.getRGB(0, 0, size[0], size[1], null, 0, size[0]);
        } catch (Exception e) {
            size[0] = -6;
            return null;
        }
    }
}
