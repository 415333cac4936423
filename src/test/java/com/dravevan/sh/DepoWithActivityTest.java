/*
 * Checks DepoWithActivity's deposit and withdraw sections against the sample data that
 * Fixture.serve writes before each test. That data is a user with balance 500, withdrawable
 * balance 300 and total_withdraw 100, plus settings with minimums of 100 and 200. The helpers open
 * the screen with a "type" extra, type into fields, click and idle the main looper, so that posted
 * work runs before each assertion. The live users and history maps, together with the history keys
 * captured at setup, let each test find the records the screen saved and the balances it wrote.
 */
package com.dravevan.sh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import standin.LocalSite;

@RunWith(RobolectricTestRunner.class)
public class DepoWithActivityTest {
	
	/**
	 * Kept current by Fixture's own listeners, so a write made by the screen shows up here once
	 * the looper has run.
	 */
	private Map<String, HashMap<String, Object>> users;
	private Map<String, HashMap<String, Object>> history;
	/**
	 * Keys present before the test; Fixture.added compares against these to return only the
	 * records the screen created.
	 */
	private Set<String> historyBefore;
	
	@Before
	public void setUp() throws Exception {
		// Must come first: it starts the local site and writes the sample user and settings that
		// the maps below then read.
		Fixture.serve();
		users = Fixture.children("users");
		history = Fixture.children("history");
		historyBefore = new HashSet<>(history.keySet());
	}
	
	private static DepoWithActivity open(String type) {
		// setup() drives the activity through create, start and resume, so its views exist and its
		// listeners are attached when this returns.
		return Robolectric.buildActivity(DepoWithActivity.class, new Intent().putExtra("type", type)).setup().get();
	}
	
	private static void type(DepoWithActivity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
	
	private static String text(DepoWithActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
	
	private static void click(DepoWithActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs whatever the click posted, such as a snackbar or a dialog, before the caller
		// looks for it.
		Fixture.idle();
	}
	
	/** Chooses Bkash, types 200 and taps Deposit; returns the sheet that asks for the payment. */
	private static Dialog depositByBkash(DepoWithActivity activity) {
		click(activity, R.id.bt_bk);
		type(activity, R.id.edittext1, "200");
		click(activity, R.id.bt_depos);
		// The sheet is the most recently shown dialog; with the 15% fee, the 200 typed gives
		// 230.00 to pay.
		return Fixture.latestDialog();
	}
	
	private static void submit(Dialog sheet, String trxid) {
		((EditText) sheet.findViewById(R.id.e2)).setText("01800000000");
		((EditText) sheet.findViewById(R.id.e3)).setText(trxid);
		// Clicks bt1 without idling; callers then wait for the save with Fixture.waitFor.
		sheet.findViewById(R.id.bt1).performClick();
	}
	
	/**
	 * Each method button must show that method's agent number and details from the settings, in
	 * the order Bkash, Nagad, Rocket, card.
	 */
	@Test
	public void depositMethodsShowAgentNumberAndDetails() throws Exception {
		DepoWithActivity activity = open("Deposit");
		Fixture.assertViewsFound(activity);
		// Opening the screen must not leave an alert dialog showing.
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_depo).getVisibility());
		int[] methods = {R.id.bt_bk, R.id.bt_ng, R.id.bt_rck, R.id.bt_crd};
		String[] numbers = {"01711000001", "01711000002", "01711000003", "1234-5678"};
		String[] details = {"Send Money to this Bkash number", "Send Money to this Nagad number", "Send Money to this Rocket number", "Transfer to this account"};
		for (int n = 0; n < methods.length; n++) {
			click(activity, methods[n]);
			assertEquals(numbers[n], text(activity, R.id.textview_numb));
			assertEquals(details[n], text(activity, R.id.textview_detailss));
		}
	}
	
	/**
	 * The fee is 15% of the amount: 80 gives 12.00 and a total of 92.00, and 100 gives 115.00. The
	 * button enables only from the minimum of 100, and an empty field counts as zero.
	 */
	@Test
	public void depositAddsFifteenPercentFeeAndNeedsMinimum() {
		DepoWithActivity activity = open("Deposit");
		View button = activity.findViewById(R.id.bt_depos);
		type(activity, R.id.edittext1, "80");
		assertEquals("12.00", text(activity, R.id.edittext4));
		assertEquals("92.00", text(activity, R.id.edittext5));
		assertFalse(button.isEnabled());
		type(activity, R.id.edittext1, "100");
		assertEquals("115.00", text(activity, R.id.edittext5));
		assertTrue(button.isEnabled());
		type(activity, R.id.edittext1, "");
		assertEquals("0.00", text(activity, R.id.edittext4));
		assertEquals("0.00", text(activity, R.id.edittext5));
	}
	
	/**
	 * First writes a history record for another uid. Fixture.sent must then show that the users
	 * listener got only the current user's key and the history listener got only the current
	 * user's records.
	 */
	@Test
	public void readsOnlyItsOwnUserAndHistoryRecords() throws Exception {
		DatabaseReference records = FirebaseDatabase.getInstance().getReference("history");
		String others = records.push().getKey();
		HashMap<String, Object> record = new HashMap<>();
		record.put("uid", "other-user");
		record.put("subject", "Deposit");
		records.child(others).updateChildren(record);
		DepoWithActivity activity = open("Deposit");
		Fixture.idle();
		assertEquals(Collections.singleton(Fixture.UID), Fixture.sent(activity, "_users_child_listener"));
		for (String key : Fixture.sent(activity, "_history_child_listener")) {
			assertEquals(Fixture.UID, history.get(key).get("uid"));
		}
		assertFalse(Fixture.sent(activity, "_history_child_listener").contains(others));
	}
	
	/**
	 * With both minimums removed from the settings, the fee still computes (150 gives 172.50), but
	 * neither button may enable.
	 */
	@Test
	public void typingBeforeMinimumsAreKnownKeepsButtonsOff() {
		HashMap<String, Object> unset = new HashMap<>();
		unset.put("m_depo", null);
		unset.put("m_with", null);
		FirebaseDatabase.getInstance().getReference("administration").child("settings").updateChildren(unset);
		DepoWithActivity activity = open("Deposit");
		type(activity, R.id.edittext1, "150");
		assertEquals("172.50", text(activity, R.id.edittext5));
		assertFalse(activity.findViewById(R.id.bt_depos).isEnabled());
		type(activity, R.id.edittext7, "250");
		assertFalse(activity.findViewById(R.id.bt_withd).isEnabled());
	}
	
	/**
	 * Under a locale that writes decimals with a comma, amounts must still show a dot: the
	 * withdrawable 300 as "৳ 300.00", and 100 with its fee as 15.00 and 115.00.
	 */
	@Test
	public void amountsUnderCommaDecimalLocale() {
		Fixture.under(Locale.GERMANY, () -> {
			DepoWithActivity activity = open("Deposit");
			assertEquals("৳ 300.00", text(activity, R.id.textview40));
			type(activity, R.id.edittext1, "100");
			assertEquals("15.00", text(activity, R.id.edittext4));
			assertEquals("115.00", text(activity, R.id.edittext5));
		});
	}
	
	/**
	 * Without a chosen method the deposit only shows a snackbar; after Nagad is chosen, the sheet
	 * names Nagad in its labels.
	 */
	@Test
	public void depositAsksForMethodThenEachSheetField() {
		DepoWithActivity activity = open("Deposit");
		type(activity, R.id.edittext1, "200");
		click(activity, R.id.bt_depos);
		assertEquals("Select payment method", Fixture.snackbar(activity));
		click(activity, R.id.bt_ng);
		click(activity, R.id.bt_depos);
		Dialog sheet = Fixture.latestDialog();
		assertEquals("Sender Nagad Number", Fixture.text(sheet, R.id.meth_name));
		assertEquals("Nagad Transection ID", Fixture.text(sheet, R.id.tid));
		// Each press of bt1 must flag the first empty field with "Required", in the order e1, e2,
		// e3; filling that field moves the error to the next one.
		int[] fields = {R.id.e1, R.id.e2, R.id.e3};
		((EditText) sheet.findViewById(R.id.e1)).setText("");
		for (int field : fields) {
			sheet.findViewById(R.id.bt1).performClick();
			assertEquals("Required", String.valueOf(((EditText) sheet.findViewById(field)).getError()));
			((EditText) sheet.findViewById(field)).setText("1");
		}
	}
	
	/**
	 * A Bkash deposit of 200 saves a Pending record with amount 200, pay_amount 230.00,
	 * gateway_fee 30.00, both numbers and the transaction ID. It must also show the success
	 * dialog, leave the balance at 500 and disable the deposit button.
	 */
	@Test
	public void depositSavesPendingRecordWithFee() {
		DepoWithActivity activity = open("Deposit");
		Dialog sheet = depositByBkash(activity);
		assertEquals("230.00", Fixture.text(sheet, R.id.e1));
		assertEquals("Sender Bkash Number", Fixture.text(sheet, R.id.meth_name));
		submit(sheet, "TRX123");
		// Saving is asynchronous, so the looper runs until a new history key appears.
		Fixture.waitFor(() -> !Fixture.added(history, historyBefore).isEmpty());
		HashMap<String, Object> record = Fixture.added(history, historyBefore).get(0);
		assertEquals("Deposit", record.get("subject"));
		assertEquals("Pending", record.get("status"));
		assertEquals(Fixture.UID, record.get("uid"));
		assertEquals("Rahim", record.get("name"));
		assertEquals("200", record.get("amount"));
		assertEquals("230.00", record.get("pay_amount"));
		assertEquals("30.00", record.get("gateway_fee"));
		assertEquals("Bkash", record.get("method"));
		assertEquals("TRX123", record.get("trxid"));
		assertEquals("01800000000", record.get("send_number"));
		assertEquals("01711000001", record.get("buy_number"));
		assertEquals("Deposit Request Successful", Fixture.text(Fixture.latestDialog(), R.id.title));
		assertEquals("500", users.get(Fixture.UID).get("balance"));
		assertFalse(activity.findViewById(R.id.bt_depos).isEnabled());
	}
	
	/**
	 * Withdraw mode hides the deposit section, shows the minimum of 200 and the withdrawable
	 * 300.00, and enables the button only for 200 or more.
	 */
	@Test
	public void withdrawShowsMinimumAndBalanceAndNeedsMinimum() throws Exception {
		DepoWithActivity activity = open("Withdraw");
		Fixture.assertViewsFound(activity);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_with).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.linear_depo).getVisibility());
		assertEquals("Minimum withdraw 200 Taka", text(activity, R.id.textview20));
		assertEquals("৳ 300.00", text(activity, R.id.textview40));
		assertEquals("Withdrawals are paid within a day", text(activity, R.id.textview59));
		View button = activity.findViewById(R.id.bt_withd);
		type(activity, R.id.edittext7, "150");
		assertFalse(button.isEnabled());
		type(activity, R.id.edittext7, "200");
		assertTrue(button.isEnabled());
		type(activity, R.id.edittext7, "");
		assertFalse(button.isEnabled());
	}
	
	/**
	 * With no method chosen, a snackbar asks for one. Once linear39 is chosen, 301 exceeds the
	 * withdrawable 300, so nothing is saved and w_balance stays at 300.
	 */
	@Test
	public void withdrawAsksForMethodAndRefusesPastWithdrawableBalance() {
		DepoWithActivity activity = open("Withdraw");
		type(activity, R.id.edittext7, "250");
		click(activity, R.id.bt_withd);
		assertEquals("Select your payment method", Fixture.snackbar(activity));
		// Lets the snackbar time out. While one is on show, the next waits for it, held only weakly.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		click(activity, R.id.linear39);
		type(activity, R.id.edittext7, "301");
		click(activity, R.id.bt_withd);
		assertEquals("Insufficient Balance", Fixture.snackbar(activity));
		// Runs the looper for about half a second, so that a save, had one started, would have
		// landed before the checks.
		Fixture.settle();
		assertTrue(Fixture.added(history, historyBefore).isEmpty());
		assertEquals("300", users.get(Fixture.UID).get("w_balance"));
	}
	
	/**
	 * Withdrawing 250 through Nagad takes it from both balances (500 to 250.00 and 300 to 50.00)
	 * and adds it to total_withdraw (100 to 350). It also saves a Pending record without bank
	 * fields.
	 */
	@Test
	public void withdrawUpdatesBalancesAndSavesPendingRecord() {
		DepoWithActivity activity = open("Withdraw");
		click(activity, R.id.linear40);
		assertEquals(View.GONE, activity.findViewById(R.id.linear_bnk).getVisibility());
		type(activity, R.id.edittext7, "250");
		type(activity, R.id.edittext12, "01900000000");
		click(activity, R.id.bt_withd);
		Fixture.waitFor(() -> !Fixture.added(history, historyBefore).isEmpty());
		HashMap<String, Object> user = users.get(Fixture.UID);
		assertEquals("250.00", user.get("balance"));
		assertEquals("50.00", user.get("w_balance"));
		assertEquals("350", user.get("total_withdraw"));
		HashMap<String, Object> record = Fixture.added(history, historyBefore).get(0);
		assertEquals("Withdraw", record.get("subject"));
		assertEquals("Pending", record.get("status"));
		assertEquals("250", record.get("amount"));
		assertEquals("Nagad", record.get("method"));
		assertEquals("01900000000", record.get("buy_number"));
		assertFalse(record.containsKey("bank_name"));
		assertEquals("Withdraw Request Successful", Fixture.text(Fixture.latestDialog(), R.id.title));
		// The shown withdrawable balance follows the database, so it changes to 50.00 only after
		// the user update comes back.
		Fixture.waitFor(() -> "৳ 50.00".equals(text(activity, R.id.textview40)));
	}
	
	/**
	 * Choosing Bank shows linear_bnk; its bank name, branch and account name go into the record,
	 * and the account number goes in as buy_number.
	 */
	@Test
	public void withdrawToBankRecordsBankFields() {
		DepoWithActivity activity = open("Withdraw");
		click(activity, R.id.linear38);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_bnk).getVisibility());
		type(activity, R.id.edittext15, "City Bank");
		type(activity, R.id.edittext14, "Motijheel");
		type(activity, R.id.edittext13, "Rahim Uddin");
		type(activity, R.id.edittext12, "1122334455");
		type(activity, R.id.edittext7, "200");
		click(activity, R.id.bt_withd);
		Fixture.waitFor(() -> !Fixture.added(history, historyBefore).isEmpty());
		HashMap<String, Object> record = Fixture.added(history, historyBefore).get(0);
		assertEquals("Bank", record.get("method"));
		assertEquals("City Bank", record.get("bank_name"));
		assertEquals("Motijheel", record.get("branch"));
		assertEquals("Rahim Uddin", record.get("acc_name"));
		assertEquals("1122334455", record.get("buy_number"));
	}
	
	/**
	 * Stopping the local site makes the check the screen runs before saving fail: a snackbar must
	 * appear, and no record or alert dialog may follow.
	 */
	@Test
	public void depositSavesNothingWhileCheckFails() {
		DepoWithActivity activity = open("Deposit");
		LocalSite.stop();
		submit(depositByBkash(activity), "TRX9");
		Fixture.waitFor(() -> Fixture.snackbar(activity) != null);
		Fixture.settle();
		assertTrue(Fixture.added(history, historyBefore).isEmpty());
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
	
	@Test
	public void withdrawSavesNothingWhileCheckFails() {
		DepoWithActivity activity = open("Withdraw");
		// The same holds for a withdraw, and after the failed check w_balance stays at 300.
		LocalSite.stop();
		click(activity, R.id.linear39);
		type(activity, R.id.edittext7, "200");
		click(activity, R.id.bt_withd);
		Fixture.waitFor(() -> Fixture.snackbar(activity) != null);
		Fixture.settle();
		assertTrue(Fixture.added(history, historyBefore).isEmpty());
		assertEquals("300", users.get(Fixture.UID).get("w_balance"));
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
	
	/**
	 * textview2 and textview1 act as tabs; each shows its own section and button and hides the
	 * other pair.
	 */
	@Test
	public void tabsSwitchSections() {
		DepoWithActivity activity = open("Deposit");
		click(activity, R.id.textview2);
		assertEquals(View.GONE, activity.findViewById(R.id.linear_depo).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_with).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.bt_depos).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_withd).getVisibility());
		click(activity, R.id.textview1);
		assertEquals(View.VISIBLE, activity.findViewById(R.id.linear_depo).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.linear_with).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.bt_depos).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.bt_withd).getVisibility());
	}
	
	/**
	 * Each of the three help views must start a view intent for the help link from the
	 * administration settings.
	 */
	@Test
	public void helpOpensAdministrationLink() {
		DepoWithActivity activity = open("Deposit");
		for (int help : new int[] {R.id.linear36, R.id.textview42, R.id.textview44}) {
			click(activity, help);
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, started.getAction());
			assertEquals(Uri.parse("https://help.example/chat"), started.getData());
		}
	}
}
