/*
 * Maps the service's dynamic scan barcode screen settings into the library's ScanBarCodeScreenData
 * through its builder, in one direction only. A null input yields null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.ScanBarCodeScreenData;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.ScanBarCodeScreenDataInput;

public class ScanBarCodeScreenDataConverter implements Converter<ScanBarCodeScreenDataInput, ScanBarCodeScreenData> {

    @Override
    public ScanBarCodeScreenData convert(ScanBarCodeScreenDataInput scanBarCodeScreenDataInput) {
        if (scanBarCodeScreenDataInput == null) {
            return null;
        }
        // Several names differ between the two sides and are paired by hand. getTitleBarColor
        // feeds setTitleColor, and getDescriptionColor and getDescriptionSize feed
        // setDescriptionTextColor and setDescriptionTextSize. getScannerHeight and getScannerWidth
        // feed setScanHeight and setScanWidth. The remaining settings, covering custom mode, the
        // next button, title text, description text and the sum label, pass under matching names.
        return new ScanBarCodeScreenData.Builder()
                .setShowCustom(scanBarCodeScreenDataInput.getShowCustom())
                .setShowNextButton(scanBarCodeScreenDataInput.getShowNextButton())
                .setNextButtonText(scanBarCodeScreenDataInput.getNextButtonText())
                .setNextButtonTextColor(scanBarCodeScreenDataInput.getNextButtonTextColor())
                .setNextButtonTextSize(scanBarCodeScreenDataInput.getNextButtonTextSize())
                .setTitleBarText(scanBarCodeScreenDataInput.getTitleBarText())
                .setTitleTextSize(scanBarCodeScreenDataInput.getTitleTextSize())
                .setTitleTextColor(scanBarCodeScreenDataInput.getTitleTextColor())
                .setTitleColor(scanBarCodeScreenDataInput.getTitleBarColor())
                .setDescriptionText(scanBarCodeScreenDataInput.getDescriptionText())
                .setDescriptionTextColor(scanBarCodeScreenDataInput.getDescriptionColor())
                .setDescriptionTextSize(scanBarCodeScreenDataInput.getDescriptionSize())
                .setScanHeight(scanBarCodeScreenDataInput.getScannerHeight())
                .setScanWidth(scanBarCodeScreenDataInput.getScannerWidth())
                .setSummText(scanBarCodeScreenDataInput.getSummText())
                .setSummColor(scanBarCodeScreenDataInput.getSummColor())
                .setSummSize(scanBarCodeScreenDataInput.getSummSize())
                .build();

    }

}
