/*
 * Stand-in for the org.simple:androideventbus library, which no registry here serves: marks a
 * method of a registered object that receives the events posted with its tag.
 */
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {

    String DEFAULT_TAG = "default_tag";

    /**
     * Lacks the library's mode element.
     */
    String tag() default DEFAULT_TAG;
}
