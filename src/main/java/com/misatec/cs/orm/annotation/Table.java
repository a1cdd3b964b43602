/*
 * Type-level annotation kept at run time, so reflection can read the optional name element from an
 * annotated class.
 */
package com.misatec.cs.orm.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface Table {
    /**
     * Optional; when left out it reads as an empty string.
     */
    String name() default "";
}
