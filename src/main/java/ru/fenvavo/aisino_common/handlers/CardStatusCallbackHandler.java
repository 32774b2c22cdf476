/*
 * Adds card presentation callbacks to ErrorCallback. Every one has a default, so an implementer
 * overrides only the events it shows. Application selection is the only one that holds the reader
 * up: it receives a Synchronization and must unlock it with a list index.
 */
package ru.fenvavo.aisino_common.handlers;

import java.util.List;

import ru.fenvavo.aisino_common.data.ApplicationId;
import ru.fenvavo.aisino_common.enums.ReadCardStatus;
import ru.fenvavo.aisino_common.utils.SynchronizeUtils;

/**
 * Card presentation events shared by the read-card and get-card-data handlers: the reader asks for
 * the card again (fallback, use chip, mobile instructions) or for the application to use.
 */
public interface CardStatusCallbackHandler extends ErrorCallback {

    default void onFallback(boolean isMagneticUsed, ReadCardStatus readCardStatus) {
    }

    default void onMagneticWithChipPreferable() {
    }

    default void onRequiredToCompleteMobileInstructionAndTapAgain(ReadCardStatus readCardStatus) {
    }

    /**
     * The reader waits on the synchronization for the index of the chosen application. With no
     * chooser the first application is taken.
     */
    default void onPromptApplicationSelection(List<ApplicationId> applicationIdList,
                                              SynchronizeUtils.Synchronization synchronization) {
        // Unlocks at once with index 0, the first application. An override that never calls
        // unlockAndReturnValue leaves a waiting loop() blocked.
        synchronization.unlockAndReturnValue(0);
    }
}
