/*
 * Result whose Data field holds a JpushParam.
 */
package com.misatec.cs.entities.api;

public class JpushResult extends BaseResult {

	private static final long serialVersionUID = 1190411118126120758L;

	public JpushParam Data;

}
