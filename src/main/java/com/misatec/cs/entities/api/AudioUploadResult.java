/*
 * Upload response that adds a String Data payload to the Code and Message inherited from
 * BaseResult.
 */
package com.misatec.cs.entities.api;

public class AudioUploadResult extends BaseResult {

	
	private static final long serialVersionUID = -1134249333419915957L;
	public String Data;
}
