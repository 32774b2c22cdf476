/*
 * Login outcome that pairs the base result with workflow data, and answers whether a workflow
 * exists and which type it is by asking that data.
 */
package ru.fenvavo.mpos.service.handling.result;

import ru.fenvavo.mpos.service.commons.data.ResultType;
import ru.fenvavo.mpos.service.data.WorkFlowData;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

public class SendLoginAndPasswordResult extends BaseResult {

	private final WorkFlowData workFlowData;

	public SendLoginAndPasswordResult(ResultType resultType, String status, String description, WorkFlowData workFlowData) {
		// The base constructor receives description before status, the reverse of this
		// constructor's parameter order.
		super(resultType, description, status);
		this.workFlowData = workFlowData;
	}

	/**
	 * Both delegating getters dereference workFlowData, so a null value passed in makes them throw
	 * NullPointerException.
	 */
	public boolean isWorkFlowExisted() {
		return workFlowData.isWorkFlowExisted();
	}

	public WorkFlowType getWorkFlowType() {
		return workFlowData.getWorkFlowType();
	}

	public WorkFlowData getWorkFlowData() {
		return workFlowData;
	}
	
}
