/*
 * Login parameter holding one IDFA string on top of EntityBase, read and written through a plain
 * getter and setter.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.EntityBase;

/**
 * 登录参数
 * 
 *
 */
public  class ExpLoginParam extends EntityBase {

	private static final long serialVersionUID = -5992649571022729842L;

	private String IDFA;

	public String getIDFA() {
		return IDFA;
	}

	public void setIDFA(String iDFA) {
		IDFA = iDFA;
	}

}
