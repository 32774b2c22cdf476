/*
 * Copies terminal-level contactless settings from EmvParamDataExternal into an existing
 * PAYWAVE_TERM_PARAM. The struct is updated in place, and its fields are written to both the CA_
 * and CB_ sets.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.paywave;

import com.vanstone.vm20sdk.struct.PAYWAVE_TERM_PARAM;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.emv.EmvParamDataExternal;

public class EmvParamExternalToPayWaveParamsConverter {
    public void forward(EmvParamDataExternal source, PAYWAVE_TERM_PARAM payWaveParams) {
        // A null source leaves every parameter as it was.
        if (source == null) return;
        if (source.getTermTransQuali() != null) {
            byte[] ttq = CommonConvert.ascStringToBCD(source.getTermTransQuali());
            // ttq.length bytes are copied into each array, so each target array must be at least
            // that long or arraycopy throws.
            System.arraycopy(ttq, 0, payWaveParams.TTQ, 0, ttq.length);
            // CA and CB TTQ get the same value as TTQ
            System.arraycopy(ttq, 0, payWaveParams.CA_TTQ, 0, ttq.length);
            System.arraycopy(ttq, 0, payWaveParams.CB_TTQ, 0, ttq.length);
        }
        // Each limit is applied only when present; it switches on the matching check flag for both
        // sets. A null limit leaves the existing flag and value untouched.
        if (source.getcL_FloorLimit() != null) {
            payWaveParams.CA_bFloorLimitCheck = (byte) 1;
            payWaveParams.CB_bFloorLimitCheck = (byte) 1;
            payWaveParams.CA_FloorLimit = source.getcL_FloorLimit();
            payWaveParams.CB_FloorLimit = source.getcL_FloorLimit();
        }

        if (source.getcL_TransLimit() != null) {
            payWaveParams.CA_bTransLimitCheck = (byte) 1;
            payWaveParams.CB_bTransLimitCheck = (byte) 1;
            payWaveParams.CA_TransLimit = source.getcL_TransLimit();
            payWaveParams.CB_TransLimit = source.getcL_TransLimit();
        }

        if (source.getcL_CVMLimit() != null) {
            payWaveParams.CA_bCVMLimitCheck = (byte) 1;
            payWaveParams.CB_bCVMLimitCheck = (byte) 1;
            payWaveParams.CA_CVMLimit = source.getcL_CVMLimit();
            payWaveParams.CB_CVMLimit = source.getcL_CVMLimit();
        }
    }
}
