/*
 * Adds nothing to BaseResult, so a network-state reply carries only its inherited fields.
 */
package com.misatec.cs.entities.api;

public class ServerNetworkStateResult extends BaseResult {
	private static final long serialVersionUID = -8231437289305547854L;
}
