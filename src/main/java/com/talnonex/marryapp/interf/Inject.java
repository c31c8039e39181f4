/*
 * Field annotation kept at runtime, carrying an integer array that reflection can read back.
 */
package com.talnonex.marryapp.interf;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)//注解放置在字段上
public @interface Inject {
    int[] value();
}
