/*
 * Base for API responses, holding public Code and Message fields; the result classes here extend
 * it with a Data field.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.EntityBase;

public class BaseResult extends EntityBase {
	public int Code;
	public String Message;
	private static final long serialVersionUID = -5282103133513355898L;

}
