/*
 * Fills reader-specific session data after the login-and-password response: it resolves one card
 * reader type from the response's rtp code and stores it in the session holder. It also replaces
 * the card readers holder's list with a one-element list of that type, instead of copying the
 * response's list as the parent does. Credential handling is inherited unchanged.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.strategy;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.SendLoginAndPasswordOutputData;
import ru.fenvavo.mpos.service.data.dynamic.DynamicDataHolder;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderType;
import ru.fenvavo.mpos.service.data.dynamic.objects.CardReaderTypes;

public class ReaderSessionDataFillingHelperImpl extends SessionDataFillingHelperImpl {

    @Override
    public void setParticularData(DynamicDataHolder dataHolder, SendLoginAndPasswordOutputData outputData) {
        CardReaderType cardReaderType = CardReaderType.getByCode(outputData.getResponse().getRtp());

        dataHolder.getSessionDataHolder()
                .setCardReaderType(cardReaderType);

        // A new list is built each call, so the holder never shares a list with the response
        // object.
        List<CardReaderTypes.ReaderType> initRequestReaderType = new ArrayList<>();

        CardReaderTypes.ReaderType readerType = new CardReaderTypes.ReaderType();
        readerType.setCardReaderType(cardReaderType);
        initRequestReaderType.add(readerType);
        dataHolder.getCardReadersDataHolder().setReaderTypes(initRequestReaderType);
    }
}
