/*
 * Copies reader identity data, namely KSN, reader version and serial number, between the
 * service-side ReaderInfoConv and the library's ReaderInfo in both directions.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.parser.readerinfo.ReaderInfo;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.ReaderInfoConv;

public class ReaderInfoConverter implements ConverterDuo<ReaderInfoConv, ReaderInfo> {

    @Override
    public ReaderInfo forward(ReaderInfoConv readerInfoConv) {
        final ReaderInfo readerInfo;
        if (readerInfoConv != null) {
            // The target is created empty and filled through its create methods, each fed the
            // matching getter. A null input returns null.
            readerInfo = new ReaderInfo();
            readerInfo.createKsn(readerInfoConv.getKsn());
            readerInfo.createReaderVersion(readerInfoConv.getReaderVersion());
            readerInfo.createSerialNumber(readerInfoConv.getSerialNumber());
        } else {
            readerInfo = null;
        }
        return readerInfo;
    }

    @Override
    public ReaderInfoConv backward(ReaderInfo readerInfo) {
        final ReaderInfoConv readerInfoConv;
        if (readerInfo != null) {
            // The same three values are copied in the reverse direction. Forward and backward must
            // copy the same set for a round trip to keep all three.
            readerInfoConv = new ReaderInfoConv();
            readerInfoConv.createKsn(readerInfo.getKsn());
            readerInfoConv.createReaderVersion(readerInfo.getReaderVersion());
            readerInfoConv.createSerialNumber(readerInfo.getSerialNumber());
        } else {
            readerInfoConv = null;
        }
        return readerInfoConv;
    }

}
