// Stand-in for ActiveAndroid (com.michaelpardo:activeandroid, not served): annotation.Column maps a
// Model field to a column of its table.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {

    String name() default "";

    boolean notNull() default false;

    boolean unique() default false;

    boolean index() default false;
}
