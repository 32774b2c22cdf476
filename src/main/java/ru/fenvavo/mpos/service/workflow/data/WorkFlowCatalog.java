/*
 * Read-only catalog block with a name, version, package size, last-block flag and a list of Item
 * entries. Each item has a type, fixed number, mask, year flag and department number length. No
 * setters exist, so every field except isYear starts null.
 */
package ru.fenvavo.mpos.service.workflow.data;

import java.util.List;

public class WorkFlowCatalog {

    private String name;
    private String version;
    private Integer packageSize;
    private Boolean lastBlock;
    private List<Item> items;

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public Integer getPackageSize() {
        return packageSize;
    }

    /**
     * The value is boxed, so callers must handle null before unboxing it.
     */
    public Boolean getLastBlock() {
        return lastBlock;
    }

    public List<Item> getItems() {
        return items;
    }

    public static class Item {
        private String type;
        private String fixedNumber;
        private String mask;
        /**
         * Starts as UNKNOWN rather than null.
         */
        private YearLastDigit isYear = YearLastDigit.UNKNOWN;
        private Integer departmentNumberLength;

        public String getType() {
            return type;
        }

        public String getFixedNumber() {
            return fixedNumber;
        }

        public String getMask() {
            return mask;
        }

        public YearLastDigit getIsYear() {
            return isYear;
        }

        public Integer getDepartmentNumberLength() {
            return departmentNumberLength;
        }

        /**
         * Shows an item by its type alone, so two items with the same type print alike.
         */
        @Override
        public String toString() {
            return type;
        }

        public enum YearLastDigit {
            EXISTS("1"),
            NOT_EXISTS("0"),
            UNKNOWN("");

            private final String code;

            YearLastDigit(String code) {
                this.code = code;
            }

            public String getCode() {
                return code;
            }

            /**
             * Linear scan over the constants: "1" gives EXISTS and "0" gives NOT_EXISTS. Any other
             * code, including null, falls through to UNKNOWN.
             */
            public static YearLastDigit getByCode(String code) {
                for (YearLastDigit option : YearLastDigit.values()) {
                    if (option.getCode().equals(code)) {
                        return option;
                    }
                }
                return UNKNOWN;
            }
        }
    }
}
