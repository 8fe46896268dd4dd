package com.gallenia.libs.network.response;

/**
 * One request/response exchange of the trade protocol: the packet writes its request body and
 * reads the reply body into itself.
 */
public abstract class NetworkResponse {

	/** The function id the server dispatches on. */
	public abstract int getFuncId();

	/** The request body. */
	public abstract byte[] encode() throws Exception;

	/** Reads the reply body; throws when it cannot be read. */
	public abstract void decode(byte[] body) throws Exception;
}
