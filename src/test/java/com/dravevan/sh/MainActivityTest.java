/*
 * Checks that each of the three MainActivity buttons starts its screen with the matching "type"
 * extra; Deposit and Withdraw share DepoWithActivity and differ only by that extra.
 */
package com.dravevan.sh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	
	@Test
	public void eachButtonOpensItsScreenWithItsType() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
		Class<?>[] screens = {KalyanActivity.class, DepoWithActivity.class, DepoWithActivity.class};
		String[] types = {"Satta Matka", "Deposit", "Withdraw"};
		for (int n = 0; n < buttons.length; n++) {
			activity.findViewById(buttons[n]).performClick();
			// getNextStartedActivity consumes the recorded intent, so each pass of the loop reads
			// the one its own click started.
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(screens[n].getName(), started.getComponent().getClassName());
			assertEquals(types[n], started.getStringExtra("type"));
		}
	}
}
