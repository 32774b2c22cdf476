// Stand-in for ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration (Spire reader SDK firmware configuration): a builder-made value
// holding each setting by name; the instruction writes them out for the reader.
package ru.fenvavo.util.spirelib.firmware.data.contactless;

import java.util.LinkedHashMap;
import java.util.Map;

public class KernelConfiguration extends ru.fenvavo.util.spirelib.firmware.data.BaseDto {

    private KernelConfiguration(Map<String, Object> values) {
        super(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new LinkedHashMap<>();

        public Builder additionalTags(String value) {
            values.put("additionalTags", value);
            return this;
        }

        public Builder additionalTerminalCapabilities(String value) {
            values.put("additionalTerminalCapabilities", value);
            return this;
        }

        public Builder allowDynamicLimit(boolean value) {
            values.put("allowDynamicLimit", value);
            return this;
        }

        public Builder allowLOA(boolean value) {
            values.put("allowLOA", value);
            return this;
        }

        public Builder allowPartialMatch(boolean value) {
            values.put("allowPartialMatch", value);
            return this;
        }

        public Builder allowStatusCheck(boolean value) {
            values.put("allowStatusCheck", value);
            return this;
        }

        public Builder allowZeroAmount(boolean value) {
            values.put("allowZeroAmount", value);
            return this;
        }

        public Builder amexProcessingRrequired(boolean value) {
            values.put("amexProcessingRrequired", value);
            return this;
        }

        public Builder defaultDDOL(String value) {
            values.put("defaultDDOL", value);
            return this;
        }

        public Builder defaultTDOL(String value) {
            values.put("defaultTDOL", value);
            return this;
        }

        public Builder defaultUDOL(String value) {
            values.put("defaultUDOL", value);
            return this;
        }

        public Builder emvApplicationVersionList(String value) {
            values.put("emvApplicationVersionList", value);
            return this;
        }

        public Builder emvSupported(boolean value) {
            values.put("emvSupported", value);
            return this;
        }

        public Builder expressPayRandomNumberScope(String value) {
            values.put("expressPayRandomNumberScope", value);
            return this;
        }

        public Builder expressPayTerminalCapabilities(String value) {
            values.put("expressPayTerminalCapabilities", value);
            return this;
        }

        public Builder expressPayTerminalTransactionCapabilities(String value) {
            values.put("expressPayTerminalTransactionCapabilities", value);
            return this;
        }

        public Builder masterCardProcessingRequired(boolean value) {
            values.put("masterCardProcessingRequired", value);
            return this;
        }

        public Builder msdApplicationVersionList(String value) {
            values.put("msdApplicationVersionList", value);
            return this;
        }

        public Builder msdSupported(boolean value) {
            values.put("msdSupported", value);
            return this;
        }

        public Builder noCardholderConfirmation(boolean value) {
            values.put("noCardholderConfirmation", value);
            return this;
        }

        public Builder onDeviceCvmSupported(boolean value) {
            values.put("onDeviceCvmSupported", value);
            return this;
        }

        public Builder onlineCryptogramOnZeroAmount(boolean value) {
            values.put("onlineCryptogramOnZeroAmount", value);
            return this;
        }

        public Builder performCvmRequiredLimitCheck(boolean value) {
            values.put("performCvmRequiredLimitCheck", value);
            return this;
        }

        public Builder performFloorLimitCheck(boolean value) {
            values.put("performFloorLimitCheck", value);
            return this;
        }

        public Builder performStatusCheck(boolean value) {
            values.put("performStatusCheck", value);
            return this;
        }

        public Builder performTransactionLimitCheck(boolean value) {
            values.put("performTransactionLimitCheck", value);
            return this;
        }

        public Builder performZeroAmountCheck(boolean value) {
            values.put("performZeroAmountCheck", value);
            return this;
        }

        public Builder priorityIndicator(String value) {
            values.put("priorityIndicator", value);
            return this;
        }

        public Builder rebootAfterGPO(boolean value) {
            values.put("rebootAfterGPO", value);
            return this;
        }

        public Builder terminalActionCodeDefault(String value) {
            values.put("terminalActionCodeDefault", value);
            return this;
        }

        public Builder terminalActionCodeDenial(String value) {
            values.put("terminalActionCodeDenial", value);
            return this;
        }

        public Builder terminalActionCodeOnline(String value) {
            values.put("terminalActionCodeOnline", value);
            return this;
        }

        public Builder terminalCapabilities(String value) {
            values.put("terminalCapabilities", value);
            return this;
        }

        public Builder terminalCapabilitiesNoCvm(String value) {
            values.put("terminalCapabilitiesNoCvm", value);
            return this;
        }

        public Builder terminalTransactionQualifier(String value) {
            values.put("terminalTransactionQualifier", value);
            return this;
        }

        public Builder terminalTransactionQualifierRefund(String value) {
            values.put("terminalTransactionQualifierRefund", value);
            return this;
        }

        public Builder visaPreProcessingRequired(boolean value) {
            values.put("visaPreProcessingRequired", value);
            return this;
        }

        public Builder visaTTQPresent(boolean value) {
            values.put("visaTTQPresent", value);
            return this;
        }

        public KernelConfiguration build() {
            return new KernelConfiguration(new LinkedHashMap<>(values));
        }
    }
}
