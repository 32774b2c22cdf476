/*
 * Maps the service's CardReaderType to the connection library's ReaderType by looking up the
 * library value with the same code through ReaderType.getByCode.
 */
package ru.fenvavo.mpos.service.hardware;

import ru.fenvavo.connectionreaders.activate.enums.ReaderType;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;

public class CardReaderTypeConverter implements Converter<CardReaderType, ReaderType> {
    @Override
    public ReaderType convert(CardReaderType readerType) {
        return ReaderType.getByCode(readerType.getCode());
    }
}
