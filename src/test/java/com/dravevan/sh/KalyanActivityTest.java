/*
 * Drives KalyanActivity through Fixture against the in-memory database. Setup snapshots the child
 * keys of users, history, all_lottery and kalyan_lottery, so each test can pick out just the
 * records its bet added. The tests cover loading, a two-number bet and what it writes, locale
 * independence, per-category digit limits and win amounts, and required fields. They also cover
 * the two refusal paths, balance too low and a failing connectivity check, where nothing may be
 * written.
 */
package com.dravevan.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.LocalSite;

@RunWith(RobolectricTestRunner.class)
public class KalyanActivityTest {
	
	/**
	 * These hold the database children that tests read after a bet; the matching Before sets hold
	 * their keys at setup so that later additions can be isolated.
	 */
	private Map<String, HashMap<String, Object>> users;
	private Map<String, HashMap<String, Object>> history;
	private Map<String, HashMap<String, Object>> allLottery;
	private Map<String, HashMap<String, Object>> kalyanLottery;
	private Set<String> historyBefore;
	private Set<String> allLotteryBefore;
	private Set<String> kalyanLotteryBefore;
	
	@Before
	public void setUp() throws Exception {
		Fixture.serve();
		users = Fixture.children("users");
		history = Fixture.children("history");
		allLottery = Fixture.children("all_lottery");
		kalyanLottery = Fixture.children("kalyan_lottery");
		historyBefore = new HashSet<>(history.keySet());
		allLotteryBefore = new HashSet<>(allLottery.keySet());
		kalyanLotteryBefore = new HashSet<>(kalyanLottery.keySet());
	}
	
	@Test
	public void loadsBalanceAndTimeThenHidesLoading() throws Exception {
		KalyanActivity activity = Fixture.kalyan();
		Fixture.assertViewsFound(activity);
		Fixture.waitFor(() -> "Balance: ৳ 500.00".equals(String.valueOf(activity.getSupportActionBar().getSubtitle())));
		assertEquals("Satta Matka", activity.getTitle().toString());
		assertEquals("Open 10:00 AM - Close 03:30 PM", ((TextView) activity.findViewById(R.id.textview3)).getText().toString());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		// The screen's users listener must receive only the signed-in user's record, not the whole
		// users node.
		assertEquals(Collections.singleton(Fixture.UID), Fixture.sent(activity, "_users_child_listener"));
	}
	
	@Test
	public void placesBet() {
		KalyanActivity activity = Fixture.kalyan();
		// Two numbers, 20 on 5 and 30 on 7, give a total of 50, and the 0% discount leaves 50.00
		// to pay.
		Dialog confirm = Fixture.bet(activity, "5", "20", "7", "30");
		assertEquals("50", Fixture.text(confirm, R.id.t_ta));
		assertEquals("Discount 0%", Fixture.text(confirm, R.id.txt_dis));
		assertEquals("0.00", Fixture.text(confirm, R.id.t_d));
		assertEquals("50.00", Fixture.text(confirm, R.id.t_ba));
		confirm.findViewById(R.id.bt).performClick();
		Fixture.waitFor(() -> "Satta Matka Lottery".equals(textOrNull(Fixture.latestDialog(), R.id.title)));
		
		HashMap<String, Object> user = users.get(Fixture.UID);
		// The balance goes from 500 to 500 − 50 = 450.00 and is now stored with two decimals.
		assertEquals("450.00", user.get("balance"));
		assertEquals("250.00", user.get("w_balance"));
		assertEquals("4", user.get("kalyan"));
		ArrayList<HashMap<String, Object>> records = Fixture.added(history, historyBefore);
		assertEquals(1, records.size());
		HashMap<String, Object> record = records.get(0);
		assertEquals("Satta Matka", record.get("subject"));
		// With two numbers filled the type is Total x2, and unused slots such as b3 are left out
		// of the record.
		assertEquals("Total x2", record.get("bet_type"));
		assertEquals("Rahim", record.get("name"));
		assertEquals("1001", record.get("id"));
		assertEquals(Fixture.UID, record.get("uid"));
		assertEquals("50", record.get("amount"));
		assertEquals("50.00", record.get("pay_amount"));
		assertEquals("5", record.get("b1"));
		assertEquals("20", record.get("s_b1"));
		assertEquals("7", record.get("b2"));
		assertEquals("30", record.get("s_b2"));
		assertFalse(record.containsKey("b3"));
		// There is one all_lottery entry per number, and each expected win is nine times its
		// stake: 20 × 9 = 180.00 and 30 × 9 = 270.00.
		ArrayList<HashMap<String, Object>> lotteries = Fixture.added(allLottery, allLotteryBefore);
		assertEquals(2, lotteries.size());
		HashMap<String, String> wins = new HashMap<>();
		for (HashMap<String, Object> lottery : lotteries) {
			assertEquals("Total", lottery.get("type"));
			assertEquals("Satta Matka", lottery.get("title"));
			wins.put(lottery.get("b").toString(), lottery.get("win").toString());
		}
		assertEquals("180.00", wins.get("5"));
		assertEquals("270.00", wins.get("7"));
		// kalyan_lottery gets a single entry for the whole bet, carrying the 50.00 paid.
		ArrayList<HashMap<String, Object>> counted = Fixture.added(kalyanLottery, kalyanLotteryBefore);
		assertEquals(1, counted.size());
		assertEquals("50.00", counted.get(0).get("amount"));
		assertEquals("Amount: 50.00 BDT", Fixture.text(Fixture.latestDialog(), R.id.message).split("\n")[0]);
		assertEquals("", ((EditText) activity.findViewById(R.id.edittext31)).getText().toString());
	}
	
	@Test
	public void placesBetUnderCommaDecimalLocale() {
		// Under Locale.GERMANY the default decimal separator is a comma, yet the shown and stored
		// amounts keep a dot: 500 − 20 = 480.00.
		Fixture.under(Locale.GERMANY, () -> {
			KalyanActivity activity = Fixture.kalyan();
			Dialog confirm = Fixture.bet(activity, "5", "20");
			assertEquals("20.00", Fixture.text(confirm, R.id.t_ba));
			confirm.findViewById(R.id.bt).performClick();
			Fixture.waitFor(() -> "Satta Matka Lottery".equals(textOrNull(Fixture.latestDialog(), R.id.title)));
			assertEquals("480.00", users.get(Fixture.UID).get("balance"));
		});
	}
	
	@Test
	public void eachCategoryLimitsNumberDigitsAndSetsWin() {
		KalyanActivity activity = Fixture.kalyan();
		Spinner spinner = activity.findViewById(R.id.spinner1);
		EditText number = activity.findViewById(R.id.edittext31);
		String[] categories = {"Panel", "Double Panel"};
		String[] wins = {"1300.00", "2600.00"};
		// Spinner positions 1 and 2 are Panel and Double Panel, and each allows three digits, so
		// "12345" is cut to "123". A stake of 10 wins 1300.00 and 2600.00 in them, that is 130 and
		// 260 times the stake.
		for (int position = 1; position <= 2; position++) {
			spinner.setSelection(position);
			Fixture.idle();
			number.setText("12345");
			assertEquals("123", number.getText().toString());
			// The keys are snapshotted again on each pass, since the previous pass's lottery entry
			// is already in the tree.
			Set<String> before = new HashSet<>(allLottery.keySet());
			Fixture.bet(activity, "123", "10").findViewById(R.id.bt).performClick();
			Fixture.waitFor(() -> "Satta Matka Lottery".equals(textOrNull(Fixture.latestDialog(), R.id.title)) && Fixture.latestDialog().isShowing());
			HashMap<String, Object> lottery = Fixture.added(allLottery, before).get(0);
			assertEquals(categories[position - 1], lottery.get("type"));
			assertEquals(wins[position - 1], lottery.get("win"));
			// Dismissed so that the next pass's isShowing check cannot pass on this dialog.
			Fixture.latestDialog().dismiss();
		}
		// Position 0 allows a single digit.
		spinner.setSelection(0);
		Fixture.idle();
		number.setText("12345");
		assertEquals("1", number.getText().toString());
	}
	
	@Test
	public void requiresFirstNumberAndAmount() {
		KalyanActivity activity = Fixture.kalyan();
		EditText number = activity.findViewById(R.id.edittext31);
		EditText amount = activity.findViewById(R.id.edittext1);
		// Validation checks the first number before the amount, so the first click flags only the
		// number field.
		activity.findViewById(R.id.textview16).performClick();
		assertEquals("Required", String.valueOf(number.getError()));
		number.setText("4");
		activity.findViewById(R.id.textview16).performClick();
		assertEquals("Required", String.valueOf(amount.getError()));
		// No confirm dialog appeared: the newest dialog is still the newest AlertDialog.
		assertEquals(ShadowAlertDialog.getLatestAlertDialog(), Fixture.latestDialog());
	}
	
	@Test
	public void refusesBetPastBalance() {
		KalyanActivity activity = Fixture.kalyan();
		// A stake of 999 exceeds the 500 balance.
		Fixture.bet(activity, "3", "999").findViewById(R.id.bt).performClick();
		Fixture.idle();
		assertEquals("Insufficient Balance", Fixture.snackbar(activity));
		Fixture.settle();
		// The balance is still the seeded "500", without the two decimals a saved bet would write.
		assertEquals("500", users.get(Fixture.UID).get("balance"));
		assertTrue(Fixture.added(history, historyBefore).isEmpty());
	}
	
	@Test
	public void savesNothingWhileCheckFails() {
		KalyanActivity activity = Fixture.kalyan();
		// Shuts the local server that https requests are routed to, so the connectivity check
		// fails before any save.
		LocalSite.stop();
		Fixture.bet(activity, "3", "10").findViewById(R.id.bt).performClick();
		Fixture.waitFor(() -> Fixture.snackbar(activity) != null);
		Fixture.settle();
		assertEquals("500", users.get(Fixture.UID).get("balance"));
		assertTrue(Fixture.added(history, historyBefore).isEmpty());
		assertTrue(Fixture.added(allLottery, allLotteryBefore).isEmpty());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
	
	/**
	 * Returns null when there is no dialog yet or it lacks the view, so waitFor predicates can
	 * poll without failing before the result dialog exists.
	 */
	private static String textOrNull(Dialog dialog, int id) {
		TextView view = dialog == null ? null : dialog.findViewById(id);
		return view == null ? null : view.getText().toString();
	}
}
