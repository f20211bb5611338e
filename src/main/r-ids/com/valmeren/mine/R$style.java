/*
 * Holds the integer identifier of one style resource as an inlined compile-time constant.
 */
package com.valmeren.mine;

public final class R$style {
    public static final int Theme_众喜服务端 = 2131886599;

    private R$style() {
    }
}
