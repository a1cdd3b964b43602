/*
 * Adds no fields to BaseResult and declares only its own serialVersionUID.
 */
package com.misatec.cs.entities.api;

public class WXReceiptResult extends BaseResult {
	private static final long	serialVersionUID	= -8989887507674197842L;
}
