package com.lorvirel.msp.common.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 18-digit resident ID number check the forms run through CheckInputUtil.isIdCard (on Android:
 * a number it cannot read is logged).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInputUtilTest {

	@Test
	public void residentIdNumbersAreCheckedByCheckCharacterBirthDateAndLength() {
		assertTrue(CheckInputUtil.isIdCard("11010519491231002X"));
		assertTrue("the check character may be typed in lower case", CheckInputUtil.isIdCard("11010519491231002x"));
		assertFalse("wrong check digit", CheckInputUtil.isIdCard("110105194912310021"));
		assertFalse("born on 30 February", CheckInputUtil.isIdCard("440106199002301234"));
		assertFalse("17 characters", CheckInputUtil.isIdCard("11010519491231002"));
		assertFalse("nothing typed", CheckInputUtil.isIdCard(null));
	}
}
