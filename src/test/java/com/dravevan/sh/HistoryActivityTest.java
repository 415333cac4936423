/*
 * Checks the Satta Matka history path end to end: it seeds two history records that must stay
 * hidden, places a real 40-taka bet from KalyanActivity, opens HistoryActivity from it, and
 * follows a tapped row into HisDetlotActivity. Each step waits on the main looper because database
 * listeners deliver after the writing call returns, so the list and detail views fill in later
 * than setup() returns. The bet's stored key, time and date are read back from the database and
 * compared with what each screen shows.
 */
package com.dravevan.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest {
	
	/**
	 * Writes one history child under a fresh push key, stores that key inside the record as well,
	 * and returns it so the test can later check that the record is absent.
	 */
	private static String record(String uid, String subject) {
		DatabaseReference history = FirebaseDatabase.getInstance().getReference("history");
		String key = history.push().getKey();
		HashMap<String, Object> record = new HashMap<>();
		record.put("uid", uid);
		record.put("subject", subject);
		record.put("bet_type", "Total x1");
		record.put("amount", "10");
		record.put("key", key);
		history.child(key).updateChildren(record);
		return key;
	}
	
	@Test
	public void listsOwnBetsAndOpensTheTappedOne() throws Exception {
		Fixture.serve();
		// One record has the right subject but another uid, and the other has this user's uid but
		// the Deposit subject; the list must drop both.
		String otherUser = record("someone-else", "Satta Matka");
		String deposit = record(Fixture.UID, "Deposit");
		Map<String, HashMap<String, Object>> history = Fixture.children("history");
		// Keys present before the bet, so the bet's own record is whichever key appears beyond
		// this set.
		Set<String> before = new HashSet<>(history.keySet());
		KalyanActivity kalyan = Fixture.kalyan();
		Fixture.bet(kalyan, "9", "40").findViewById(R.id.bt).performClick();
		Fixture.waitFor(() -> !Fixture.added(history, before).isEmpty());
		HashMap<String, Object> bet = Fixture.added(history, before).get(0);
		
		kalyan.findViewById(R.id.textview15).performClick();
		Intent started = shadowOf(kalyan).getNextStartedActivity();
		assertEquals(HistoryActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("Satta Matka", started.getStringExtra("type"));
		HistoryActivity list = Robolectric.buildActivity(HistoryActivity.class, started).setup().get();
		ListView listView = list.findViewById(R.id.listview1);
		Fixture.waitFor(() -> position(listView, bet.get("key")) >= 0);
		for (int n = 0; n < listView.getCount(); n++) {
			HashMap<?, ?> item = (HashMap<?, ?>) listView.getItemAtPosition(n);
			assertEquals(Fixture.UID, item.get("uid"));
			assertEquals("Satta Matka", item.get("subject"));
			assertFalse(item.get("key").equals(otherUser) || item.get("key").equals(deposit));
		}
		// The other user's key must not even reach the screen's listener, so uid filtering has to
		// happen in the query and not only in the adapter.
		assertFalse(Fixture.sent(list, "_history_child_listener").contains(otherUser));
		int position = position(listView, bet.get("key"));
		View row = listView.getAdapter().getView(position, null, listView);
		assertEquals("Total x1", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
		// The second line is the amount with the taka sign, three spaces, then the time and date
		// separated by one space.
		assertEquals("৳ 40   " + bet.get("time") + " " + bet.get("date"), ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
		
		shadowOf(listView).performItemClick(position);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(HisDetlotActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(bet.get("key"), opened.getStringExtra("k"));
		HisDetlotActivity detail = Robolectric.buildActivity(HisDetlotActivity.class, opened).setup().get();
		Fixture.waitFor(() -> "Rahim".equals(((TextView) detail.findViewById(R.id.nm_txt)).getText().toString()));
		assertEquals("Satta Matka", ((TextView) detail.findViewById(R.id.sub_txt)).getText().toString());
		assertEquals("1001", ((TextView) detail.findViewById(R.id.id_txt)).getText().toString());
		assertEquals("৳ 40", ((TextView) detail.findViewById(R.id.amo_txt)).getText().toString());
		// The amount shows as entered, "৳ 40", while the paid amount carries two decimals, "৳
		// 40.00".
		assertEquals("৳ 40.00", ((TextView) detail.findViewById(R.id.pa_txt)).getText().toString());
		assertEquals("Total x1", ((TextView) detail.findViewById(R.id.bynum_txt)).getText().toString());
		assertEquals("9", ((TextView) detail.findViewById(R.id.txt_b1)).getText().toString());
		assertEquals("40", ((TextView) detail.findViewById(R.id.txt_s1)).getText().toString());
		assertEquals(bet.get("time") + " " + bet.get("date"), ((TextView) detail.findViewById(R.id.dttxt)).getText().toString());
	}
	
	/**
	 * Scans the list items for the one whose key child equals key and returns -1 when it is
	 * absent, which lets waitFor poll until the list has the row.
	 */
	private static int position(ListView listView, Object key) {
		for (int n = 0; n < listView.getCount(); n++) {
			if (key.equals(((HashMap<?, ?>) listView.getItemAtPosition(n)).get("key"))) {
				return n;
			}
		}
		return -1;
	}
}
