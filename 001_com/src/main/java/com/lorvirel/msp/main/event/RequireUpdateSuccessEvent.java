/*
 * Event with code 5006 carrying the server's version string, stored through the setter at
 * construction and readable through getServerVersion or the public field.
 */
package com.lorvirel.msp.main.event;

/**
 * 版本更新事件（5006）
 */
public class RequireUpdateSuccessEvent extends BaseInterfaceEvent {
	public String serverVersion;

	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public RequireUpdateSuccessEvent(String serverVersion) {
		super(NEW_VERSION_NO_SUCCESS);
		this.setServerVersion(serverVersion);
	}
}
