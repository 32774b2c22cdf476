/*
 * Converts error objects both ways between the service-side ErrorEnumInterfaceConv and the
 * library's ErrorEnumInterface. Neither direction copies data: each returns an anonymous object
 * that forwards every call to the wrapped instance, so setter calls and later changes reach the
 * original. Only the two common-enum lookups translate values, through AllReaderErrorConverter in
 * the direction that matches the wrapper. The handler converters in this package use backward when
 * they pass library errors to service callbacks.
 */
package ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.interfaces;

import ru.fenvavo.cardreaderlib.enums.reader.AllReaderError;
import ru.fenvavo.cardreaderlib.enums.reader.ErrorEnumInterface;
import ru.fenvavo.mpos.service.commons.miscellaneous.ConverterDuo;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.conversion.enums.AllReaderErrorConverter;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.enums.AllReaderErrorConv;
import ru.fenvavo.mpos.service.hardware.external.cardreaderlib.data.interfaces.ErrorEnumInterfaceConv;

public class ErrorEnumInterfaceConverterDuo implements ConverterDuo<ErrorEnumInterfaceConv, ErrorEnumInterface> {
    @Override
    public ErrorEnumInterface forward(final ErrorEnumInterfaceConv in) {
        // forward wraps a service-side error so it can be handed to the library. No null check is
        // made, so a null in fails only when a method of the wrapper is first called.
        return new ErrorEnumInterface() {
            @Override
            public String getDescription() {
                return in.getDescription();
            }

            @Override
            public String getCode() {
                return in.getCode();
            }

            @Override
            public String getDescriptionByCode(String code) {
                return in.getDescriptionByCode(code);
            }

            @Override
            public AllReaderError getCommonEnumByDescription(String description) {
                // The service lookup returns an AllReaderErrorConv, and
                // AllReaderErrorConverter.forward maps it to the library's AllReaderError, the
                // reverse of the mapping backward uses below.
                return new AllReaderErrorConverter()
                        .forward(in.getCommonEnumByDescription(description));
            }

            @Override
            public AllReaderError getCommonEnumByCode(String code) {
                return new AllReaderErrorConverter()
                        .forward(in.getCommonEnumByCode(code));
            }

            @Override
            public String getInformationReader() {
                return in.getInformationReader();
            }

            @Override
            public String getCodeHostReaderError() {
                return in.getCodeHostReaderError();
            }

            @Override
            public void setHostError(String s) {
                // Setters write through to the wrapped object, so host error text set through the
                // wrapper is visible to any holder of the original.
                in.setHostError(s);
            }

            @Override
            public void setOtherErrorReaderDescription(String s) {
                in.setOtherErrorReaderDescription(s);
            }

            @Override
            public String getOtherErrorReaderDescription() {
                return in.getOtherErrorReaderDescription();
            }

            @Override
            public String getFinalDescriptionError() {
                return in.getFinalDescriptionError();
            }

            @Override
            public String getHostReaderErrorDescription() {
                return in.getHostReaderErrorDescription();
            }

            @Override
            public void setHostReaderErrorDescription(String s) {
                in.setHostReaderErrorDescription(s);
            }
        };
    }

    @Override
    public ErrorEnumInterfaceConv backward(final ErrorEnumInterface in) {
        // backward is the direction the handler converters use to expose a library error to
        // service code, and like forward it delegates each call to in.
        return new ErrorEnumInterfaceConv() {
            @Override
            public String getDescription() {
                return in.getDescription();
            }

            @Override
            public String getCode() {
                return in.getCode();
            }

            @Override
            public String getDescriptionByCode(String code) {
                return in.getDescriptionByCode(code);
            }

            @Override
            public AllReaderErrorConv getCommonEnumByDescription(String description) {
                // AllReaderErrorConverter.backward maps the library's AllReaderError result to
                // AllReaderErrorConv, mirroring the mapping in forward.
                return new AllReaderErrorConverter()
                        .backward(in.getCommonEnumByDescription(description));
            }

            @Override
            public AllReaderErrorConv getCommonEnumByCode(String code) {
                return new AllReaderErrorConverter()
                        .backward(in.getCommonEnumByCode(code));
            }

            @Override
            public String getInformationReader() {
                return in.getInformationReader();
            }

            @Override
            public String getCodeHostReaderError() {
                return in.getCodeHostReaderError();
            }

            @Override
            public void setHostError(String s) {
                in.setHostError(s);
            }

            @Override
            public void setOtherErrorReaderDescription(String s) {
                in.setOtherErrorReaderDescription(s);
            }

            @Override
            public String getOtherErrorReaderDescription() {
                return in.getOtherErrorReaderDescription();
            }

            @Override
            public String getFinalDescriptionError() {
                // The final description is whatever the wrapped library error computes; the
                // wrapper adds no logic of its own.
                return in.getFinalDescriptionError();
            }

            @Override
            public String getHostReaderErrorDescription() {
                return in.getHostReaderErrorDescription();
            }

            @Override
            public void setHostReaderErrorDescription(String s) {
                in.setHostReaderErrorDescription(s);
            }
        };
    }
}
