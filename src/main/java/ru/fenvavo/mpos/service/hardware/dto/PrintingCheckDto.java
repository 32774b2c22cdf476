/*
 * Groups the data for printing a check for one transaction. The amount, printer information,
 * printing type and checkPrinterSNum are final and fixed by the constructor. The login, session
 * and the two numbers come from the constructor but can be replaced later through setters.
 * mobileTerminalId is not a constructor argument, so it starts as null and is filled only through
 * its setter.
 */
package ru.fenvavo.mpos.service.hardware.dto;

import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrinterInformationCheck;
import ru.fenvavo.mpos.service.hardware.printer.dto.data.PrintingType;

public class PrintingCheckDto {

    /**
     * Null from construction until setMobileTerminalId is called.
     */
    private Integer mobileTerminalId;
    private String login;
    private String session;
    /**
     * Integer rather than int, so a null number passed to the constructor is kept as null.
     */
    private Integer transactionNumber;
    private Integer operationalDayNumber;
    /**
     * Primitive long, so unlike the Integer fields it can never be null and defaults to whatever
     * the caller passed, including zero.
     */
    private final long transactionAmount;
    private final PrinterInformationCheck printerInformationCheck;
    private final PrintingType printingType;
    private final String checkPrinterSNum;

    /**
     * Takes every field except mobileTerminalId, which therefore stays null after this call.
     */
    public PrintingCheckDto(String login,
                            String session,
                            Integer transactionNumber,
                            Integer operationalDayNumber,
                            long transactionAmount,
                            PrinterInformationCheck printerInformationCheck,
                            PrintingType printingType,
                            String checkPrinterSNum) {
        this.login = login;
        this.session = session;
        this.transactionNumber = transactionNumber;
        this.operationalDayNumber = operationalDayNumber;
        this.transactionAmount = transactionAmount;
        this.printerInformationCheck = printerInformationCheck;
        this.printingType = printingType;
        this.checkPrinterSNum = checkPrinterSNum;
    }

    /**
     * Returns null for any object whose setter has not been called yet.
     */
    public Integer getMobileTerminalId() {
        return mobileTerminalId;
    }

    /**
     * The only way to give this field a value.
     */
    public void setMobileTerminalId(Integer mobileTerminalId) {
        this.mobileTerminalId = mobileTerminalId;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public Integer getTransactionNumber() {
        return transactionNumber;
    }

    public void setTransactionNumber(Integer transactionNumber) {
        this.transactionNumber = transactionNumber;
    }

    public Integer getOperationalDayNumber() {
        return operationalDayNumber;
    }

    public void setOperationalDayNumber(Integer operationalDayNumber) {
        this.operationalDayNumber = operationalDayNumber;
    }

    public long getTransactionAmount() {
        return transactionAmount;
    }

    public PrinterInformationCheck getPrinterInformationCheck() {
        return printerInformationCheck;
    }

    public PrintingType getPrintingType() {
        return printingType;
    }

    /**
     * Fixed at construction; there is no setter.
     */
    public String getCheckPrinterSNum() {
        return checkPrinterSNum;
    }

}
