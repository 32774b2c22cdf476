/*
 * Stand-in for the Sunmi V1 printer library (ru.fenvavo.sunmiv1printerlibrary): the built-in
 * receipt printer of the Sunmi V1. Only the members the app calls; see SunmiV1FiscalController
 * for the settings and where the printed text goes.
 */
package ru.fenvavo.sunmiv1printerlibrary.dto;

import java.util.Date;

/**
 * Data of a printed check: numbers, date, INN, fiscal sign (pd) and name.
 */
public class InformationCheckData {

    private final String checkNumber;
    private final String docNumber;
    private final Date dateAndTime;
    private final String inn;
    private final String pd;
    private final String name;

    private InformationCheckData(Builder builder) {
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

    public Date getDateAndTime() {
        return dateAndTime;
    }

    public String getInn() {
        return inn;
    }

    public String getPd() {
        return pd;
    }

    @Override
    public String toString() {
        return "InformationCheckData{" +
                "checkNumber='" + checkNumber + '\'' +
                ", docNumber='" + docNumber + '\'' +
                ", dateAndTime=" + dateAndTime +
                ", inn='" + inn + '\'' +
                ", pd='" + pd + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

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

        public InformationCheckData build() {
            return new InformationCheckData(this);
        }
    }
}
