/*
 * Holds workflow parameters that Gson writes under the JSON key Param, keeping the list passed to
 * the constructor by reference rather than copying it.
 */
package ru.fenvavo.mpos.service.network.request.collectors.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

public class ParamsData {

	/**
	 * System parameters list
	 */
	@Expose
	@SerializedName("Param")
	private List<WorkFlowParameter> parametersList;

	public ParamsData(List<WorkFlowParameter> parameters) {
		parametersList = parameters;
	}

	/**
	 * @return list of workflow parameters, with null entries removed
	 */
	public List<WorkFlowParameter> getParametersList() {
		if (parametersList != null) {
			// Removes every null entry in place, so the constructor's list changes too; a null
			// list is skipped and returned as null.
			parametersList.removeAll(Collections.singleton(null));
		}
		return parametersList;
	}
}
