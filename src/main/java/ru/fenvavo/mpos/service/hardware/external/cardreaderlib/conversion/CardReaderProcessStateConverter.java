/*
 * Maps the library's CardReaderProcessState to CardReaderProcessStateConv. It copies four progress
 * flags (first and second Generate AC completed, offline completion, online request sent) and
 * converts the verification type; null yields null. CompletionTransactionDataConverter uses it for
 * the nested state.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.manager.CardReaderProcessState;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.VerificationTypeConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.CardReaderProcessStateConv;

public class CardReaderProcessStateConverter implements
        Converter<CardReaderProcessState, CardReaderProcessStateConv> {

    @Override
    public CardReaderProcessStateConv convert(CardReaderProcessState val) {
        // The four booleans are positional, so their order must stay as CardReaderProcessStateConv
        // expects.
        return val != null ? new CardReaderProcessStateConv(
                val.isFirstGenerateAcCompleted(),
                val.isSecondGenerateAcCompleted(),
                val.isOfflineTransactionCompletion(),
                val.isOnlineRequestSent(),
                new VerificationTypeConverter().convert(val.getVerificationType())
        ) : null;
    }
}
