package com.dravevan.sh;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.LocalSite;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/** The server data that sign-up and the administrator would have written, and waits for the screens. */
class Fixture {
	
	static final String UID = "local-user";
	
	/** Puts the sample server data in the database stand-in and starts the local site stand-in. */
	static void serve() throws IOException, ReflectiveOperationException {
		LocalSite.start();
		// The material library keeps the snackbar on show in a static; one that an earlier test
		// left there holds the next snackbar back until it is dismissed, and the new one, weakly
		// held meanwhile, is lost if the collector runs first.
		Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager");
		snackbars.setAccessible(true);
		snackbars.set(null, null);
		HashMap<String, Object> user = new HashMap<>();
		user.put("name", "Rahim");
		user.put("id", "1001");
		user.put("balance", "500");
		user.put("w_balance", "300");
		user.put("kalyan", "2");
		user.put("total_withdraw", "100");
		FirebaseDatabase.getInstance().getReference("users").child(UID).updateChildren(user);
		HashMap<String, Object> other = new HashMap<>(user);
		other.put("name", "Karim");
		other.put("id", "2002");
		FirebaseDatabase.getInstance().getReference("users").child("other-user").updateChildren(other);
		HashMap<String, Object> admin = new HashMap<>();
		admin.put("kalyan_time", "Open 10:00 AM - Close 03:30 PM");
		admin.put("m_depo", "100");
		admin.put("m_with", "200");
		admin.put("m_bkash", "01711000001");
		admin.put("m_nagad", "01711000002");
		admin.put("m_rocket", "01711000003");
		admin.put("m_card", "1234-5678");
		admin.put("help", "https://help.example/chat");
		admin.put("b_details", "Send Money to this Bkash number");
		admin.put("n_details", "Send Money to this Nagad number");
		admin.put("r_details", "Send Money to this Rocket number");
		admin.put("c_details", "Transfer to this account");
		admin.put("wdr_details", "Withdrawals are paid within a day");
		FirebaseDatabase.getInstance().getReference("administration").child("settings").updateChildren(admin);
	}
	
	static KalyanActivity kalyan() {
		return Robolectric.buildActivity(KalyanActivity.class, new Intent().putExtra("type", "Satta Matka")).setup().get();
	}
	
	/** Types numbers and amounts into the bet rows, in order, and taps Bet; returns the confirm sheet. */
	static Dialog bet(KalyanActivity activity, String... numbersAndAmounts) {
		int[] fields = {R.id.edittext31, R.id.edittext1, R.id.edittext42, R.id.edittext43, R.id.edittext45, R.id.edittext46};
		for (int n = 0; n < numbersAndAmounts.length; n++) {
			((EditText) activity.findViewById(fields[n])).setText(numbersAndAmounts[n]);
		}
		activity.findViewById(R.id.textview16).performClick();
		idle();
		return latestDialog();
	}
	
	/** The children of a path, kept up to date by a listener of its own. */
	static Map<String, HashMap<String, Object>> children(String path) {
		final Map<String, HashMap<String, Object>> children = new TreeMap<>();
		FirebaseDatabase.getInstance().getReference(path).addChildEventListener(new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot snapshot, String previous) {
				children.put(snapshot.getKey(), snapshot.getValue(new GenericTypeIndicator<HashMap<String, Object>>() {}));
			}
			
			@Override
			public void onChildChanged(DataSnapshot snapshot, String previous) {
				onChildAdded(snapshot, previous);
			}
			
			@Override
			public void onChildRemoved(DataSnapshot snapshot) {
				children.remove(snapshot.getKey());
			}
			
			@Override
			public void onChildMoved(DataSnapshot snapshot, String previous) {
			}
			
			@Override
			public void onCancelled(DatabaseError error) {
			}
		});
		idle();
		return children;
	}
	
	/** Runs the steps with the device's default locale set to another one. */
	static void under(Locale locale, Runnable steps) {
		Locale before = Locale.getDefault();
		Locale.setDefault(locale);
		try {
			steps.run();
		}
		finally {
			Locale.setDefault(before);
		}
	}
	
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
	
	/** Runs the main looper until the condition holds, while requests and timers finish. */
	static void waitFor(BooleanSupplier condition) {
		for (int tries = 0; tries < 1000; tries++) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			sleep(10);
		}
		fail("timed out");
	}
	
	/** Runs the main looper for a while, long enough for a request that would save to have done so. */
	static void settle() {
		for (int tries = 0; tries < 50; tries++) {
			idle();
			sleep(10);
		}
	}
	
	static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		}
		catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
	
	/** The records that were not there before. */
	static ArrayList<HashMap<String, Object>> added(Map<String, HashMap<String, Object>> records, Set<String> before) {
		ArrayList<HashMap<String, Object>> added = new ArrayList<>();
		for (Map.Entry<String, HashMap<String, Object>> record : records.entrySet()) {
			if (!before.contains(record.getKey())) {
				added.add(record.getValue());
			}
		}
		return added;
	}
	
	static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}
	
	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
	
	static String snackbar(Activity activity) {
		TextView text = activity.findViewById(R.id.snackbar_text);
		return text == null ? null : text.getText().toString();
	}
	
	/** The keys of the children that the database stand-in sent to one of a screen's listeners. */
	static Set<String> sent(Activity activity, String listener) throws ReflectiveOperationException {
		Field field = activity.getClass().getDeclaredField(listener);
		field.setAccessible(true);
		return FirebaseDatabase.getInstance().sent((ChildEventListener) field.get(activity));
	}
	
	/** Every view field that the activity's initialize() looked up was found in its layout. */
	static void assertViewsFound(Activity activity) throws IllegalAccessException {
		for (Field field : activity.getClass().getDeclaredFields()) {
			if (View.class.isAssignableFrom(field.getType())) {
				field.setAccessible(true);
				assertNotNull(field.getName(), field.get(activity));
			}
		}
	}
}
