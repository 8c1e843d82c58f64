package com.meizu.mcare.bean;

import z0.b_2;

public class StoreInfoSection extends b_2<StoreInfo> {

	/**
	 * Both counts start at 0 for header and item sections alike, and change only through their
	 * setters.
	 */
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
