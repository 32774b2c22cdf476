/*
 * Receives the outcomes of a card read attempt.
 */
package ru.fenvavo.asinalib.transaction;

import ru.fenvavo.aisino_common.enums.CardInteractionType;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;

public interface GetCardCallback {

    void onCardReadError(Error error, ReadCardStatus status, CardInteractionType type);

    void onCardReadSuccess(GetCardResult response, ReadCardStatus status);

    void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus status);

    void onMagneticWithChipPreferable(ReadCardStatus status);

    /**
     * Carries whether the chip is forbidden, together with the current count of failed chip reads.
     */
    void onFallback(boolean chipForbidden, int fallbackCounter, ReadCardStatus status);
}
