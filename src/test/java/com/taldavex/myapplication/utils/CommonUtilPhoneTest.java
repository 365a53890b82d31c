package com.taldavex.myapplication.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The phone-number checks of binding, adding a card and the loan contacts. */
public class CommonUtilPhoneTest {

    @Test
    public void onlyElevenDigitsStartingWithOneAreMobileNumbers() {
        assertTrue(CommonUtil.isMobile("13800138000"));
        assertTrue(CommonUtil.isPhoneNumber("19912345678"));
        assertFalse(CommonUtil.isMobileNumber("23800138000"));
        assertFalse(CommonUtil.isMobile("1380013800"));
        assertFalse(CommonUtil.isPhoneNumber("138001380001"));
        assertFalse(CommonUtil.isMobile("1380013800a"));
    }
}
