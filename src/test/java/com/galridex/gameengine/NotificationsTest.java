/*
 * Checks local notifications scheduled through CommonFunction: the alarm set on AlarmManager, the
 * names and ids saved in default shared preferences under NotifList, posting when the alarm fires,
 * and cancelling. getScheduledNotifications prints one "name id" line per entry, and the
 * preference stores "name,id:" for each.
 */
package com.galridex.gameengine;

import static com.galridex.gameengine.CommonFunction.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.preference.PreferenceManager;

import com.galridex.pakupakuland.GameTestCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

public class NotificationsTest extends GameTestCase {

	private ShadowAlarmManager alarms() {
		return shadowOf(activity.getSystemService(AlarmManager.class));
	}

	@Test
	public void scheduledNotificationSurvivesRestartAndIsPostedWhenTheAlarmFires() throws Exception {
		scheduleNotification("Come back!", "DAILY", 10, 0, false, 0);
		// Running init again reads the saved list back, as after an app restart.
		CommonFunction.init(activity);
		assertTrue(isNotificationScheduled("DAILY"));
		assertEquals("DAILY 0\n", getScheduledNotifications());
		// Fires the alarm's pending intent; idle lets the posted work run.
		alarms().getNextScheduledAlarm().operation.send();
		idle();
		Notification posted = shadowOf(activity.getSystemService(NotificationManager.class)).getNotification(0);
		assertEquals("Come back!", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		assertFalse(isNotificationScheduled("DAILY"));
		// Posting removes the entry, leaving an empty saved list.
		assertEquals("", PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifList", null));
	}

	@Test
	public void fireTimeRoundsToTheMinuteAndRepeatsEveryGivenMinutes() {
		long before = System.currentTimeMillis();
		scheduleNotification("a", "PLAIN", 1, 30, false, 0);
		ScheduledAlarm plain = alarms().getNextScheduledAlarm();
		scheduleNotification("b", "ROUND", 1, 30, true, 90);
		ScheduledAlarm round = alarms().getNextScheduledAlarm();
		long after = System.currentTimeMillis();
		// 1 minute 30 seconds puts the trigger 90,000 ms after some moment inside the window;
		// interval 0 means no repeat.
		assertTrue(plain.getTriggerAtMs() >= before + 90_000 && plain.getTriggerAtMs() <= after + 90_000);
		assertEquals(0, plain.getIntervalMs());
		// seconds set to 0, milliseconds kept, for some "now" in [before, after]
		boolean rounded = false;
		for (long at = before + 90_000; at <= after + 90_000; at++) {
			// E.g. a now of 10:04:47.250 plus 90 s is 10:06:17.250, and rounding gives
			// 10:06:00.250.
			rounded |= round.getTriggerAtMs() == at / 60_000 * 60_000 + at % 1000;
		}
		assertTrue(rounded);
		// The last argument, 90, gives a repeat every 90 minutes.
		assertEquals(90 * 60_000, round.getIntervalMs());
	}

	@Test
	public void cancellingKeepsAbsoluteAndNewIdsSkipTakenOnes() {
		scheduleNotification("a", "MORNING", 1, 0, false, 0);
		scheduleNotification("b", "EVENT_ABSOLUTE", 1, 0, false, 0);
		scheduleNotification("c", "NIGHT", 1, 0, false, 0);
		// MORNING had id 0; cancelling it leaves the two other alarms.
		cancelNotification("MORNING");
		assertFalse(isNotificationScheduled("MORNING"));
		assertEquals(2, alarms().getScheduledAlarms().size());
		cancelAllNotifications();
		// cancelAllNotifications keeps EVENT_ABSOLUTE, with id 1, and its alarm.
		assertEquals("EVENT_ABSOLUTE 1\n", getScheduledNotifications());
		assertEquals(1, alarms().getScheduledAlarms().size());
		// ids restart at 0; 1 is still taken, so the next goes to 2 after a second pass
		scheduleNotification("d", "LUNCH", 1, 0, false, 0);
		scheduleNotification("e", "DINNER", 1, 0, false, 0);
		assertEquals("EVENT_ABSOLUTE 1\nLUNCH 0\nDINNER 2\n", getScheduledNotifications());
		// The saved form matches: each entry is name, comma, id, colon.
		assertEquals("EVENT_ABSOLUTE,1:LUNCH,0:DINNER,2:", PreferenceManager.getDefaultSharedPreferences(activity).getString("NotifList", null));
	}
}
