package com.app.config;

public interface ValueReceiver {
	/**
	 * One-way callback for a value of any type; nothing is returned.
	 */
	void accept(Object value);
}
