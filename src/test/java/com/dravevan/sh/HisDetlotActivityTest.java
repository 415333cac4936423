/*
 * Checks that HisDetlotActivity shows the one history record whose key arrives in the "k" extra.
 * It must follow later changes to that record only, and stop following them once the screen is
 * destroyed.
 */
package com.dravevan.sh;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class HisDetlotActivityTest {
	
	private static String text(HisDetlotActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	@Test
	public void showsItsRecordWithStakesAndResultsAboveZeroAndFollowsChanges() throws Exception {
		DatabaseReference history = FirebaseDatabase.getInstance().getReference("history");
		String key = history.push().getKey();
		HashMap<String, Object> record = new HashMap<>();
		record.put("subject", "Satta Matka");
		record.put("name", "Karim");
		record.put("id", "2002");
		record.put("amount", "60");
		record.put("pay_amount", "60.00");
		record.put("discount", "0.00");
		record.put("bet_type", "Panel x2");
		record.put("time", "10:15 AM (BST)");
		record.put("date", "17-12-2026");
		record.put("b1", "123");
		record.put("b2", "456");
		record.put("s_b1", "50");
		record.put("s_b2", "10");
		record.put("s_b3", "0");
		record.put("r_b1", "0");
		history.child(key).updateChildren(record);
		ActivityController<HisDetlotActivity> controller = Robolectric.buildActivity(HisDetlotActivity.class, new Intent().putExtra("k", key)).setup();
		HisDetlotActivity activity = controller.get();
		Fixture.assertViewsFound(activity);
		// The record is read asynchronously, so the test waits for the name before checking the
		// other fields.
		Fixture.waitFor(() -> "Karim".equals(text(activity, R.id.nm_txt)));
		assertEquals("Satta Matka", text(activity, R.id.sub_txt));
		assertEquals("2002", text(activity, R.id.id_txt));
		assertEquals("৳ 60", text(activity, R.id.amo_txt));
		assertEquals("৳ 60.00", text(activity, R.id.pa_txt));
		assertEquals("৳ 0.00", text(activity, R.id.gf_txt));
		assertEquals("Panel x2", text(activity, R.id.bynum_txt));
		// Time and date are joined with a single space.
		assertEquals("10:15 AM (BST) 17-12-2026", text(activity, R.id.dttxt));
		assertEquals("123", text(activity, R.id.txt_b1));
		assertEquals("456", text(activity, R.id.txt_b2));
		assertEquals("50", text(activity, R.id.txt_s1));
		assertEquals("10", text(activity, R.id.txt_s2));
		// s_b3 and r_b1 were stored as "0"; only values above zero are shown, so both fields stay
		// empty.
		assertEquals("", text(activity, R.id.txt_s3));
		assertEquals("", text(activity, R.id.txt_r1));
		
		HashMap<String, Object> other = new HashMap<>(record);
		other.put("name", "Someone else");
		// A second record with the same fields but a new key must neither reach the screen's
		// listener nor replace the shown name.
		history.child(history.push().getKey()).updateChildren(other);
		HashMap<String, Object> result = new HashMap<>();
		result.put("r_b1", "6500");
		// Changing only r_b1 must update the shown result in place.
		history.child(key).updateChildren(result);
		Fixture.waitFor(() -> "6500".equals(text(activity, R.id.txt_r1)));
		assertEquals("Karim", text(activity, R.id.nm_txt));
		assertEquals(Collections.singleton(key), Fixture.sent(activity, "_history_child_listener"));
		
		// After destroy the listener must be detached: the update to 7000 reaches the database,
		// but the screen keeps showing 6500.
		controller.pause().stop().destroy();
		result.put("r_b1", "7000");
		history.child(key).updateChildren(result);
		Fixture.idle();
		assertEquals("6500", text(activity, R.id.txt_r1));
	}
}
