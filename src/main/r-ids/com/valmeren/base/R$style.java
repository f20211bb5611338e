/*
 * Holds six style constants in a final, non-instantiable class. Their values rise in declaration
 * order from 2131886328 to 2131886871.
 */
package com.valmeren.base;

public final class R$style {
    public static final int DialogTheme = 2131886328;
    public static final int Fullscreen = 2131886342;
    public static final int LoadingCustomDialog = 2131886343;
    public static final int Theme_NFT = 2131886595;
    public static final int styleCommonButton = 2131886870;
    public static final int switch_push = 2131886871;

    private R$style() {
    }
}
