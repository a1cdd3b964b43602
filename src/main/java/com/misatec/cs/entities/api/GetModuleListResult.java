/*
 * Result type carrying a list of S_Module entries in its Data field.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_Module;

import java.util.List;

public class GetModuleListResult extends BaseResult {
	private static final long serialVersionUID = 5778099920086459615L;
	public List<S_Module> Data;
}
