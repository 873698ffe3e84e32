/*
 * Unit tests for PasswordValidator's boundaries: phone numbers must be exactly 11 digits with a
 * leading 1, and passwords must be 6 to 16 characters inclusive.
 */
package com.quatelix.simidar.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PasswordValidatorTest {

	@Test
	public void phoneIsElevenDigitsStartingWithOne() {
		assertTrue(PasswordValidator.isValidPhone("13800000000"));
		// Ten digits, twelve digits, a leading 2 and a trailing letter are each rejected.
		assertFalse(PasswordValidator.isValidPhone("1380000000"));
		assertFalse(PasswordValidator.isValidPhone("138000000000"));
		assertFalse(PasswordValidator.isValidPhone("23800000000"));
		assertFalse(PasswordValidator.isValidPhone("1380000000a"));
	}

	@Test
	public void passwordIsSixToSixteenCharacters() {
		assertFalse(PasswordValidator.isValidPassword("abc12"));
		assertTrue(PasswordValidator.isValidPassword("abc123"));
		assertTrue(PasswordValidator.isValidPassword("abcdefgh12345678"));
		assertFalse(PasswordValidator.isValidPassword("abcdefgh123456789"));
	}
}
