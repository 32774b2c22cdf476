package ru.fenvavo.mpos.library;

import ru.fenvavo.mpos.service.data.dynamic.objects.Reader;

/**
 * Reader choice that is shared by the flows that need a card reader.
 */
public interface CardReaderCommonInterface {
    /**
     * Provides the card reader to be used in the process.
     *
     * @param reader card reader which will be used in process execution
     */
    void setCardReaderToUse(Reader reader);

    /**
     * Selects the card reader to be used as current.
     *
     * @param cardReader identifier of the card reader to be selected as current
     */
    void selectCardReader(String cardReader);
}
