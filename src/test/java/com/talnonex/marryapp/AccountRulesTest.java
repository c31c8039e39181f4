/*
 * Checks the ValidatorUtils rules for accounts, passwords, ID numbers and names, using samples
 * that must pass and samples that must fail.
 */
package com.talnonex.marryapp;

import com.talnonex.marryapp.util.ValidatorUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** ValidatorUtils, the rules the login, register and reset screens and the ID check apply. */
public class AccountRulesTest {

    @Test
    public void accountIsPhoneOrMail_passwordSixNonBlank() {
        for (String ok : new String[]{"13912345678", "a.b+c@mail.example", "x_y@sub.mail.cn"}) {
            assertTrue(ok, ValidatorUtils.isAccount(ok));
        }
        // Each of these fails: empty, ten or twelve digits, eleven digits starting with 2, a mail
        // domain without a dot, a missing local part, and a space in the local part.
        for (String bad : new String[]{"", "1391234567", "139123456789", "23912345678", "someone@mail", "@mail.cn",
                "a b@mail.cn"}) {
            assertFalse(bad, ValidatorUtils.isAccount(bad));
        }
        assertTrue(ValidatorUtils.isPassword("abc123"));
        assertTrue(ValidatorUtils.isPassword("!@#$%^&*"));
        // Five characters is too short, and a space fails even at seven characters.
        assertFalse(ValidatorUtils.isPassword("abc12"));
        assertFalse(ValidatorUtils.isPassword("abc 123"));
    }

    @Test
    public void idNumberChecksum_nameLettersOnly() {
        // The last character is a check digit: X passes in either case, 1 in its place fails, and
        // sixteen characters fail on length.
        assertTrue(ValidatorUtils.isIDNumber("11010519491231002X"));
        assertTrue(ValidatorUtils.isIDNumber("11010519491231002x"));
        assertFalse(ValidatorUtils.isIDNumber("110105194912310021"));
        assertFalse(ValidatorUtils.isIDNumber("1101051949123100"));
        // Han characters and Latin letters may mix, but a space or a digit fails.
        assertTrue(ValidatorUtils.isContainEngChi("\u5f20\u4e09Li"));
        assertFalse(ValidatorUtils.isContainEngChi("Li 3"));
    }
}
