/*
 * Moves a terminal id result, made of a list of terminal id data plus a result code, between the
 * service's TerminalIdResultConvData and the library's TerminalIdResultDataConv in both
 * directions. The two class names differ only in word order.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.readers.TerminalIdResultDataConv;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.TerminalIdResultConvData;

public class TerminalIdResultDataConvConverter implements ConverterDuo<TerminalIdResultConvData, TerminalIdResultDataConv> {

    @Override
    public TerminalIdResultDataConv forward(TerminalIdResultConvData terminalIdResultConvData) {
        // The library type is built through its constructor, with the list first and the result
        // code second.
        return ((terminalIdResultConvData != null) ?
                new TerminalIdResultDataConv(
                        terminalIdResultConvData.getTerminalIdDataList(),
                        terminalIdResultConvData.getResultCode()) :
                null);
    }

    @Override
    public TerminalIdResultConvData backward(TerminalIdResultDataConv terminalIdResultDataConv) {
        final TerminalIdResultConvData terminalIdResultConvData;
        if (terminalIdResultDataConv != null) {
            // The service type is instead created empty and filled through setters. Null in either
            // direction returns null.
            terminalIdResultConvData = new TerminalIdResultConvData();
            terminalIdResultConvData.setResultCode(terminalIdResultDataConv.getResultCode());
            terminalIdResultConvData.setTerminalIdDataList(terminalIdResultDataConv.getTerminalIdDataList());
        } else {
            terminalIdResultConvData = null;
        }
        return terminalIdResultConvData;
    }

}
