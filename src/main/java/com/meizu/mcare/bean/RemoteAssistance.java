/*
 * Groups six remote-assistance settings in one object that extends BaseBean. Each setting is a
 * ServceParams entry carrying a key, a value and an explanation, and the getters and setters only
 * pass these entries through.
 */
package com.meizu.mcare.bean;

public class RemoteAssistance extends BaseBean {

	/**
	 * Each field name is the JSON key Gson reads it from under default naming. A setting missing
	 * from the JSON leaves its field null, so callers need a null check before calling getSvalue.
	 */
	private ServceParams remote_active_model;
	private ServceParams remote_active_version;
	private ServceParams remote_download_url;
	private ServceParams remote_index_text;
	private ServceParams remote_privacy_text;
	private ServceParams remote_version_code;

	public ServceParams getRemote_active_model() {
		return remote_active_model;
	}

	public ServceParams getRemote_active_version() {
		return remote_active_version;
	}

	public ServceParams getRemote_download_url() {
		return remote_download_url;
	}

	public ServceParams getRemote_index_text() {
		return remote_index_text;
	}

	public ServceParams getRemote_privacy_text() {
		return remote_privacy_text;
	}

	public ServceParams getRemote_version_code() {
		return remote_version_code;
	}

	public void setRemote_active_model(ServceParams remote_active_model) {
		this.remote_active_model = remote_active_model;
	}

	public void setRemote_active_version(ServceParams remote_active_version) {
		this.remote_active_version = remote_active_version;
	}

	public void setRemote_download_url(ServceParams remote_download_url) {
		this.remote_download_url = remote_download_url;
	}

	public void setRemote_index_text(ServceParams remote_index_text) {
		this.remote_index_text = remote_index_text;
	}

	public void setRemote_privacy_text(ServceParams remote_privacy_text) {
		this.remote_privacy_text = remote_privacy_text;
	}

	public void setRemote_version_code(ServceParams remote_version_code) {
		this.remote_version_code = remote_version_code;
	}

}
