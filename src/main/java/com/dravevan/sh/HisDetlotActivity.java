/*
 * Shows one record from the Firebase Realtime Database "history" node, chosen by the key passed in
 * the launching intent's "k" extra. onCreate inflates the layout and then calls initialize, which
 * binds every view and builds two ChildEventListeners. One listener is attached to a key-equality
 * query on "history", the other to the whole "result" node, and initializeLogic then styles the
 * card container. The history listener's add and change callbacks copy each field present in the
 * record into its TextView and into String fields; money values get a currency prefix, and the ten
 * s_ and r_ numbers are shown only when positive. onDestroy passes both listeners to
 * removeEventListener, and the @Deprecated helpers at the bottom cover toasts, view positions,
 * random numbers, checked list rows, dp conversion and display size.
 */
package com.dravevan.sh;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Every bound view and every decoded value is an instance field, so the anonymous listeners
 * created in initialize write straight into them; the Firebase Android client delivers those
 * callbacks on the main thread, where touching views is allowed.
 */
public class HisDetlotActivity extends AppCompatActivity {
	
	/**
	 * Taken when the activity object is constructed, before onCreate runs its
	 * FirebaseApp.initializeApp call; the history and result references below are derived from it
	 * at the same moment.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private ScrollView vscroll1;
	private LinearLayout linear1;
	/**
	 * Card container that initializeLogic gives a white rounded background and an elevation
	 * through _Shadow.
	 */
	private LinearLayout base;
	private TextView sub_txt;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear5;
	private LinearLayout with_lin;
	private LinearLayout linear11;
	private TextView textview2;
	private TextView nm_txt;
	private TextView textview4;
	private TextView id_txt;
	private TextView textview5;
	private TextView amo_txt;
	/**
	 * pa_txt, not py_amo, is the view that receives the record's pay_amount value.
	 */
	private TextView py_amo;
	private TextView pa_txt;
	private LinearLayout gf_lin;
	private LinearLayout linear10;
	private TextView textview9;
	/**
	 * Receives the record's discount value with the same currency prefix as the other money
	 * fields.
	 */
	private TextView gf_txt;
	private TextView textview15;
	/**
	 * Receives the record's bet_type value as plain text.
	 */
	private TextView bynum_txt;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear56;
	private LinearLayout linear6;
	private LinearLayout linear12;
	private LinearLayout linear8;
	private LinearLayout linear13;
	private TextView textview16;
	private LinearLayout linear7;
	/**
	 * First of the ten b views; txt_b1 to txt_b10 receive the record's b1 to b10 values whatever
	 * they contain.
	 */
	private TextView txt_b1;
	private LinearLayout linear15;
	private TextView txt_b2;
	private LinearLayout linear18;
	private TextView txt_b3;
	private LinearLayout linear22;
	private TextView txt_b4;
	private LinearLayout linear26;
	private TextView txt_b5;
	private LinearLayout linear33;
	private TextView txt_b6;
	private LinearLayout linear34;
	private TextView txt_b7;
	private LinearLayout linear35;
	private TextView txt_b8;
	private LinearLayout linear36;
	private TextView txt_b9;
	private LinearLayout linear37;
	private TextView txt_b10;
	private LinearLayout linear38;
	private TextView textview18;
	private LinearLayout linear9;
	/**
	 * First of the ten s views; txt_s1 to txt_s10 are overwritten from s_b1 to s_b10 only when the
	 * value parses to a number above zero, otherwise they keep the text set in the layout.
	 */
	private TextView txt_s1;
	private LinearLayout linear16;
	private TextView txt_s2;
	private LinearLayout linear19;
	private TextView txt_s3;
	private LinearLayout linear23;
	private TextView txt_s4;
	private LinearLayout linear27;
	private TextView txt_s5;
	private LinearLayout linear39;
	private TextView txt_s6;
	private LinearLayout linear40;
	private TextView txt_s7;
	private LinearLayout linear41;
	private TextView txt_s8;
	private LinearLayout linear42;
	private TextView txt_s9;
	private LinearLayout linear43;
	private TextView txt_s10;
	private LinearLayout linear44;
	private TextView textview6;
	private LinearLayout linear17;
	/**
	 * First of the ten r views; txt_r1 to txt_r10 follow the same positive-only rule, fed from
	 * r_b1 to r_b10.
	 */
	private TextView txt_r1;
	private LinearLayout linear20;
	private TextView txt_r2;
	private LinearLayout linear21;
	private TextView txt_r3;
	private LinearLayout linear24;
	private TextView txt_r4;
	private LinearLayout linear28;
	private TextView txt_r5;
	private LinearLayout linear45;
	private TextView txt_r6;
	private LinearLayout linear46;
	private TextView txt_r7;
	private LinearLayout linear47;
	private TextView txt_r8;
	private LinearLayout linear48;
	private TextView txt_r9;
	private LinearLayout linear49;
	private TextView txt_r10;
	private LinearLayout linear50;
	private TextView textview47;
	/**
	 * Shows the record's time and date joined by one space, written only when both keys exist.
	 */
	private TextView dttxt;
	
	private ChildEventListener _history_child_listener;
	private ChildEventListener _result_child_listener;
	/**
	 * Copy of the record's subject text, refreshed each time the record is added or changed.
	 */
	private String typ = "";
	/**
	 * b1 to b10 keep the raw strings of the record's b fields, assigned alongside their views; a
	 * key missing from the record leaves the previous value, which starts as the empty string.
	 */
	private String b1 = "";
	private String b2 = "";
	private String b3 = "";
	private String b5 = "";
	private String b6 = "";
	private String b7 = "";
	private String b8 = "";
	private String b9 = "";
	private String b10 = "";
	/**
	 * s1 to s10 are assigned even when the value is zero or negative and so not displayed, so they
	 * can differ from what txt_s1 to txt_s10 show.
	 */
	private String s1 = "";
	private String s2 = "";
	private String s3 = "";
	private String s4 = "";
	private String s5 = "";
	private String s6 = "";
	private String s7 = "";
	private String s8 = "";
	private String s9 = "";
	private String s10 = "";
	/**
	 * r1 to r10 follow the same rule as s1 to s10: stored unconditionally, displayed only when
	 * positive.
	 */
	private String r1 = "";
	private String r2 = "";
	private String r3 = "";
	private String r4 = "";
	private String r5 = "";
	private String r6 = "";
	private String r7 = "";
	private String r8 = "";
	private String r9 = "";
	private String r10 = "";
	/**
	 * Declared apart from the other b fields but filled the same way from the record's b4 value.
	 */
	private String b4 = "";
	private double total = 0;
	
	private HashMap<String, Object> m = new HashMap<>();
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	/**
	 * Root-level "history" node; initialize narrows it with orderByKey().equalTo(k), so at most
	 * the one child with that key is delivered.
	 */
	private DatabaseReference history = _firebase.getReference("history");
	/**
	 * Root-level "result" node, which initialize listens to as a whole.
	 */
	private DatabaseReference result = _firebase.getReference("result");
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.his_detlot);
		initialize(_savedInstanceState);
		// Runs after the listeners are attached; the database handle they use was already taken
		// from FirebaseDatabase.getInstance() when the fields were initialized.
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view by id first and only then creates and attaches the two listeners, because
	 * the history callbacks write into those view fields.
	 */
	private void initialize(Bundle _savedInstanceState) {
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		base = (LinearLayout) findViewById(R.id.base);
		sub_txt = (TextView) findViewById(R.id.sub_txt);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		with_lin = (LinearLayout) findViewById(R.id.with_lin);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		textview2 = (TextView) findViewById(R.id.textview2);
		nm_txt = (TextView) findViewById(R.id.nm_txt);
		textview4 = (TextView) findViewById(R.id.textview4);
		id_txt = (TextView) findViewById(R.id.id_txt);
		textview5 = (TextView) findViewById(R.id.textview5);
		amo_txt = (TextView) findViewById(R.id.amo_txt);
		py_amo = (TextView) findViewById(R.id.py_amo);
		pa_txt = (TextView) findViewById(R.id.pa_txt);
		gf_lin = (LinearLayout) findViewById(R.id.gf_lin);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		textview9 = (TextView) findViewById(R.id.textview9);
		gf_txt = (TextView) findViewById(R.id.gf_txt);
		textview15 = (TextView) findViewById(R.id.textview15);
		bynum_txt = (TextView) findViewById(R.id.bynum_txt);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		linear56 = (LinearLayout) findViewById(R.id.linear56);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		textview16 = (TextView) findViewById(R.id.textview16);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		txt_b1 = (TextView) findViewById(R.id.txt_b1);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		txt_b2 = (TextView) findViewById(R.id.txt_b2);
		linear18 = (LinearLayout) findViewById(R.id.linear18);
		txt_b3 = (TextView) findViewById(R.id.txt_b3);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		txt_b4 = (TextView) findViewById(R.id.txt_b4);
		linear26 = (LinearLayout) findViewById(R.id.linear26);
		txt_b5 = (TextView) findViewById(R.id.txt_b5);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		txt_b6 = (TextView) findViewById(R.id.txt_b6);
		linear34 = (LinearLayout) findViewById(R.id.linear34);
		txt_b7 = (TextView) findViewById(R.id.txt_b7);
		linear35 = (LinearLayout) findViewById(R.id.linear35);
		txt_b8 = (TextView) findViewById(R.id.txt_b8);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		txt_b9 = (TextView) findViewById(R.id.txt_b9);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		txt_b10 = (TextView) findViewById(R.id.txt_b10);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		textview18 = (TextView) findViewById(R.id.textview18);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		txt_s1 = (TextView) findViewById(R.id.txt_s1);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		txt_s2 = (TextView) findViewById(R.id.txt_s2);
		linear19 = (LinearLayout) findViewById(R.id.linear19);
		txt_s3 = (TextView) findViewById(R.id.txt_s3);
		linear23 = (LinearLayout) findViewById(R.id.linear23);
		txt_s4 = (TextView) findViewById(R.id.txt_s4);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		txt_s5 = (TextView) findViewById(R.id.txt_s5);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		txt_s6 = (TextView) findViewById(R.id.txt_s6);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		txt_s7 = (TextView) findViewById(R.id.txt_s7);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		txt_s8 = (TextView) findViewById(R.id.txt_s8);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		txt_s9 = (TextView) findViewById(R.id.txt_s9);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		txt_s10 = (TextView) findViewById(R.id.txt_s10);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		textview6 = (TextView) findViewById(R.id.textview6);
		linear17 = (LinearLayout) findViewById(R.id.linear17);
		txt_r1 = (TextView) findViewById(R.id.txt_r1);
		linear20 = (LinearLayout) findViewById(R.id.linear20);
		txt_r2 = (TextView) findViewById(R.id.txt_r2);
		linear21 = (LinearLayout) findViewById(R.id.linear21);
		txt_r3 = (TextView) findViewById(R.id.txt_r3);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		txt_r4 = (TextView) findViewById(R.id.txt_r4);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		txt_r5 = (TextView) findViewById(R.id.txt_r5);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		txt_r6 = (TextView) findViewById(R.id.txt_r6);
		linear46 = (LinearLayout) findViewById(R.id.linear46);
		txt_r7 = (TextView) findViewById(R.id.txt_r7);
		linear47 = (LinearLayout) findViewById(R.id.linear47);
		txt_r8 = (TextView) findViewById(R.id.txt_r8);
		linear48 = (LinearLayout) findViewById(R.id.linear48);
		txt_r9 = (TextView) findViewById(R.id.txt_r9);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		txt_r10 = (TextView) findViewById(R.id.txt_r10);
		linear50 = (LinearLayout) findViewById(R.id.linear50);
		textview47 = (TextView) findViewById(R.id.textview47);
		dttxt = (TextView) findViewById(R.id.dttxt);
		
		// Fills the detail screen from one history record. onChildAdded and onChildChanged carry
		// identical field-mapping code, so a change to one must be copied into the other.
		_history_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				// The anonymous GenericTypeIndicator subclass keeps the HashMap<String, Object>
				// type at run time, so getValue returns the record as a map from field name to
				// value; numbers come back as Long or Double and are turned into text with
				// toString.
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The listener covers only the "history" child whose key equals the "k" intent
				// extra: it is called once for it when it is attached, or when the child is added
				// later. Only that child fills the screen.
				if (_childKey.equals(getIntent().getStringExtra("k"))) {
					// Each field is guarded by containsKey, so a field missing from the record
					// leaves its view and backing string as they were; a record with none of these
					// keys changes nothing on screen.
					if (_childValue.containsKey("subject")) {
						sub_txt.setText(_childValue.get("subject").toString());
						typ = _childValue.get("subject").toString();
					}
					if (_childValue.containsKey("name")) {
						nm_txt.setText(_childValue.get("name").toString());
					}
					if (_childValue.containsKey("id")) {
						id_txt.setText(_childValue.get("id").toString());
					}
					if (_childValue.containsKey("amount")) {
						// The money fields get the currency sign and a space in front: an amount
						// stored as 500 shows as "৳ 500", and one stored as 500.5 shows as "৳
						// 500.5".
						amo_txt.setText("৳ ".concat(_childValue.get("amount").toString()));
					}
					if (_childValue.containsKey("pay_amount")) {
						pa_txt.setText("৳ ".concat(_childValue.get("pay_amount").toString()));
					}
					if (_childValue.containsKey("discount")) {
						gf_txt.setText("৳ ".concat(_childValue.get("discount").toString()));
					}
					if (_childValue.containsKey("bet_type")) {
						bynum_txt.setText(_childValue.get("bet_type").toString());
					}
					// Both keys must be present; the text is the time, a single space, then the
					// date, so a time of "10:30" and a date of "X" give "10:30 X".
					if (_childValue.containsKey("time") && _childValue.containsKey("date")) {
						dttxt.setText(_childValue.get("time").toString().concat(" ".concat(_childValue.get("date").toString())));
					}
					// The b fields have no numeric check: any value, including zero or text, goes
					// to the view and to its String field.
					if (_childValue.containsKey("b1")) {
						txt_b1.setText(_childValue.get("b1").toString());
						b1 = _childValue.get("b1").toString();
					}
					if (_childValue.containsKey("b2")) {
						txt_b2.setText(_childValue.get("b2").toString());
						b2 = _childValue.get("b2").toString();
					}
					if (_childValue.containsKey("b3")) {
						txt_b3.setText(_childValue.get("b3").toString());
						b3 = _childValue.get("b3").toString();
					}
					if (_childValue.containsKey("b4")) {
						txt_b4.setText(_childValue.get("b4").toString());
						b4 = _childValue.get("b4").toString();
					}
					if (_childValue.containsKey("b5")) {
						txt_b5.setText(_childValue.get("b5").toString());
						b5 = _childValue.get("b5").toString();
					}
					if (_childValue.containsKey("b6")) {
						txt_b6.setText(_childValue.get("b6").toString());
						b6 = _childValue.get("b6").toString();
					}
					if (_childValue.containsKey("b7")) {
						txt_b7.setText(_childValue.get("b7").toString());
						b7 = _childValue.get("b7").toString();
					}
					if (_childValue.containsKey("b8")) {
						txt_b8.setText(_childValue.get("b8").toString());
						b8 = _childValue.get("b8").toString();
					}
					if (_childValue.containsKey("b9")) {
						txt_b9.setText(_childValue.get("b9").toString());
						b9 = _childValue.get("b9").toString();
					}
					if (_childValue.containsKey("b10")) {
						txt_b10.setText(_childValue.get("b10").toString());
						b10 = _childValue.get("b10").toString();
					}
					// s_b values are parsed as doubles. "25" gives 25.0, which is above 0, so
					// txt_s1 shows "25"; "0" or "-3" leaves the layout text in place; "NaN" parses
					// but fails the comparison. A non-numeric value such as "abc" makes
					// parseDouble throw NumberFormatException out of the callback, and every field
					// after it in this method is then left unset.
					if (_childValue.containsKey("s_b1")) {
						if (0 < Double.parseDouble(_childValue.get("s_b1").toString())) {
							txt_s1.setText(_childValue.get("s_b1").toString());
						}
						// Assigned after the check and regardless of its result, so s1 holds the
						// raw string even when txt_s1 was left unchanged.
						s1 = _childValue.get("s_b1").toString();
					}
					if (_childValue.containsKey("s_b2")) {
						if (0 < Double.parseDouble(_childValue.get("s_b2").toString())) {
							txt_s2.setText(_childValue.get("s_b2").toString());
						}
						s2 = _childValue.get("s_b2").toString();
					}
					if (_childValue.containsKey("s_b3")) {
						if (0 < Double.parseDouble(_childValue.get("s_b3").toString())) {
							txt_s3.setText(_childValue.get("s_b3").toString());
						}
						s3 = _childValue.get("s_b3").toString();
					}
					if (_childValue.containsKey("s_b4")) {
						if (0 < Double.parseDouble(_childValue.get("s_b4").toString())) {
							txt_s4.setText(_childValue.get("s_b4").toString());
						}
						s4 = _childValue.get("s_b4").toString();
					}
					if (_childValue.containsKey("s_b5")) {
						if (0 < Double.parseDouble(_childValue.get("s_b5").toString())) {
							txt_s5.setText(_childValue.get("s_b5").toString());
						}
						s5 = _childValue.get("s_b5").toString();
					}
					if (_childValue.containsKey("s_b6")) {
						if (0 < Double.parseDouble(_childValue.get("s_b6").toString())) {
							txt_s6.setText(_childValue.get("s_b6").toString());
						}
						s6 = _childValue.get("s_b6").toString();
					}
					if (_childValue.containsKey("s_b7")) {
						if (0 < Double.parseDouble(_childValue.get("s_b7").toString())) {
							txt_s7.setText(_childValue.get("s_b7").toString());
						}
						s7 = _childValue.get("s_b7").toString();
					}
					if (_childValue.containsKey("s_b8")) {
						if (0 < Double.parseDouble(_childValue.get("s_b8").toString())) {
							txt_s8.setText(_childValue.get("s_b8").toString());
						}
						s8 = _childValue.get("s_b8").toString();
					}
					if (_childValue.containsKey("s_b9")) {
						if (0 < Double.parseDouble(_childValue.get("s_b9").toString())) {
							txt_s9.setText(_childValue.get("s_b9").toString());
						}
						s9 = _childValue.get("s_b9").toString();
					}
					if (_childValue.containsKey("s_b10")) {
						if (0 < Double.parseDouble(_childValue.get("s_b10").toString())) {
							txt_s10.setText(_childValue.get("s_b10").toString());
						}
						s10 = _childValue.get("s_b10").toString();
					}
					// The r_b fields repeat the s_b pattern: the same positive-only display test,
					// the same NumberFormatException on non-numeric text, and the same
					// unconditional store into r1 to r10.
					if (_childValue.containsKey("r_b1")) {
						if (0 < Double.parseDouble(_childValue.get("r_b1").toString())) {
							txt_r1.setText(_childValue.get("r_b1").toString());
						}
						r1 = _childValue.get("r_b1").toString();
					}
					if (_childValue.containsKey("r_b2")) {
						if (0 < Double.parseDouble(_childValue.get("r_b2").toString())) {
							txt_r2.setText(_childValue.get("r_b2").toString());
						}
						r2 = _childValue.get("r_b2").toString();
					}
					if (_childValue.containsKey("r_b3")) {
						if (0 < Double.parseDouble(_childValue.get("r_b3").toString())) {
							txt_r3.setText(_childValue.get("r_b3").toString());
						}
						r3 = _childValue.get("r_b3").toString();
					}
					if (_childValue.containsKey("r_b4")) {
						if (0 < Double.parseDouble(_childValue.get("r_b4").toString())) {
							txt_r4.setText(_childValue.get("r_b4").toString());
						}
						r4 = _childValue.get("r_b4").toString();
					}
					if (_childValue.containsKey("r_b5")) {
						if (0 < Double.parseDouble(_childValue.get("r_b5").toString())) {
							txt_r5.setText(_childValue.get("r_b5").toString());
						}
						r5 = _childValue.get("r_b5").toString();
					}
					if (_childValue.containsKey("r_b6")) {
						if (0 < Double.parseDouble(_childValue.get("r_b6").toString())) {
							txt_r6.setText(_childValue.get("r_b6").toString());
						}
						r6 = _childValue.get("r_b6").toString();
					}
					if (_childValue.containsKey("r_b7")) {
						if (0 < Double.parseDouble(_childValue.get("r_b7").toString())) {
							txt_r7.setText(_childValue.get("r_b7").toString());
						}
						r7 = _childValue.get("r_b7").toString();
					}
					if (_childValue.containsKey("r_b8")) {
						if (0 < Double.parseDouble(_childValue.get("r_b8").toString())) {
							txt_r8.setText(_childValue.get("r_b8").toString());
						}
						r8 = _childValue.get("r_b8").toString();
					}
					if (_childValue.containsKey("r_b9")) {
						if (0 < Double.parseDouble(_childValue.get("r_b9").toString())) {
							txt_r9.setText(_childValue.get("r_b9").toString());
						}
						r9 = _childValue.get("r_b9").toString();
					}
					if (_childValue.containsKey("r_b10")) {
						if (0 < Double.parseDouble(_childValue.get("r_b10").toString())) {
							txt_r10.setText(_childValue.get("r_b10").toString());
						}
						r10 = _childValue.get("r_b10").toString();
					}
				}
			}
			
			// Runs when the matched record is updated while the screen is open. It reapplies the
			// full onChildAdded mapping to the new value, overwriting displayed fields that are
			// still present; fields deleted from the record keep showing their old text.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// Same key filter as in onChildAdded; if the "k" extra is missing, equals(null) is
				// false and nothing is written.
				if (_childKey.equals(getIntent().getStringExtra("k"))) {
					if (_childValue.containsKey("subject")) {
						sub_txt.setText(_childValue.get("subject").toString());
						typ = _childValue.get("subject").toString();
					}
					if (_childValue.containsKey("name")) {
						nm_txt.setText(_childValue.get("name").toString());
					}
					if (_childValue.containsKey("id")) {
						id_txt.setText(_childValue.get("id").toString());
					}
					if (_childValue.containsKey("amount")) {
						amo_txt.setText("৳ ".concat(_childValue.get("amount").toString()));
					}
					if (_childValue.containsKey("pay_amount")) {
						pa_txt.setText("৳ ".concat(_childValue.get("pay_amount").toString()));
					}
					if (_childValue.containsKey("discount")) {
						gf_txt.setText("৳ ".concat(_childValue.get("discount").toString()));
					}
					if (_childValue.containsKey("bet_type")) {
						bynum_txt.setText(_childValue.get("bet_type").toString());
					}
					if (_childValue.containsKey("time") && _childValue.containsKey("date")) {
						dttxt.setText(_childValue.get("time").toString().concat(" ".concat(_childValue.get("date").toString())));
					}
					if (_childValue.containsKey("b1")) {
						txt_b1.setText(_childValue.get("b1").toString());
						b1 = _childValue.get("b1").toString();
					}
					if (_childValue.containsKey("b2")) {
						txt_b2.setText(_childValue.get("b2").toString());
						b2 = _childValue.get("b2").toString();
					}
					if (_childValue.containsKey("b3")) {
						txt_b3.setText(_childValue.get("b3").toString());
						b3 = _childValue.get("b3").toString();
					}
					if (_childValue.containsKey("b4")) {
						txt_b4.setText(_childValue.get("b4").toString());
						b4 = _childValue.get("b4").toString();
					}
					if (_childValue.containsKey("b5")) {
						txt_b5.setText(_childValue.get("b5").toString());
						b5 = _childValue.get("b5").toString();
					}
					if (_childValue.containsKey("b6")) {
						txt_b6.setText(_childValue.get("b6").toString());
						b6 = _childValue.get("b6").toString();
					}
					if (_childValue.containsKey("b7")) {
						txt_b7.setText(_childValue.get("b7").toString());
						b7 = _childValue.get("b7").toString();
					}
					if (_childValue.containsKey("b8")) {
						txt_b8.setText(_childValue.get("b8").toString());
						b8 = _childValue.get("b8").toString();
					}
					if (_childValue.containsKey("b9")) {
						txt_b9.setText(_childValue.get("b9").toString());
						b9 = _childValue.get("b9").toString();
					}
					if (_childValue.containsKey("b10")) {
						txt_b10.setText(_childValue.get("b10").toString());
						b10 = _childValue.get("b10").toString();
					}
					if (_childValue.containsKey("s_b1")) {
						if (0 < Double.parseDouble(_childValue.get("s_b1").toString())) {
							txt_s1.setText(_childValue.get("s_b1").toString());
						}
						s1 = _childValue.get("s_b1").toString();
					}
					if (_childValue.containsKey("s_b2")) {
						if (0 < Double.parseDouble(_childValue.get("s_b2").toString())) {
							txt_s2.setText(_childValue.get("s_b2").toString());
						}
						s2 = _childValue.get("s_b2").toString();
					}
					if (_childValue.containsKey("s_b3")) {
						if (0 < Double.parseDouble(_childValue.get("s_b3").toString())) {
							txt_s3.setText(_childValue.get("s_b3").toString());
						}
						s3 = _childValue.get("s_b3").toString();
					}
					if (_childValue.containsKey("s_b4")) {
						if (0 < Double.parseDouble(_childValue.get("s_b4").toString())) {
							txt_s4.setText(_childValue.get("s_b4").toString());
						}
						s4 = _childValue.get("s_b4").toString();
					}
					if (_childValue.containsKey("s_b5")) {
						if (0 < Double.parseDouble(_childValue.get("s_b5").toString())) {
							txt_s5.setText(_childValue.get("s_b5").toString());
						}
						s5 = _childValue.get("s_b5").toString();
					}
					if (_childValue.containsKey("s_b6")) {
						if (0 < Double.parseDouble(_childValue.get("s_b6").toString())) {
							txt_s6.setText(_childValue.get("s_b6").toString());
						}
						s6 = _childValue.get("s_b6").toString();
					}
					if (_childValue.containsKey("s_b7")) {
						if (0 < Double.parseDouble(_childValue.get("s_b7").toString())) {
							txt_s7.setText(_childValue.get("s_b7").toString());
						}
						s7 = _childValue.get("s_b7").toString();
					}
					if (_childValue.containsKey("s_b8")) {
						if (0 < Double.parseDouble(_childValue.get("s_b8").toString())) {
							txt_s8.setText(_childValue.get("s_b8").toString());
						}
						s8 = _childValue.get("s_b8").toString();
					}
					if (_childValue.containsKey("s_b9")) {
						if (0 < Double.parseDouble(_childValue.get("s_b9").toString())) {
							txt_s9.setText(_childValue.get("s_b9").toString());
						}
						s9 = _childValue.get("s_b9").toString();
					}
					if (_childValue.containsKey("s_b10")) {
						if (0 < Double.parseDouble(_childValue.get("s_b10").toString())) {
							txt_s10.setText(_childValue.get("s_b10").toString());
						}
						s10 = _childValue.get("s_b10").toString();
					}
					if (_childValue.containsKey("r_b1")) {
						if (0 < Double.parseDouble(_childValue.get("r_b1").toString())) {
							txt_r1.setText(_childValue.get("r_b1").toString());
						}
						r1 = _childValue.get("r_b1").toString();
					}
					if (_childValue.containsKey("r_b2")) {
						if (0 < Double.parseDouble(_childValue.get("r_b2").toString())) {
							txt_r2.setText(_childValue.get("r_b2").toString());
						}
						r2 = _childValue.get("r_b2").toString();
					}
					if (_childValue.containsKey("r_b3")) {
						if (0 < Double.parseDouble(_childValue.get("r_b3").toString())) {
							txt_r3.setText(_childValue.get("r_b3").toString());
						}
						r3 = _childValue.get("r_b3").toString();
					}
					if (_childValue.containsKey("r_b4")) {
						if (0 < Double.parseDouble(_childValue.get("r_b4").toString())) {
							txt_r4.setText(_childValue.get("r_b4").toString());
						}
						r4 = _childValue.get("r_b4").toString();
					}
					if (_childValue.containsKey("r_b5")) {
						if (0 < Double.parseDouble(_childValue.get("r_b5").toString())) {
							txt_r5.setText(_childValue.get("r_b5").toString());
						}
						r5 = _childValue.get("r_b5").toString();
					}
					if (_childValue.containsKey("r_b6")) {
						if (0 < Double.parseDouble(_childValue.get("r_b6").toString())) {
							txt_r6.setText(_childValue.get("r_b6").toString());
						}
						r6 = _childValue.get("r_b6").toString();
					}
					if (_childValue.containsKey("r_b7")) {
						if (0 < Double.parseDouble(_childValue.get("r_b7").toString())) {
							txt_r7.setText(_childValue.get("r_b7").toString());
						}
						r7 = _childValue.get("r_b7").toString();
					}
					if (_childValue.containsKey("r_b8")) {
						if (0 < Double.parseDouble(_childValue.get("r_b8").toString())) {
							txt_r8.setText(_childValue.get("r_b8").toString());
						}
						r8 = _childValue.get("r_b8").toString();
					}
					if (_childValue.containsKey("r_b9")) {
						if (0 < Double.parseDouble(_childValue.get("r_b9").toString())) {
							txt_r9.setText(_childValue.get("r_b9").toString());
						}
						r9 = _childValue.get("r_b9").toString();
					}
					if (_childValue.containsKey("r_b10")) {
						if (0 < Double.parseDouble(_childValue.get("r_b10").toString())) {
							txt_r10.setText(_childValue.get("r_b10").toString());
						}
						r10 = _childValue.get("r_b10").toString();
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			// When the matched record is deleted, the snapshot is decoded but no view or field is
			// cleared, so the screen keeps showing the last values it received.
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			// Called when the server rejects or ends the query, for example when the database
			// rules deny the read; the error text is shown as a short toast through showMessage.
			@Override
			public void onCancelled(DatabaseError _param1) {
				final String _errorMessage = _param1.getMessage();
				showMessage(_errorMessage);
			}
		};
		// From here until the screen is destroyed the listener runs on this record alone, and each
		// add or change overwrites the views in place.
		history.orderByKey().equalTo(getIntent().getStringExtra("k")).addChildEventListener(_history_child_listener);
		
		// Listens to every child of "result"; each callback decodes the snapshot into a key and a
		// map but writes no field or view, so events from this node leave the screen as it is.
		_result_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				final int _errorCode = _param1.getCode();
				final String _errorMessage = _param1.getMessage();
				
			}
		};
		// Attached without a query, so the initial load delivers one onChildAdded call for each
		// child already stored under "result", followed by live updates.
		result.addChildEventListener(_result_child_listener);
	}
	
	/**
	 * Runs after initialize, once base is bound, and gives the card a white fill, 20 px corners
	 * and 5 px elevation through _Shadow.
	 */
	private void initializeLogic() {
		_Shadow(5, 20, "#FFFFFF", base);
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		history.removeEventListener(_history_child_listener);
		result.removeEventListener(_result_child_listener);
	}
	
	/**
	 * Replaces the view's background with a new GradientDrawable of one solid colour and rounded
	 * corners, then sets the view's elevation. Both numbers are cast to int, dropping fractions,
	 * and are taken as pixels, not dp, so a radius of 20.7 becomes 20 px. _color must be a form
	 * Color.parseColor accepts, such as "#FFFFFF", or it throws IllegalArgumentException. Any
	 * earlier background of the view is discarded.
	 */
	public void _Shadow(final double _elev, final double _radi, final String _color, final View _view) {
		GradientDrawable y = new GradientDrawable();
		y.setColor(Color.parseColor(_color));
		y.setCornerRadius((int)_radi);
		_view.setElevation((int)_elev);
		_view.setBackground(y);
	}
	
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
