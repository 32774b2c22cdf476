/*
 * Immutable outcome of a transaction: offline flag, PIN block and KSN string. It is built either
 * directly through the public constructor or step by step through Builder, whose chained setters
 * feed the private constructor.
 */
package ru.fenvavo.asinalib.transaction;

public class TransactionProcessResult {

    private boolean bOffline;
    private String pinBlock;
    private String ksn;

    public TransactionProcessResult(boolean bOffline, String pinBlock, String ksn){
        this.bOffline = bOffline;
        this.pinBlock = pinBlock;
        this.ksn = ksn;
    }

    private TransactionProcessResult(Builder builder){
        this.bOffline = builder.bOffline;
        this.pinBlock = builder.pinBlock;
        this.ksn = builder.ksn;
    }

    public boolean getbOffline(){
        return this.bOffline;
    }

    public String getPinBlock(){
        return this.pinBlock;
    }

    public String getKsn(){
        return this.ksn;
    }

    public static class Builder{
        /**
         * Fields not set before build() stay false or null in the result.
         */
        private boolean bOffline;
        private String pinBlock;
        private String ksn;

        public Builder setbOffline(boolean bOffline){
            this.bOffline = bOffline;
            return this;
        }

        public Builder setPinBlock(String val){
            this.pinBlock = val;
            return this;
        }

        public Builder setKsn(String val){
            this.ksn = val;
            return this;
        }

        /**
         * Each build() makes a new result from the current values, so one Builder can produce
         * several results.
         */
        public TransactionProcessResult build(){
            return new TransactionProcessResult(this);
        }
    }
}
