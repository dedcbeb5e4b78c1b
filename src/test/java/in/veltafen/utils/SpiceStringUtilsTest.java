/*
 * Checks that getNStringForInt left-pads with zeros to the width, leaves a number of exactly that
 * width as it is, and returns longer numbers whole.
 */
package in.veltafen.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpiceStringUtilsTest {

    @Test
    public void padsWithZerosToTheWidthAndNeverCuts() {
        // Level numbers are logged with width 4.
        assertEquals("0007", SpiceStringUtils.getNStringForInt(7, 4));
        assertEquals("1000", SpiceStringUtils.getNStringForInt(1000, 4));
        assertEquals("10010", SpiceStringUtils.getNStringForInt(10010, 4));
    }
}
