/*
 * Copies the terminal capability hex strings from external EMV parameters into an SDK
 * EMV_TERM_PARAM and forces two flags on.
 */
package ru.fenvavo.asinalib.helper.contact;

import com.vanstone.vm20sdk.struct.EMV_TERM_PARAM;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToEMVParamsConverter {

    public void forward(EmvParamDataExternal external, EMV_TERM_PARAM emv_term_param){


        if(external == null){
            return;
        }
        if(external.getExCapability() != null) {
            // The decoded bytes are copied into the existing array, so they must fit its length.
            // Capability below instead replaces the array reference.
            byte[] ExCapability = CommonConvert.hexStringToByte(external.getExCapability());
            System.arraycopy(ExCapability, 0, emv_term_param.ExCapability, 0, ExCapability.length);
        }
        if(external.getCapability() != null) {
            emv_term_param.Capability = CommonConvert.hexStringToByte(external.getCapability());
        }

        // Set whenever external is non-null, whatever the input says; a null input returns before
        // this point.
        emv_term_param.GetDataPIN = (byte) 0x1;
        emv_term_param.SupportPSESel = (byte) 0x1;
    }

}
