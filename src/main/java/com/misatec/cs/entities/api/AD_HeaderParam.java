/*
 * Carries one advertisement's display settings as public fields, with no methods, on top of
 * EntityBase. AH_ShowTime is a String, so whoever reads it must parse the number of seconds.
 */
package com.misatec.cs.entities.api;

import com.misatec.cs.entities.EntityBase;

/**
 * 营销广告: a page shown after log-in or a slide of the home screen's carousel.
 */
public class AD_HeaderParam extends EntityBase {

	/**
	 * The serialization version; keep it stable so stored settings read back.
	 */
	private static final long serialVersionUID = -2360318946615024557L;

	/** 1: show it */
	public int AH_IsShow;
	/** 1: the user and merchant IDs are added to AH_BackURL; 2: AH_BackURL as it is */
	public int AH_IsParameter;
	/** the picture's URL */
	public String AH_Image;
	/**
	 * Kept separately from AH_Image and AH_BackURL; nothing in this class fills it from either.
	 */
	public String AH_URL;
	/** how long it shows, in seconds */
	public String AH_ShowTime;
	/** "1": opened in AD_Header_WebActivity */
	public String AH_OtherUrl;
	/** the page a tap opens */
	public String AH_BackURL;
}
