/*
 * Skips map conversion and takes the ready TLV from CardData, also storing it in tlv.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import ru.fenvavo.cardreaderlib.parser.carddata.CardData;

public class BuildTlvTestReader extends BuildTlv {
    @Override
    public String createTlv(Object object) {
        tlv = ((CardData) object).getTlv();
        return tlv;
    }
}
