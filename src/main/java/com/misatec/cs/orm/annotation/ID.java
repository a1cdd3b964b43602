/*
 * Marker annotation for fields, with no members; RUNTIME retention keeps it visible to reflection
 * while the program runs.
 */
package com.misatec.cs.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ID {
}
