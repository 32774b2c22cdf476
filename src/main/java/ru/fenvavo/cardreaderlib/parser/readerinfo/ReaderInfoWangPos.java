/*
 * Sets the serial number from a WangPos information result and returns it; the version and KSN
 * stay with the base class.
 */
package ru.fenvavo.cardreaderlib.parser.readerinfo;

import m4bank.ru.wangposlib.dto.InformationResultData;

public class ReaderInfoWangPos extends ReaderInfo {

    @Override
    public String createSerialNumber(Object serialNumberData) {
        serialNumber = ((InformationResultData) serialNumberData).getSerialNumber();
        return serialNumber;
    }

}
