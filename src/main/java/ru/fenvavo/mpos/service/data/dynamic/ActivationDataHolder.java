/*
 * Keeps one process-wide list of activation types, built from string codes and read back as a
 * read-only view.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.ActivationType;

/**
 * Holder of the data about activation procedure of this MOS application
 * Partial list of supported activation procedures is defined: {@link ActivationType}
 */
public class ActivationDataHolder {
    /**
     * Created lazily by the first getInstance call and reused by every later call.
     */
    private static ActivationDataHolder instance = null;
    private List<ActivationType> activationTypes = new ArrayList<ActivationType>();

    private ActivationDataHolder(){}

    public static ActivationDataHolder getInstance(){
        if(instance == null){
            instance = new ActivationDataHolder();
        }
        return instance;
    }

    /**
     * The view wraps the list held at call time; setActivationTypes and clearData install new
     * lists instead of changing the old one, so an earlier view keeps the old contents.
     */
    public synchronized List<ActivationType> getActivationTypes() {
        return Collections.unmodifiableList(activationTypes);
    }

    /**
     * A null list throws NullPointerException in the loop.
     */
    public synchronized void setActivationTypes(List<String> activationTypes) {
        List<ActivationType> activationTypesList = new ArrayList<ActivationType>();
        for (String code: activationTypes){
            activationTypesList.add(ActivationType.getByCode(code));
        }
        this.activationTypes = new ArrayList<ActivationType>(activationTypesList);
    }

    public synchronized void clearData(){
        activationTypes = new ArrayList<ActivationType>();
    }

}
