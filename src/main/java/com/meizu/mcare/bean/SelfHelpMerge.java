/*
 * Carries a list of SelfClassify items and a list of SelfHot items in one object, so both travel
 * together. It stores them and does nothing else.
 */
package com.meizu.mcare.bean;

import java.util.List;

public class SelfHelpMerge {
	private List<SelfClassify> selfClassifies;
	private List<SelfHot> selfHots;

	public List<SelfClassify> getSelfClassifies() {
		return selfClassifies;
	}

	public List<SelfHot> getSelfHots() {
		return selfHots;
	}

	public void setSelfClassifies(List<SelfClassify> selfClassifies) {
		this.selfClassifies = selfClassifies;
	}

	public void setSelfHots(List<SelfHot> selfHots) {
		this.selfHots = selfHots;
	}

}
