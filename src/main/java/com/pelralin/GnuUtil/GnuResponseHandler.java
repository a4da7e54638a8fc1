package com.pelralin.GnuUtil;

/**
 * Receives the body of a successful answer, on the worker thread that sent the request.
 */
public interface GnuResponseHandler {

	/**
	 * This is called off the main thread, so a change to views must be posted to the main thread.
	 */
	public void handle(String received);
}
