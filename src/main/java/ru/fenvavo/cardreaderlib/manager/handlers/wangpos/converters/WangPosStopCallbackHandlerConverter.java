/*
 * Converts stop callbacks between WangPosStopCallbackHandler and the wangposlib
 * StopCallbackHandler. forward and backward each return a new anonymous wrapper whose onStopped
 * calls onStopped on the captured handler, so a stop signal raised on one side reaches the other
 * unchanged.
 */
package ru.fenvavo.cardreaderlib.manager.handlers.wangpos.converters;

import m4bank.ru.wangposlib.handlers.StopCallbackHandler;

import ru.fenvavo.cardreaderlib.converter.ConverterDuo;
import ru.fenvavo.cardreaderlib.manager.handlers.wangpos.WangPosStopCallbackHandler;

public class WangPosStopCallbackHandlerConverter implements ConverterDuo <WangPosStopCallbackHandler, StopCallbackHandler> {
    @Override
    public StopCallbackHandler forward(WangPosStopCallbackHandler wangPosStopCallbackHandler) {
        return new StopCallbackHandler() {
            @Override
            public void onStopped() {
                wangPosStopCallbackHandler.onStopped();
            }
        };
    }

    @Override
    public WangPosStopCallbackHandler backward(StopCallbackHandler stopCallbackHandler) {
        // Running a handler through forward and then backward nests two wrappers instead of
        // returning the original object.
        return new WangPosStopCallbackHandler() {
            @Override
            public void onStopped() {
                stopCallbackHandler.onStopped();
            }
        };
    }
}
