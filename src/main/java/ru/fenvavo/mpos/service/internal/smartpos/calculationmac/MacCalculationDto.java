/*
 * Request for a mac calculation on the smartpos reader: it carries the data to mac, the mac key
 * and its kcv next to the inherited card reader type. MacCalculationDtoConverter copies all four
 * values into the hardware-layer class of the same simple name.
 */
package ru.fenvavo.mpos.service.internal.smartpos.calculationmac;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.internal.smartpos.SmartposOperationDto;

public class MacCalculationDto extends SmartposOperationDto {

    /**
     * Data to mac
     */
    private String dataToMac;
    /**
     * Mac key
     */
    private String macKey;
    /**
     * Kcv
     */
    private String kcv;

    public MacCalculationDto(CardReaderType cardReaderType, String dataToMac, String macKey, String kcv) {
        super(cardReaderType);
        this.dataToMac = dataToMac;
        this.macKey = macKey;
        this.kcv = kcv;
    }

    public String getDataToMac() {
        return dataToMac;
    }

    public String getMacKey() {
        return macKey;
    }

    public String getKcv() {
        return kcv;
    }

    @Override
    public String toString() {
        // Prints the key and kcv values as well as the data, followed by the parent's card reader
        // text.
        return String.format("Data to mac: %s, MacKey: %s, Kcv: %s, %s",
                dataToMac,
                macKey,
                kcv,
                super.toString());
    }
}
