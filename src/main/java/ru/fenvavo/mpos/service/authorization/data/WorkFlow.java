/*
 * Models workflow data parsed by Gson: "Register" and "Payment" lists of elements, each with a
 * name, a first step name and a Catalogs block holding a count and a list of named catalogs. The
 * list getters at each level remove null entries from the stored list in place before returning
 * it, so callers can iterate without null checks on elements, while a list missing from the JSON
 * stays null.
 */
package ru.fenvavo.mpos.service.authorization.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class WorkFlow {

    @Expose
    @SerializedName("Register")
    private List<WorkFlowElement> registerWorkflow;

    @Expose
    @SerializedName("Payment")
    private List<WorkFlowElement> paymentWorkflow;

    /**
     * After the first call the nulls are already gone, so later calls return the same cleaned
     * list; an absent list is returned as null, not empty.
     */
    public List<WorkFlowElement> getPaymentWorkflow() {
        if (paymentWorkflow != null) {
            paymentWorkflow.removeAll(Collections.singleton(null));
        }
        return paymentWorkflow;
    }

    public List<WorkFlowElement> getRegisterWorkflow() {
        if (registerWorkflow != null) {
            registerWorkflow.removeAll(Collections.singleton(null));
        }
        return registerWorkflow;
    }

    public static class WorkFlowElement {

        @Expose
        @SerializedName("@fstep")
        private String firstStep;

        @Expose
        @SerializedName("Catalogs")
        private Catalogs catalogs;

        @Expose
        @SerializedName("@nm")
        private String name;

        public String getFirstStep() {
            return firstStep;
        }

        public Catalogs getCatalogs() {
            return catalogs;
        }

        public String getName() {
            return name;
        }

    }

    public static class Catalogs {

        @Expose
        @SerializedName("count")
        private Long count;

        @Expose
        @SerializedName("Catalog")
        private List<Catalog> catalogs;

        public Long getCount() {
            return count;
        }

        public List<Catalog> getCatalogs() {
            if (catalogs != null) {
                catalogs.removeAll(Collections.singleton(null));
            }
            return catalogs;
        }

    }

    public static class Catalog {

        @Expose
        @SerializedName("@nm")
        private String name;

        public String getName() {
            return name;
        }

    }

}
