/*
 * Tracks the current step name of the register and payment workflows, which workflow is running,
 * and the step lists for each. The current step is chosen from the two step fields by the running
 * workflow type.
 */
package ru.fenvavo.mpos.service.data.dynamic;

import java.util.List;

import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlow;
import ru.fenvavo.mpos.service.data.dynamic.objects.WorkFlowType;

/**
 * Holder of the data about current state of any loadable process steps in this MOS application.
 * Partial list of supported workflow procedures is defined: {@link WorkFlowType}
 */
public class WorkFlowDataHolder {
	private String registerWorkFlowStep;
	private String paymentWorkFlowStep;
	/**
	 * Null until set; clearData sets it to NONE rather than null.
	 */
	private WorkFlowType currentlyProcessingWorkFlowType;
	private List<WorkFlow> paymentWorkFlowList;
	private List<WorkFlow> registerWorkFlowList;
	
	/**
	 * Only REGISTER selects the register step; any other type, including NONE or null, yields the
	 * payment step.
	 */
	public synchronized String getCurrentlyProcessingWorkFlowStep() {
		if(currentlyProcessingWorkFlowType == WorkFlowType.REGISTER) {
			return registerWorkFlowStep;
		}
		else {
			return paymentWorkFlowStep;
		}
	}

	public synchronized void setPaymentWorkFlowStep(String paymentWorkFlowStep) {
		this.paymentWorkFlowStep = paymentWorkFlowStep;
	}
	public synchronized String getPaymentWorkFlowStep() {
		return this.paymentWorkFlowStep;
	}

	/**
	 * The register step has no direct getter; it is read through
	 * getCurrentlyProcessingWorkFlowStep while the type is REGISTER.
	 */
	public synchronized void setRegisterWorkFlowStep(String registerWorkFlowStep) {
		this.registerWorkFlowStep = registerWorkFlowStep;
	}

	public synchronized WorkFlowType getCurrentlyProcessingWorkFlowType() {
		return currentlyProcessingWorkFlowType;
	}

	public synchronized void setCurrentlyProcessingWorkFlowType(WorkFlowType currentlyProcessingWorkFlowType) {
		this.currentlyProcessingWorkFlowType = currentlyProcessingWorkFlowType;
	}

	public synchronized List<WorkFlow> getPaymentWorkFlowList() {
		return paymentWorkFlowList;
	}

	public synchronized void setPaymentWorkFlowList(List<WorkFlow> paymentWorkFlowList) {
		this.paymentWorkFlowList = paymentWorkFlowList;
	}

	public synchronized List<WorkFlow> getRegisterWorkFlowList() {
		return registerWorkFlowList;
	}

	public synchronized void setRegisterWorkFlowList(List<WorkFlow> registerWorkFlowList) {
		this.registerWorkFlowList = registerWorkFlowList;
	}

	/**
	 * Resets the steps and the running type but keeps both workflow lists.
	 */
	synchronized void clearData() {
		paymentWorkFlowStep = null;
		registerWorkFlowStep = null;
		currentlyProcessingWorkFlowType = WorkFlowType.NONE;
	}
}
