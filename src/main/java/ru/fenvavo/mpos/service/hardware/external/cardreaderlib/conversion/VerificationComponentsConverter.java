/*
 * Copies five verification fields from an mpos-sdk VerificationComponentsConv into a new
 * reader-library VerificationComponents; only the host answer result needs its own enum converter,
 * the rest pass unchanged, and a null source returns null.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion;

import ru.fenvavo.cardreaderlib.data.VerificationComponents;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.HostAnswerResultConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.VerificationComponentsConv;

/**
 * Конвертер класса {@link VerificationComponentsConv} в {@link VerificationComponents}.
 */
public class VerificationComponentsConverter
        implements Converter<VerificationComponentsConv, VerificationComponents> {
    /**
     * Конвертировать из формата mpos-sdk в формат ридеров
     *
     * @param verificationComponentsConv компоненты верификации транзакции в формате mpos-sdk
     * @return компоненты верификации транзакции в формате ридеров
     */
    @Override
    public VerificationComponents convert(VerificationComponentsConv verificationComponentsConv) {
        // Null in gives null out; no empty VerificationComponents is built for a missing source.
        if (verificationComponentsConv != null) {
            VerificationComponents verificationComponents = new VerificationComponents();

            verificationComponents.setAuthCode(verificationComponentsConv.getAuthCode());
            verificationComponents.setAutoReversal(verificationComponentsConv.getAutoReversal());
            // Host answer result is a separate enum in each library, so it goes through
            // HostAnswerResultConverter instead of a direct copy.
            verificationComponents.setHostAnswerResult(
                    new HostAnswerResultConverter().convert(verificationComponentsConv.getHostAnswerResult())
            );
            verificationComponents.setSkipCompleteTransaction(verificationComponentsConv.isSkipCompleteTransaction());
            // TLV data is passed straight through, with no parsing or re-encoding at this step.
            verificationComponents.setTlv(verificationComponentsConv.getTlv());

            return verificationComponents;
        } else {
            return null;
        }
    }
}
