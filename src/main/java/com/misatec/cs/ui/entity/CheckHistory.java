/*
 * Serializable but has no fields, so an instance carries no data beyond its type.
 */
package com.misatec.cs.ui.entity;

import java.io.Serializable;

/**
 * One inventory check in a local check history (InventTrans.getCheckHistory).
 */
public class CheckHistory implements Serializable {
	private static final long serialVersionUID = 1L;
}
