/*
 * Immutable receipt data, created only through Builder. Its chained setters each store one value
 * and return the same builder, and build copies the current values into a new object. Fields never
 * set stay null, and nothing is validated.
 */
package ru.fenvavo.mpos.service.hardware.printer.dto.data;

import java.util.Date;

/**
 * Данные напечатанного чека: номера чека и документа, дата, ИНН, фискальный признак (pd) и
 * наименование. Собирается через Builder.
 */
public class PrinterInformationCheck {

    private final String checkNumber;
    private final String docNumber;
    private final Date dateAndTime;
    private final String inn;
    private final String pd;
    private final String name;

    /**
     * Private, so Builder is the only way to create instances. The values are copied once and
     * cannot change afterwards.
     */
    private PrinterInformationCheck(Builder builder) {
        this.checkNumber = builder.checkNumber;
        this.docNumber = builder.docNumber;
        this.dateAndTime = builder.dateAndTime;
        this.inn = builder.inn;
        this.pd = builder.pd;
        this.name = builder.name;
    }

    public String getCheckNumber() {
        return checkNumber;
    }

    public String getDocNumber() {
        return docNumber;
    }

    /**
     * Returns the stored Date object itself, so a caller that changes it changes this receipt as
     * well.
     */
    public Date getDateAndTime() {
        return dateAndTime;
    }

    public String getInn() {
        return inn;
    }

    public String getPd() {
        return pd;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // String fields are printed in single quotes; the date uses Date.toString and prints
        // without quotes.
        return "PrinterInformationCheck{" +
                "checkNumber='" + checkNumber + '\'' +
                ", docNumber='" + docNumber + '\'' +
                ", dateAndTime=" + dateAndTime +
                ", inn='" + inn + '\'' +
                ", pd='" + pd + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    /**
     * Holds values until build is called. Fields left unset stay null, and setters may be called
     * in any order or repeated, with the last value winning.
     */
    public static class Builder {
        private String checkNumber;
        private String docNumber;
        private Date dateAndTime;
        private String inn;
        private String pd;
        private String name;

        public Builder setCheckNumber(String checkNumber) {
            this.checkNumber = checkNumber;
            return this;
        }

        public Builder setDocNumber(String docNumber) {
            this.docNumber = docNumber;
            return this;
        }

        public Builder setDateAndTime(Date dateAndTime) {
            this.dateAndTime = dateAndTime;
            return this;
        }

        public Builder setInn(String inn) {
            this.inn = inn;
            return this;
        }

        public Builder setPd(String pd) {
            this.pd = pd;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call creates a new object from the builder's current state. The same builder can
         * therefore produce several receipts, and later setter calls do not affect ones already
         * built.
         */
        public PrinterInformationCheck build() {
            return new PrinterInformationCheck(this);
        }
    }
}
