/*
 * Error result for slip printing that passes the header and error code unchanged to
 * PrinterErrorData.
 */
package ru.fenvavo.mpos.service.data;

import ru.fenvavo.mpos.service.enums.ErrorCode;

public class SlipErrorData extends PrinterErrorData {

    public SlipErrorData(String headerFromTheServer, ErrorCode errorCode) {
        super(headerFromTheServer, errorCode);
    }
}
