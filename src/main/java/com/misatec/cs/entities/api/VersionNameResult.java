/*
 * Result whose Data reuses VersionNameParam to return a version description.
 */
package com.misatec.cs.entities.api;

public class VersionNameResult extends BaseResult {

	private static final long serialVersionUID = -7874822405237921893L;

	public VersionNameParam Data;
}
