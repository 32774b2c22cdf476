/*
 * Copies terminal settings from EmvParamDataExternal into the SDK's COMMON_TERMINAL_PARAM in
 * place. Each field is copied only when it is non-null, so an absent value leaves whatever the
 * target already held. A null source returns without touching the target. String fields are
 * converted to byte arrays and written from index 0 of the target's preallocated arrays.
 */
package ru.fenvavo.asinalib.helper.contactless.manager;

import com.vanstone.vm20sdk.struct.COMMON_TERMINAL_PARAM;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToCommonParamsConverter {

    /**
     * The target must be non-null whenever the source has any field set. It is final only as a
     * reference; its fields are still written.
     */
    public void forward(EmvParamDataExternal emvParamDataExternal, final COMMON_TERMINAL_PARAM emvParamData) {
        if (emvParamDataExternal == null) {
            return;
        }

        if (emvParamDataExternal.getTransType() != null) {
            // The cast keeps the low 8 bits of the code, so a code of 256 would be stored as 0.
            // TerminalType and the exponents narrow the same way through byteValue.
            emvParamData.TransType = (byte) emvParamDataExternal.getTransType().getCode();
        }

        if (emvParamDataExternal.getTerminalType() != null) {
            emvParamData.TerminalType = emvParamDataExternal.getTerminalType().byteValue();
        }

        if (emvParamDataExternal.getMerchId() != null) {
            byte[] merchId = CommonConvert.StringToBytes(emvParamDataExternal.getMerchId());
            // Only merchId.length bytes are written. A shorter string leaves the tail of the
            // target unchanged, and one longer than MerchId makes arraycopy throw
            // IndexOutOfBoundsException. The same holds for the other copied arrays.
            System.arraycopy(merchId, 0, emvParamData.MerchId, 0, merchId.length);
        }

        if (emvParamDataExternal.getMerchName() != null) {
            byte[] merchName = CommonConvert.StringToBytes(emvParamDataExternal.getMerchName());
            System.arraycopy(merchName, 0, emvParamData.MerchName, 0, merchName.length);
        }

        if (emvParamDataExternal.getTermId() != null) {
            byte[] termId = CommonConvert.StringToBytes(emvParamDataExternal.getTermId());
            System.arraycopy(termId, 0, emvParamData.TermId, 0, termId.length);
        }

        if (emvParamDataExternal.getCountryCode() != null){
            byte[] countryCode = CommonConvert.ascStringToBCD(emvParamDataExternal.getCountryCode(), 2);
            System.arraycopy(countryCode, 0, emvParamData.CountryCode, 0, countryCode.length);
        }

        if (emvParamDataExternal.getTransCurrCode() != null){
            byte[] transCurrCode = CommonConvert.ascStringToBCD(emvParamDataExternal.getTransCurrCode(), 2);
            System.arraycopy(transCurrCode, 0, emvParamData.TransCurrCode, 0, transCurrCode.length);
        }

        if (emvParamDataExternal.getTransCurrExp() != null) {
            emvParamData.TransCurrExp = emvParamDataExternal.getTransCurrExp().byteValue();
        }

        if (emvParamDataExternal.getReferCurrCode() != null){
            byte[] referCurrCode = CommonConvert.ascStringToBCD(emvParamDataExternal.getReferCurrCode(), 2);
            System.arraycopy(referCurrCode, 0, emvParamData.ReferCurrCode, 0, referCurrCode.length);
        }

        if (emvParamDataExternal.getReferCurrExp() != null) {
            emvParamData.ReferCurrExp = emvParamDataExternal.getReferCurrExp().byteValue();
        }
    }
}
