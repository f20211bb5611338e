// Stands in for ARouter's RouteType (com.alibaba:arouter-annotation).
package com.alibaba.android.arouter.facade.enums;

/**
 * Only two of ARouter's route types; the library also has activity-less kinds such as SERVICE and
 * PROVIDER.
 */
public enum RouteType {
    ACTIVITY,
    FRAGMENT
}
