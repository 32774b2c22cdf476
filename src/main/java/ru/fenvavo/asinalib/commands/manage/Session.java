/*
 * Identifies one batch of scheduled commands with a random id and an expired flag that a scheduler
 * sets when it abandons the batch. The flag is an AtomicBoolean so other threads see expiry, and
 * getInterruptAction exposes that same object for polling.
 */
package ru.fenvavo.asinalib.commands.manage;

import java.util.concurrent.atomic.AtomicBoolean;

public class Session {

    private final int numberLength = 10;
    private final String delimeter = "-";
    private final String prefix = "Session: ";
    private final int symbolPartLength = 10;
    private final int numberPartLength = 10;

    private String id;
    private AtomicBoolean expired;

    private char[] validIdChars = {'a', 'b', 'c', 'd', 'e', 'f'};

    public Session() {
        this.id = generateId();
        this.expired = new AtomicBoolean(false);
    }

    public AtomicBoolean getInterruptAction() {
        return expired;
    }

    public boolean isExpired(){
        return expired.get();
    }

    public void expire(){
        this.expired.set(true);
    }

    public String getId(){
        return id;
    }

    /**
     * Ids are ten letters from a to f, a dash, then ten decimal digits, for example
     * abcdefabcd-0123456789.
     */
    private String generateId() {
        return String.format("%s%s%s", getSimbolPart(symbolPartLength) ,delimeter, getNumberPart(numberPartLength));
    }

    private String getSimbolPart(int length){
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            // Math.random() is below 1, so the index always stays within 0 to 5.
            builder.append(validIdChars[(int) (Math.random() * validIdChars.length)]);
        }
        return builder.toString();
    }

    private String getNumberPart(int length) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append((int) (Math.random() * 10));
        }
        return builder.toString();
    }

    /**
     * Equality compares ids only.
     */
    @Override
    public boolean equals(Object o) {
        return ((Session)o).getId().equals(id);
    }


}
