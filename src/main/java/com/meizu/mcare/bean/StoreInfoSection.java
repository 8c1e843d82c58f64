/*
 * Wraps a StoreInfo as a row in a sectioned list built on the adapter library's SectionEntity. The
 * boolean-and-string constructor makes a header row with a title, and the StoreInfo constructor
 * makes an item row. Two counters, ecCount and esCount, start at zero.
 */
package com.meizu.mcare.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class StoreInfoSection extends SectionEntity<StoreInfo> {

	private int ecCount = 0;
	private int esCount = 0;

	public StoreInfoSection(boolean isHeader, String header) {
		super(isHeader, header);
	}

	public StoreInfoSection(StoreInfo t) {
		super(t);
	}

	public int getEcCount() {
		return ecCount;
	}

	public int getEsCount() {
		return esCount;
	}

	public void setEcCount(int ecCount) {
		this.ecCount = ecCount;
	}

	public void setEsCount(int esCount) {
		this.esCount = esCount;
	}

}
