/*
 * Builds an SDK EMV_CAPK key record from a PublicKey whose fields are hex strings. It packs each
 * string to bytes and copies the bytes into the record's preallocated arrays from index 0. Every
 * key gets the same expiry and indicator values, and the checksum is copied only when present.
 */
package ru.fenvavo.asinalib.helper.contactless.manager.conversion;

import com.vanstone.vm20sdk.struct.EMV_CAPK;
import com.vanstone.vm20sdk.utils.CommonConvert;

import ru.fenvavo.aisino_common.data.PublicKey;
import ru.fenvavo.asinalib.convert.Converter;
import ru.fenvavo.asinalib.utils.ByteUtils;

public class PublicKeyToCommonCapkConverter implements Converter<PublicKey, EMV_CAPK> {

    @Override
    public EMV_CAPK forward(PublicKey key) {
        EMV_CAPK emvCapk = new EMV_CAPK();
        byte[] rid = CommonConvert.ascStringToBCD(key.getApplicationId());
        System.arraycopy(rid, 0, emvCapk.RID, 0, rid.length);

        // The index hex string is parsed to an int and narrowed to one byte.
        emvCapk.KeyID = (byte) ByteUtils.hexToInt(key.getIndex());

        byte[] modul = CommonConvert.ascStringToBCD(key.getKey());
        byte[] exponent = CommonConvert.ascStringToBCD(key.getExponent());

        // Byte casts keep the low 8 bits, so a 248-byte modulus is stored as the signed value -8
        // with the same bit pattern.
        emvCapk.ModulLen = (byte) modul.length;
        System.arraycopy(modul, 0, emvCapk.Modul, 0, modul.length);
        System.arraycopy(exponent, 0, emvCapk.Exponent, 0, exponent.length);
        emvCapk.ExponentLen = (byte) exponent.length;

        String expDate = "211231";
        byte[] expDateByte = CommonConvert.ascStringToBCD(expDate);
        System.arraycopy(expDateByte, 0, emvCapk.ExpDate, 0, expDateByte.length);

        emvCapk.HashInd = 0x01;
        emvCapk.ArithInd = 0x01;

        if (key.getCheckSum() != null) {
            byte[] checkSum = CommonConvert.ascStringToBCD(key.getCheckSum());
            System.arraycopy(checkSum, 0, emvCapk.CheckSum, 0, checkSum.length);
        }

        return emvCapk;
    }

    @Override
    public PublicKey backward(EMV_CAPK entity) {
        return null;
    }
}
