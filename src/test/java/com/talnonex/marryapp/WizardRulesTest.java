package com.talnonex.marryapp;

import com.talnonex.marryapp.util.ValidatorUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules the identity screens (J32, J33) rest on, as plain JUnit. */
public class WizardRulesTest {

    @Test // J32, J33: 17 digits and a check character (weighted sum mod 11; X for 10, either case)
    public void idNumber_lengthDigitsAndCheckCharacter() {
        assertTrue(ValidatorUtils.isIDNumber("11010519491231002X"));
        assertTrue(ValidatorUtils.isIDNumber("11010519491231002x"));
        assertTrue(ValidatorUtils.isIDNumber("440524188001010014"));
        assertFalse(ValidatorUtils.isIDNumber("440524188001010015"));
        assertFalse(ValidatorUtils.isIDNumber("11010519491231002"));
        assertFalse(ValidatorUtils.isIDNumber("11010519491231002X0"));
        assertFalse(ValidatorUtils.isIDNumber("1101051949123100X2"));
    }

    @Test // J32, J33: the real-name field keeps Chinese and Latin letters only
    public void realName_chineseAndLatinLettersOnly() {
        assertTrue(ValidatorUtils.isContainEngChi("王小明Li"));
        assertTrue(ValidatorUtils.isContainEngChi(""));
        assertFalse(ValidatorUtils.isContainEngChi("王 小明"));
        assertFalse(ValidatorUtils.isContainEngChi("王7"));
    }
}
