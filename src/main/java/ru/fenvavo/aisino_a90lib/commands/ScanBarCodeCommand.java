/*
 * Captures one camera frame within the timeout and decodes it with ZXing on the command's thread.
 * One onResult follows with either the decoded text or an error, and onSuccess forwards the text
 * to onCompleteBarcodeScanning.
 */
package ru.fenvavo.aisino_a90lib.commands;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.vanstone.trans.api.ScanApi;

import ru.fenvavo.aisino_a90lib.commands.data.ScanBarcodeCommandData;
import ru.fenvavo.aisino_a90lib.commands.manage.InvokerCallback;
import ru.fenvavo.aisino_a90lib.helper.api.ApiProvider;
import ru.fenvavo.aisino_common.command.results.CommandResult;
import ru.fenvavo.aisino_common.command.results.ScanBarcodeCommandResultData;
import ru.fenvavo.aisino_common.errors.CommandError;
import ru.fenvavo.aisino_common.errors.ErrorType;
import ru.fenvavo.aisino_common.handlers.ScanBarcodeHandler;

/**
 * Scans a barcode or QR code with the terminal's camera: one frame is captured and decoded; a frame
 * without a readable code is a SCAN_BAR_CODE error.
 */
public class ScanBarCodeCommand extends BaseCommand<ScanBarcodeHandler, CommandError,
        ScanBarcodeCommandResultData, ScanBarcodeCommandData> {

    public ScanBarCodeCommand(ScanBarcodeHandler callbackReceiver, ScanBarcodeCommandData data, ApiProvider apiProvider) {
        super(callbackReceiver, data, apiProvider);
    }

    @Override
    public void execute(InvokerCallback invokerCallback) {
        super.execute(invokerCallback);
        // Out parameter filled by ScanCapture_Api. size[0] is used as the width and size[1] as the
        // height when the frame is built below.
        int[] size = new int[2];
        int[] pixels = ScanApi.ScanCapture_Api(data.getTimeout(), size);
        // With no frame, size[0] is passed to deviceError as the device return code.
        if (pixels == null) {
            onResult(new CommandResult<>(null, deviceError(size[0], ErrorType.SCAN_BAR_CODE)));
            return;
        }
        try {
            // The ARGB pixels become luminance, are binarized by HybridBinarizer and are tried
            // against every format MultiFormatReader knows, so the frame may hold a QR code or a
            // linear barcode.
            Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(size[0], size[1], pixels))));
            onResult(new CommandResult<>(new ScanBarcodeCommandResultData(result.getText()), null));
        } catch (NotFoundException e) {
            onResult(new CommandResult<>(null, new CommandError(ErrorType.SCAN_BAR_CODE.getCode(),
                    "No barcode in the picture", ErrorType.SCAN_BAR_CODE.getCode())));
        }
    }

    @Override
    protected void onSuccess(ScanBarcodeCommandResultData result) {
        super.onSuccess(result);
        callbackReceiver.onCompleteBarcodeScanning(result);
    }
}
