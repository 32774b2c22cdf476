/*
 * Skips map conversion and takes the ready TLV from TransactionCardData, also storing it in tlv.
 */
package ru.fenvavo.cardreaderlib.readers.allreader.build.tlv;

import ru.fenvavo.cardreaderlib.readers.wangpos.TransactionCardData;

public class BuildTlvWangPos extends BuildTlv {
    @Override
    public String createTlv(Object object) {
        tlv = ((TransactionCardData) object).getTlv();
        return tlv;
    }
}
