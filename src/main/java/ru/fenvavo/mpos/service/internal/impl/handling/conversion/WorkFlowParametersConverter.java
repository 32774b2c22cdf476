/*
 * Turns Params into a list of WorkFlowParameter, one per entry and in the same order, mapping
 * option and type codes through enum lookups. Null params or a null parameter list give a new
 * empty list, never null.
 */
package ru.fenvavo.mpos.service.internal.impl.handling.conversion;

import java.util.ArrayList;
import java.util.List;

import ru.fenvavo.mpos.service.commons.miscellaneous.Converter;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowParameter;
import ru.fenvavo.mpos.service.workflow.data.Params;

public class WorkFlowParametersConverter implements Converter<Params, List<WorkFlowParameter>> {

    @Override
    public List<WorkFlowParameter> convert(Params params) {
        if (params == null || params.getParametersList() == null)
            return new ArrayList<>();

        List<WorkFlowParameter> workFlowParameters = new ArrayList<>();
        for (Params.Parameter p : params.getParametersList()) {
            WorkFlowParameter wp = new WorkFlowParameter();
            wp.setName(p.getName());
            // Option and type codes are resolved through getByCode; what an unknown code produces
            // depends on that lookup.
            wp.setOption(WorkFlowParameter.Option.getByCode(p.getOption()));
            wp.setMask(p.getMask());
            wp.setDefaultValue(p.getDefaultValue());
            wp.setHint(p.getHint());
            wp.setCaption(p.getCaption());
            wp.setType(WorkFlowParameter.Type.getByCode(p.getType()));

            // Every source entry adds exactly one item, so the output size equals the input list
            // size.
            workFlowParameters.add(wp);
        }

        return workFlowParameters;
    }

}
