/*
 * Carries an install URL from the EventBus post to AdActivity.onGetMessage; the setter returns
 * this.
 */
package com.ixmeto.sdk;

public class BocEvent {

	public String install_url;

	public String getInstall_url() {
		return install_url;
	}

	public BocEvent setInstall_url(String install_url) {
		this.install_url = install_url;
		return this;
	}
}
