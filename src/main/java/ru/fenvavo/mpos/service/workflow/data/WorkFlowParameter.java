/*
 * Parameter description with a name, requirement option, mask, default value, hint and caption.
 * The option is an Option enum that defaults to UNKNOWN, and the class has getters only.
 */
package ru.fenvavo.mpos.service.workflow.data;

public class WorkFlowParameter {

    private String name;
    /**
     * Starts as UNKNOWN instead of null.
     */
    private Option option = Option.UNKNOWN;
    private String mask;
    private String defaultValue;
    private String hint;
    private String caption;

    public String getName() {
        return name;
    }

    public Option getOption() {
        return option;
    }

    public String getMask() {
        return mask;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getHint() {
        return hint;
    }

    public String getCaption() {
        return caption;
    }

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
         * Case-sensitive match on the code: "Optional" gives OPTIONAL, but "optional" or null give
         * UNKNOWN.
         */
        public static Option getByCode(String code) {
            for (Option option : Option.values()) {
                if (option.getCode().equals(code)) {
                    return option;
                }
            }
            return UNKNOWN;
        }
    }
}
