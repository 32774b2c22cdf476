/*
 * Overlays terminal capability values from EmvParamDataExternal onto an existing
 * PAYPASS_TERM_PARAM in place, decoding the hex strings with CommonConvert.hexStringToByte. A null
 * source or a null field leaves the target unchanged.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paypass;

import com.vanstone.vm20sdk.struct.PAYPASS_TERM_PARAM;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToPayPassParamsConverter {

    public void forward(final EmvParamDataExternal emvParamDataExternal, final PAYPASS_TERM_PARAM param) {
        if (emvParamDataExternal == null) {
            return;
        }
        if (emvParamDataExternal.getExCapability() != null) {
            final byte[] tempArr = CommonConvert.hexStringToByte(emvParamDataExternal.getExCapability());
            System.arraycopy(tempArr, 0, param.ExCapability, 0, tempArr.length);
        }
        if (emvParamDataExternal.getCapability() != null) {
            final byte[] tempArr = CommonConvert.hexStringToByte(emvParamDataExternal.getCapability());
            // Only bytes 0 and 2 of the decoded capability are used, so the string must decode to
            // at least three bytes, that is six hex digits.
            param.CardDataInputCapability = tempArr[0];
            param.SecurityCapability = tempArr[2];
        }
    }

}
