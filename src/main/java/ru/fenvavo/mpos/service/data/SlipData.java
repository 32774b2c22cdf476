/*
 * Print payload for a slip: it passes the header, text lines and printer check to PrinterBaseData
 * and adds the slip number and type.
 */
package ru.fenvavo.mpos.service.data;

import java.util.List;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.enums.SlipType;

public class SlipData extends PrinterBaseData {

    private int slipNumber;
    private SlipType slipType;

    public SlipData(String headerFromTheServer, List<String> receiptlText,
                    PrinterInformationCheck printerCheck, int printCount, SlipType slipType) {
        super(headerFromTheServer, receiptlText, printerCheck);
        // The stored slip number is the printCount argument, unchanged.
        this.slipNumber = printCount;
        this.slipType = slipType;
    }

    public int getSlipNumber() {
        return slipNumber;
    }

    public SlipType getSlipType() {
        return slipType;
    }
}
