/*
 * Holds only the long id, which is 0 until set. Subclasses inherit it, and SQLiteUtil fills it
 * from a column named id in any letter case.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

/**
 * Root of the screen models, so each can be put in an Intent or Bundle. The id is the key of the
 * row a model shows (e.g. the bill's ID in a statistics detail list).
 */
public class BaseEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	private long id;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}
}
