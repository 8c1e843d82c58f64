/*
 * One setting entry holding three strings, sexplain, skey and svalue, and extending BaseBean.
 * RemoteAssistance holds six of these, one per remote setting.
 */
package com.meizu.mcare.bean;

public class ServceParams extends  BaseBean{

	private String sexplain;
	private String skey;
	private String svalue;

	public String getSexplain() {
		return sexplain;
	}

	public String getSkey() {
		return skey;
	}

	public String getSvalue() {
		return svalue;
	}

	public void setSexplain(String sexplain) {
		this.sexplain = sexplain;
	}

	public void setSkey(String skey) {
		this.skey = skey;
	}

	public void setSvalue(String svalue) {
		this.svalue = svalue;
	}

}
