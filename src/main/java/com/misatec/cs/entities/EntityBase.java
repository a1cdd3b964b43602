/*
 * Common Serializable base for the entities; every field a subclass adds must itself be
 * serializable for the whole object to be written.
 */
package com.misatec.cs.entities;

import java.io.Serializable;

/**
 * Root of the entities, API params and results, so each can be put in an Intent or Bundle.
 */
public class EntityBase implements Serializable {

	private static final long serialVersionUID = 1L;

}
