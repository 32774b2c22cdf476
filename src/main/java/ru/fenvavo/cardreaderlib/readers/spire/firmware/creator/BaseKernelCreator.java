/*
 * Holds what the card-scheme kernel creators share. This covers the common builder settings
 * applied before their own, the lookup of each terminal action code with a fallback, and the
 * derivation of no-CVM capabilities. It also rebuilds a single 9F1D TLV.
 */
package ru.fenvavo.cardreaderlib.readers.spire.firmware.creator;

import java.util.HashMap;
import java.util.Map;

import ru.fenvavo.cardreaderlib.data.ApplicationId;
import ru.fenvavo.cardreaderlib.util.StringUtil;
import ru.fenvavo.util.spirelib.firmware.data.contactless.KernelConfiguration;
import ru.fenvavo.utils.emv.taglib.utils.TagUtils;

/**
 * @hide
 */
public class BaseKernelCreator {

    /**
     * Sets only fields that the scheme creators shown do not set again, and returns the builder it
     * was given.
     */
    public KernelConfiguration.Builder baseKernel(KernelConfiguration.Builder builder) {

        builder.priorityIndicator("0");
        builder.performStatusCheck(false);
        builder.allowStatusCheck(false);
        builder.performZeroAmountCheck(true);
        builder.allowZeroAmount(false);
        builder.onlineCryptogramOnZeroAmount(false);
        builder.performFloorLimitCheck(true);
        builder.performTransactionLimitCheck(true);
        builder.performCvmRequiredLimitCheck(true);
        builder.emvSupported(true);
        builder.allowPartialMatch(true);
        builder.noCardholderConfirmation(false);
        builder.allowLOA(false);


        return builder;
    }


    /* --- TAC ---*/

    String getTerminalActionCodeOnline(ApplicationId applicationId, String defaultValue) {

        // Uses the application's online code only when it has a TacsComponents and that code is
        // non-null, and otherwise returns defaultValue. applicationId itself must be non-null. The
        // default and denial methods below follow the same rule.
        return isValidTagsComponent(applicationId) &&
                applicationId.getTacsComponents().getTacOnline() != null ? applicationId.getTacsComponents().getTacOnline() : defaultValue;
    }

    String getTerminalActionCodeDefault(ApplicationId applicationId, String defaultValue) {

        return isValidTagsComponent(applicationId) &&
                applicationId.getTacsComponents().getTacDefault() != null ? applicationId.getTacsComponents().getTacDefault() : defaultValue;
    }

    String getTerminalActionCodeDenial(ApplicationId applicationId, String defaultValue) {

        return isValidTagsComponent(applicationId) &&
                applicationId.getTacsComponents().getTacDenial() != null ? applicationId.getTacsComponents().getTacDenial() : defaultValue;
    }

    private boolean isValidTagsComponent(ApplicationId applicationId) {
        return applicationId.getTacsComponents() != null ? true : false;
    }

    /**
     * Returns a TLV that holds only tag 9F1D. The value is newValue9f1d when that is non-null,
     * otherwise the 9F1D value parsed out of value9f1d; the result is null when neither gives a
     * value.
     */
    String build9f1d(String value9f1d, String newValue9f1d) {
        Map unique9f1d = null;
        String result9f1d = null;

        try {
            // A null value9f1d throws here and is caught like any parse failure, which leaves
            // value9f1d null; the input is upper-cased before parsing, and the lookup uses the
            // upper-case key.
            unique9f1d = TagUtils.parseWithUniqueTags(value9f1d.toUpperCase());


            value9f1d = (String) unique9f1d.get("9F1D");

        } catch (Exception e) {

            e.printStackTrace();

            value9f1d = null;
        }

        // A supplied new value wins even when parsing succeeded.
        if (newValue9f1d != null) {
            value9f1d = newValue9f1d;
        }

        if (value9f1d != null) {


            Map<String, String> resultTag = new HashMap<>();

            resultTag.put("9F1D", value9f1d);

            try {
                // A build failure is printed and swallowed, which leaves the result null.
                result9f1d = TagUtils.buildTLV(resultTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return result9f1d;
    }

    /* no cvm capabilities*/

    public String capabilitiesNoCvmCreator(String capabilities) {


        // Sets the characters at positions 2 and 3, as StringUtil counts them, to '0' and '8' and
        // keeps the rest; the scheme creators call this only with non-null capabilities.
        capabilities = StringUtil.changeCharInPosition(2, '0', capabilities);
        capabilities = StringUtil.changeCharInPosition(3, '8', capabilities);

        return capabilities;
    }


}
