/*
 * Checks the two-way conversion between seconds and clock text, and the lookup helpers for
 * notification sounds and timer names, against the test application's resources.
 */
package com.garrorel.kitchentimer.utils;

import static org.junit.Assert.assertEquals;

import com.garrorel.kitchentimer.service.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TimerUtilsTest {

	@Test
	public void timesAreWrittenAndReadAsClockText() {
		// Seconds become unpadded leading fields: 3725 is 1 h (3600) + 2 min (120) + 5 s, giving
		// "1:02:05", and hours are not capped at two digits.
		assertEquals("0:05", TimerUtils.timeToStr(5));
		assertEquals("10:00", TimerUtils.timeToStr(600));
		assertEquals("1:02:05", TimerUtils.timeToStr(3725));
		assertEquals("100:00:00", TimerUtils.timeToStr(360000L));

		// A bare number is read as minutes, so "5" is 300 seconds; surrounding spaces are ignored.
		assertEquals(300, TimerUtils.strToTime("5"));
		assertEquals(90, TimerUtils.strToTime(" 1:30 "));
		assertEquals(3725, TimerUtils.strToTime("1:02:05"));
		// Empty or non-numeric text yields 0 rather than an exception.
		assertEquals(0, TimerUtils.strToTime(""));
		assertEquals(0, TimerUtils.strToTime("soon"));
	}

	@Test
	public void soundsAreTheBuiltInOnesFirstAndUnknownOnesFallBackToTheBell() {
		// Names and URIs are parallel lists, so their sizes must stay equal for a position to
		// index both.
		assertEquals(TimerUtils.getNotificationSoundNames(TestSupport.app()).size(),
				TimerUtils.getNotificationSoundURIs(TestSupport.app()).size());
		assertEquals("Wine glass", TimerUtils.getNotificationSoundNames(TestSupport.app()).get(1));
		// Index 9 is beyond the known files and yields "bell.wav".
		assertEquals("prometheusalarm.wav", TimerUtils.getOldRingtoneFile(3));
		assertEquals("bell.wav", TimerUtils.getOldRingtoneFile(9));
		assertEquals(2, TimerUtils.getSoundPosition(TestSupport.app(), "bell_high.wav"));
		// A URI that matches no known sound maps to position 0.
		assertEquals(0, TimerUtils.getSoundPosition(TestSupport.app(), "content://gone/7"));
		// An empty name is replaced by the default label; a non-empty one is returned as given.
		assertEquals("Unnamed timer", TimerUtils.checkName(TestSupport.app(), ""));
		assertEquals("Tea", TimerUtils.checkName(TestSupport.app(), "Tea"));
	}
}
