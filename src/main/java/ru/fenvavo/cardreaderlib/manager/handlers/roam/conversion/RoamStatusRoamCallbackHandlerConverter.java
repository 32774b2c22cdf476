/*
 * Adapts this library's RoamStatusRoamCallbackHandler to roamlib's StatusRoamTransactionHandler,
 * so roamlib can report transaction status to code written against this library's types. The
 * returned anonymous handler keeps a reference to the wrapped handler and delegates each call to
 * it.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.roam.conversion;

import com.example.dmitry.roamlib.external.enums.Command;
import com.example.dmitry.roamlib.external.enums.ErrorCode;
import com.example.dmitry.roamlib.manager.handler.output.StatusRoamTransactionHandler;

import ru.fenvavo.cardreaderlib.converter.Converter;
import ru.fenvavo.cardreaderlib.external.conversion.CommandConverter;
import ru.fenvavo.cardreaderlib.external.conversion.ErrorCodeConverter;
import ru.fenvavo.cardreaderlib.manager.handlers.roam.RoamStatusRoamCallbackHandler;

public class RoamStatusRoamCallbackHandlerConverter
        implements Converter<RoamStatusRoamCallbackHandler, StatusRoamTransactionHandler> {

    @Override
    public StatusRoamTransactionHandler convert(final RoamStatusRoamCallbackHandler roamStatusRoamCallbackHandler) {
        return new StatusRoamTransactionHandler() {
            @Override
            public void success(Object o) {
                // The success payload is forwarded unchanged, with no conversion.
                roamStatusRoamCallbackHandler.success(o);
            }

            @Override
            public void error(ErrorCode errorCode, Object o, Command command) {
                // A new ErrorCodeConverter and CommandConverter are created on every error; their
                // forward methods map roamlib's enums to this library's external ErrorCode and
                // Command before delegating.
                roamStatusRoamCallbackHandler.error(
                        new ErrorCodeConverter().forward(errorCode),
                        o,
                        new CommandConverter().forward(command)
                );
            }
        };
    }
}
