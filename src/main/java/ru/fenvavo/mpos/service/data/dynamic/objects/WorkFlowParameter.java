/*
 * Mutable bean filled through setters, one field at a time. Option and Type turn the server's code
 * strings into constants through getByCode, which falls back to UNKNOWN for any code it does not
 * know. An unknown code therefore never yields null.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

/**
 * A parameter of a work-flow step as shown to the user: its name, whether it is needed, input
 * mask, default value, hint, caption and value type.
 */
public class WorkFlowParameter {

    private String name;
    /**
     * Starts as UNKNOWN rather than null, so an unset option compares equal to an unknown code.
     * This holds unless setOption is called with null.
     */
    private Option option = Option.UNKNOWN;
    private String mask;
    private String defaultValue;
    private String hint;
    private String caption;
    private Type type = Type.UNKNOWN;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * Each constant keeps the exact code string that getByCode compares against.
     */
    public enum Option {
        MANDATORY("Mandatory"),
        OPTIONAL("Optional"),
        DENIED("Denied"),
        NONE("None"),
        UNKNOWN("");

        private final String code;

        Option(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matching is exact and case-sensitive: "Mandatory" gives MANDATORY, while "mandatory" or
         * null give UNKNOWN. Null matches no constant, because equals(null) is false.
         */
        public static Option getByCode(String code) {
            for (Option option : values()) {
                if (option.code.equals(code)) {
                    return option;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Each constant keeps its server code string; UNKNOWN's code is empty.
     */
    public enum Type {
        STRING("String"),
        NUMBER("Number"),
        AMOUNT("Amount"),
        DATE("Date"),
        CATALOG("Catalog"),
        UNKNOWN("");

        private final String code;

        Type(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * Matching is case-sensitive, unlike CardFormatTypeConv.getByCode: "Amount" gives AMOUNT,
         * while "AMOUNT" or null give UNKNOWN.
         */
        public static Type getByCode(String code) {
            for (Type type : values()) {
                if (type.code.equals(code)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }
}
