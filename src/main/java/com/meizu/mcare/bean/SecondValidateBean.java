/*
 * Holds a boolean read from the JSON key validate and a list of strings returned beside it.
 * Getters and setters pass both through unchanged.
 */
package com.meizu.mcare.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 二次验证
 */
public class SecondValidateBean {
	private List<String> list;
	@SerializedName(value = "validate")
	private boolean validate;

	public List<String> getList() {
		return list;
	}

	public boolean isValidate() {
		return validate;
	}

	public void setList(List<String> list) {
		this.list = list;
	}

	public void setValidate(boolean validate) {
		this.validate = validate;
	}
}
