/*
 * Three constants in the order ADS, ORGANIC, TESTER, which gives them ordinals 0 to 2.
 */
package com.elrolix.nord.common.bean;

/**
 * Install source class chosen by hand in the referrer dialog: from ads, organic, or a tester.
 */
public enum RefMode {
    ADS,
    ORGANIC,
    TESTER
}
