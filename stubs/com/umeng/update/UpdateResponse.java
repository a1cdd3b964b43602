// Stand-in for the Umeng update SDK's UpdateResponse: the update offer; this stand-in never makes one.
package com.umeng.update;

/**
 * This stub has no fields, unlike the Umeng SDK class, which carries the offered update's details.
 */
public class UpdateResponse {
}
