/*
 * Result type carrying a list of S_Industry entries in its Data field.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_Industry;

import java.util.List;

public class IndustryGetResult extends BaseResult {
	private static final long serialVersionUID = -2924489601853358072L;
	public List<S_Industry> Data;
}
