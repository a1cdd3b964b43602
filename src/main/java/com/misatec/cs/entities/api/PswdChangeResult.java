/*
 * Password change result with an S_User in its Data field.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.S_User;

public class PswdChangeResult  extends BaseResult{
	private static final long serialVersionUID = -3613644151236169302L;
	public S_User Data;
}
