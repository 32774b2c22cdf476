/*
 * Maps each work-flow element of a login answer to a client WorkFlow that keeps its name, its
 * first step and only the names of its catalogs. The output keeps the input order.
 */
package ru.fenvavo.mpos.service.authorization.util;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.authorization.data.WorkFlow.Catalog;
import ru.fenvavo.mpos.service.authorization.data.WorkFlow.WorkFlowElement;
import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;

/**
 * Turns the work flows of a login answer into the work flows kept by the client. A null list
 * gives an empty list.
 */
public class WorkFlowListConverter implements Converter<List<WorkFlowElement>, List<WorkFlow>> {

    @Override
    public List<WorkFlow> convert(List<WorkFlowElement> elements) {
        List<WorkFlow> result = new ArrayList<>();
        if (elements == null) {
            return result;
        }
        for (WorkFlowElement element : elements) {
            List<String> catalogs = new ArrayList<>();
            // The catalog holder and its inner list may each be null. Either case gives the work
            // flow an empty catalog list, never null.
            if (element.getCatalogs() != null && element.getCatalogs().getCatalogs() != null) {
                for (Catalog catalog : element.getCatalogs().getCatalogs()) {
                    catalogs.add(catalog.getName());
                }
            }
            // Catalog names are copied in order, with duplicates and null names included.
            result.add(new WorkFlow(element.getName(), element.getFirstStep(), catalogs));
        }
        return result;
    }
}
