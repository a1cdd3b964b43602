/*
 * Result whose Data is a primitive boolean, so it reads false when never assigned.
 */
package com.misatec.cs.entities.api;

public class UserNameCheckResult extends BaseResult {

	private static final long serialVersionUID = -1784046568427397323L;

	public boolean Data;
}
