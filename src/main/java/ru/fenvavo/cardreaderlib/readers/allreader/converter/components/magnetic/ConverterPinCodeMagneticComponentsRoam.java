/*
 * Reuses the Roam parser conversion but with a PinCodeMagneticData instance, then adds a fixed key
 * locator and the card's last four PAN digits. The inherited converter keeps one data object per
 * converter, so repeated calls on one instance fill and return the same object.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.converter.components.magnetic;

import com.example.dmitry.roamlib.data.external.PinCodeMagneticData;

import ru.fenvavo.cardreaderlib.data.ParserComponents;
import ru.fenvavo.cardreaderlib.readers.allreader.converter.components.parser.ConverterParserComponentsRoam;

public class ConverterPinCodeMagneticComponentsRoam extends ConverterParserComponentsRoam<PinCodeMagneticData> {

    // constants keys

    private String keyLocator = "00010001";

    public ConverterPinCodeMagneticComponentsRoam() {
        // Handing in the subclass instance makes the inherited conversion fill a
        // PinCodeMagneticData instead of a plain ParserData.
        super(new PinCodeMagneticData());
    }

    @Override
    public PinCodeMagneticData createParserComponents(ParserComponents component) {
        PinCodeMagneticData data = super.createParserComponents(component);
        data.setKeyLocator(keyLocator);
        // Last four digits are taken straight from card data; no fallback to the full card number
        // is made here.
        data.setLast4Pan(component.getCardData().getLast4DigitsCardNumber());
        return data;
    }
}
