/*
 * Chooses the converter for a fiscal printer response by its numeric type code, creating a new
 * instance on each call.
 */
package ru.fenvavo.mpos.service.hardware.converter;

public class UmkaConverterFactory {

    private static final int OPEN_CYCLE = 2;
    private static final int TRANSACTION = 3;
    private static final int Z_REPORT = 5;
    private static final int X_REPORT = 127;

    public static UmkaResponseConverter getConverter(Integer responseType) {
        if (responseType == null) {
            return new UmkaStubResponseConverter();
        }

        // Both Z_REPORT (5) and X_REPORT (127) use the Z-report converter; null and any unlisted
        // code get the stub converter instead of an exception.
        switch (responseType) {
            case OPEN_CYCLE:
                return new UmkaOpenCycleResponseConverter();
            case TRANSACTION:
                return new UmkaTransactionResponseConverter();
            case Z_REPORT:
            case X_REPORT:
                return new UmkaZReportResponseConverter();
            default:
                return new UmkaStubResponseConverter();
        }
    }
}
