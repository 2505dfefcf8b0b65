/*
 * Stand-in for the Appnext SDK's operation config, written from OperationService's calls.
 */
package com.appnext.base.a.b;

public class c {

	private final String key;
	private final String command;
	private final String type;

	public c(String key, String command, String type) {
		this.key = key;
		this.command = command;
		this.type = type;
	}

	public String getKey() {
		return key;
	}

	/** The command, such as "monitoring". */
	public String be() {
		return command;
	}

	/** The type, such as "interval". */
	public String bg() {
		return type;
	}
}
