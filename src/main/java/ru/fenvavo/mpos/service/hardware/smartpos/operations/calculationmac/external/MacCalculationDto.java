/*
 * Request data for a MAC calculation: the data to MAC plus an optional key and its kcv, on top of
 * the reader type from the base dto.
 */
package ru.fenvavo.mpos.service.hardware.smartpos.operations.calculationmac.external;

import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.hardware.smartpos.operations.SmartposOperationDto;

public class MacCalculationDto extends SmartposOperationDto {

    private String dataToMac;
    /**
     * When null, SmartposOperationCalculationMac skips writeKey and calls calculateMac directly.
     */
    private String macKey;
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
        return String.format("Data to mac: %s, MacKey: %s, Kcv: %s, %s", dataToMac, macKey, kcv, super.toString());
    }
}
