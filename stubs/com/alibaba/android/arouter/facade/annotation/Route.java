// Stands in for ARouter's @Route annotation (com.alibaba:arouter-annotation).
package com.alibaba.android.arouter.facade.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.CLASS)
public @interface Route {
    // ARouter's Route also declares group, name, priority and extras.
    String path();
}
