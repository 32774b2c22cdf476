/*
 * Gson mapping for a parameter list whose JSON keys carry an @ prefix. It holds "@count" plus a
 * "Param" array of Parameter entries, each describing one field by name, need, mask, default,
 * hint, caption and type.
 */
package ru.fenvavo.mpos.service.workflow.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class Params {

    @Expose
    @SerializedName("@count")
    private Long count;

    @Expose
    @SerializedName("Param")
    private List<Parameter> parametersList;

    /**
     * Strips every null entry from the stored list in place before returning it, so [a, null, b]
     * becomes [a, b]. It returns null when "Param" was absent, and getCount is not adjusted to
     * match.
     */
    public List<Parameter> getParametersList() {
        if (parametersList != null) {
            parametersList.removeAll(Collections.singleton(null));
        }
        return parametersList;
    }

    public Long getCount() {
        return count;
    }

    public static class Parameter {

        @Expose
        @SerializedName("@nm")
        private String name;

        @Expose
        @SerializedName("@needs")
        private String option;

        @Expose
        @SerializedName("@mask")
        private String mask;

        @Expose
        @SerializedName("@default")
        private String defaultValue;

        @Expose
        @SerializedName("@hint")
        private String hint;

        @Expose
        @SerializedName("@caption")
        private String caption;

        @Expose
        @SerializedName("@tp")
        private String type;

        public String getName() {
            return name;
        }

        public String getOption() {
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

        public String getType() {
            return type;
        }
    }
}
