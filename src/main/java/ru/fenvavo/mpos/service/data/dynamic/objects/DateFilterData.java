/*
 * Immutable pair of minimum and maximum date strings that can only be created through the nested
 * Builder. Either bound stays null when its setter is never called.
 */
package ru.fenvavo.mpos.service.data.dynamic.objects;

public class DateFilterData {

    private String dateMin;
    private String dateMax;

    /**
     * Private, so build() is the only way to create an instance. The values are copied at that
     * moment, so later builder calls don't change it.
     */
    private DateFilterData(Builder builder) {
        dateMin = builder.getDateMin();
        dateMax = builder.getDateMax();
    }

    public String getDateMin() {
        return dateMin;
    }

    public String getDateMax() {
        return dateMax;
    }

    public static class Builder {
        private String dateMin;
        private String dateMax;

        public Builder setDateMin(String dateMin) {
            this.dateMin = dateMin;
            return this;
        }

        public Builder setDateMax(String dateMax) {
            this.dateMax = dateMax;
            return this;
        }
        private String getDateMin() {
            return dateMin;
        }

        private String getDateMax() {
            return dateMax;
        }

        /**
         * Each call returns a new instance, so one builder can produce several filters.
         */
        public DateFilterData build() {
            return new DateFilterData(this);
        }
    }
}
