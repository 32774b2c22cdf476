/*
 * Converts a shared PublicKey into the SDK's EMV_CAPK struct in forward: its hex-text fields
 * become packed bytes, lengths are taken from the converted arrays, and two indicator bytes get
 * fixed values.
 */
package ru.fenvavo.asinalib.convert;

import com.vanstone.vm20sdk.struct.EMV_CAPK;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.asinalib.utils.ByteUtils;

/**
 * Конвертер публичного ключа в формат emv ключа
 */
public class PublicKeyToEmvCapkConverter implements Converter<PublicKey, EMV_CAPK> {
    @Override
    public EMV_CAPK forward(PublicKey key) {
        EMV_CAPK lpCAPKlst = new EMV_CAPK();
        lpCAPKlst.setRID(CommonConvert.ascStringToBCD(key.getApplicationId()));
        // The index goes through ByteUtils.hexToInt and is then cast to a byte, so only its low
        // eight bits are kept.
        lpCAPKlst.setKeyID((byte)ByteUtils.hexToInt(key.getIndex()));
        byte[] modulHex = CommonConvert.ascStringToBCD(key.getKey());
        byte[] exponentHex = CommonConvert.ascStringToBCD(key.getExponent());
        // Lengths are cast to Java's signed byte, so a 248-byte modulus is stored as -8, whose bit
        // pattern 0xF8 still holds the count.
        lpCAPKlst.setModulLen((byte)modulHex.length);
        lpCAPKlst.setModul(modulHex);
        lpCAPKlst.setExponent(exponentHex);
        lpCAPKlst.setExponentLen((byte)exponentHex.length);
        lpCAPKlst.setHashInd((byte)0x01);
        lpCAPKlst.setArithInd((byte)0x01);
        // The checksum is copied only when present; otherwise this method leaves it unset.
        if (key.getCheckSum()!=null)
            lpCAPKlst.setCheckSum(CommonConvert.ascStringToBCD(key.getCheckSum()));
        return lpCAPKlst;
    }

    @Override
    public PublicKey backward(EMV_CAPK emv_capk) {
        return null;
    }
}
