/*
 * Empty class with no fields, methods or constructors beyond the default one.
 */
package com.misatec.cs.module.sync;

public class Sync {
}
