/*
 * Runs the betting screen for one game: the user picks a bet category, fills up to ten pairs of a
 * chosen number and a stake, reviews the total in a bottom sheet, and submits. Text watchers keep
 * the per-slot fields (b1..b10, s_b1..s_b10, bet1..bet10) in step with the inputs, and a Realtime
 * Database listener on the signed-in user's record keeps the balance, name, id and counters
 * current. Submitting first checks the balance, then starts a network request; only its success
 * callback writes the data. That callback updates the user's balances, adds one history record,
 * adds one all_lottery entry per filled slot and one kalyan_lottery summary, then shows a receipt
 * after a short delay and clears the form. Every database path depends on FirebaseAuth having a
 * current user.
 */
package com.dravevan.sh;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Holds all betting state in plain fields that the watchers write and the submit path reads.
 * Nothing here saves them to the instance state bundle, so a recreated screen starts from the
 * values set in initializeLogic and the spinner's first selection.
 */
public class KalyanActivity extends AppCompatActivity {
	
	/**
	 * A single timer whose worker thread runs the delayed receipt task scheduled in the network
	 * response. That task has to move back to the UI thread before it touches any view or dialog.
	 */
	private Timer _timer = new Timer();
	
	private Toolbar _toolbar;
	private AppBarLayout _app_bar;
	private CoordinatorLayout _coordinator;
	private LinearLayout linear3;
	private ScrollView vscroll1;
	private LinearLayout linear1;
	/**
	 * Selects the bet category. Its positions 0, 1 and 2 line up with the labels added to
	 * bet_types in initializeLogic and with the three branches of its selection listener.
	 */
	private Spinner spinner1;
	private TextView textview2;
	private ImageView imageview1;
	private TextView textview3;
	private LinearLayout linear2;
	private LinearLayout linear4;
	private LinearLayout linear22;
	private LinearLayout line2;
	private LinearLayout line3;
	private LinearLayout line4;
	private LinearLayout line5;
	private LinearLayout line6;
	private LinearLayout line7;
	private LinearLayout line8;
	private LinearLayout line9;
	private LinearLayout line10;
	private LinearLayout linear15;
	private LinearLayout linear16;
	private TextView textview4;
	/**
	 * edittext31 and edittext1 form the first number/stake pair. The later pairs are
	 * edittext42/43, 45/46, 48/49, 51/52, 54/55, 57/58, 60/61, 63/64 and 66/67, which map to slots
	 * 2 through 10 of the b, s_b and bet fields.
	 */
	private EditText edittext31;
	private TextView textview7;
	private EditText edittext1;
	private LinearLayout linear24;
	private LinearLayout linear25;
	private EditText edittext42;
	private EditText edittext43;
	private LinearLayout linear28;
	private LinearLayout linear29;
	private EditText edittext45;
	private EditText edittext46;
	private LinearLayout linear32;
	private LinearLayout linear33;
	private EditText edittext48;
	private EditText edittext49;
	private LinearLayout linear36;
	private LinearLayout linear37;
	private EditText edittext51;
	private EditText edittext52;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private EditText edittext54;
	private EditText edittext55;
	private LinearLayout linear44;
	private LinearLayout linear45;
	private EditText edittext57;
	private EditText edittext58;
	private LinearLayout linear48;
	private LinearLayout linear49;
	private EditText edittext60;
	private EditText edittext61;
	private LinearLayout linear52;
	private LinearLayout linear53;
	private EditText edittext63;
	private EditText edittext64;
	private LinearLayout linear56;
	private LinearLayout linear57;
	private EditText edittext66;
	private EditText edittext67;
	private LinearLayout linear14;
	/**
	 * textview15 opens the history screen and textview16 starts a submission. Both are plain text
	 * views given click listeners and rounded backgrounds in _ui.
	 */
	private TextView textview15;
	private TextView textview16;
	
	private FirebaseAuth auth;
	private OnCompleteListener<AuthResult> _auth_create_user_listener;
	private OnCompleteListener<AuthResult> _auth_sign_in_listener;
	private OnCompleteListener<Void> _auth_reset_password_listener;
	private OnCompleteListener<Void> auth_updateEmailListener;
	private OnCompleteListener<Void> auth_updatePasswordListener;
	private OnCompleteListener<Void> auth_emailVerificationSentListener;
	private OnCompleteListener<Void> auth_deleteUserListener;
	private OnCompleteListener<AuthResult> auth_phoneAuthListener;
	private OnCompleteListener<Void> auth_updateProfileListener;
	private OnCompleteListener<AuthResult> auth_googleSignInListener;
	
	/**
	 * Used for one GET request per submission. Only which of its two callbacks fires matters; the
	 * response body and headers are never read.
	 */
	private RequestNetwork net;
	private RequestNetwork.RequestListener _net_request_listener;
	
	/**
	 * The raw balance string from the user record. It is compared against the payable total before
	 * a request is sent, and it is the base that onResponse subtracts from.
	 */
	private String bal = "";
	/**
	 * The user's name from their record, copied into each history entry.
	 */
	private String nme = "";
	/**
	 * The user's id from their record, copied into each history entry.
	 */
	private String idd = "";
	/**
	 * Discount as a percent string. Every spinner branch sets it to "0", so the discount shown and
	 * stored currently works out to zero, and payable equals the stake total.
	 */
	private String discount = "";
	/**
	 * A scratch map for the three writes in onResponse. It is replaced with a new map before each
	 * write, so no keys carry over from one write to the next.
	 */
	private HashMap<String, Object> m = new HashMap<>();
	/**
	 * Holds the most recent push key: first the history entry's key, then each all_lottery entry's
	 * key inside _save_lottery.
	 */
	private String k = "";
	/**
	 * Push key for the kalyan_lottery summary entry written at the end of each successful
	 * submission.
	 */
	private String lottery_key = "";
	private double ml = 0;
	/**
	 * s_b1..s_b10 hold the stake text of each slot. Once initializeLogic has run, they are "0"
	 * whenever their field is empty, so the long Double.parseDouble sums always get a number. For
	 * example, stakes of 10 and 25 in slots 1 and 2 give s_b1 "10", s_b2 "25", and "0" for the
	 * other eight.
	 */
	private String s_b1 = "";
	private String s_b2 = "";
	private String s_b3 = "";
	private String s_b4 = "";
	private String s_b5 = "";
	private String s_b6 = "";
	private String s_b7 = "";
	private String s_b8 = "";
	private String s_b9 = "";
	private String s_b10 = "";
	/**
	 * The category label chosen in the spinner ("Total", "Panel" or "Double Panel"). It picks the
	 * win multiplier in _save_lottery and prefixes the stored bet_type.
	 */
	private String categ = "";
	/**
	 * b1..b10 hold the chosen number of each slot. An empty string marks a slot as unused, which
	 * keeps it out of the history record and out of all_lottery.
	 */
	private String b1 = "";
	private String b2 = "";
	private String b3 = "";
	private String b4 = "";
	private String b5 = "";
	private String b6 = "";
	private String b7 = "";
	private String b8 = "";
	private String b9 = "";
	private String b10 = "";
	/**
	 * bet1..bet10 are 0 or 1 flags set by the number watchers. Their sum is the count of filled
	 * slots, used in "x" bet-type labels and added to the kalyan counter.
	 */
	private double bet1 = 0;
	private double bet2 = 0;
	private double bet3 = 0;
	private double bet4 = 0;
	private double bet5 = 0;
	private double bet6 = 0;
	private double bet7 = 0;
	private double bet8 = 0;
	private double bet9 = 0;
	private double bet10 = 0;
	/**
	 * The user's running count from the "kalyan" key. It starts at "0" so the addition in
	 * onResponse still parses if the record has no such key yet.
	 */
	private String kalyan_count = "0";
	/**
	 * Per-slot map built and written by _save_lottery for each filled slot.
	 */
	private HashMap<String, Object> lottery = new HashMap<>();
	private String frk = "";
	/**
	 * The secondary balance, stored already formatted as "0.00" text by the users listener and
	 * parsed back to a number in onResponse.
	 */
	private String wbal = "";
	/**
	 * Spinner labels. They are added in the same order as the listener's position checks, so
	 * reordering them would give a label the wrong length filter.
	 */
	private ArrayList<String> bet_types = new ArrayList<>();
	
	/**
	 * Database root used to derive the five references below. Each reference is paired with a
	 * listener field so onDestroy can hand the same object back.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	private DatabaseReference users = _firebase.getReference("users");
	private ChildEventListener _users_child_listener;
	private DatabaseReference history = _firebase.getReference("history");
	private ChildEventListener _history_child_listener;
	private DatabaseReference administration = _firebase.getReference("administration");
	private ChildEventListener _administration_child_listener;
	/**
	 * Refreshed right before each history write. The delayed receipt reuses it, so the time shown
	 * matches the stored time and date.
	 */
	private Calendar c = Calendar.getInstance();
	private DatabaseReference kalyan_lottery = _firebase.getReference("kalyan_lottery");
	private ChildEventListener _kalyan_lottery_child_listener;
	private DatabaseReference all_lottery = _firebase.getReference("all_lottery");
	private ChildEventListener _all_lottery_child_listener;
	/**
	 * One Intent reused for every trip to the history screen. Each click overwrites its "type"
	 * extra and target class before starting it.
	 */
	private Intent i = new Intent();
	
	/**
	 * Sets the layout, wires everything in initialize, then runs initializeLogic, in that order.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		// Must come before initialize, because every findViewById there looks inside this layout
		// and would return null without it.
		setContentView(R.layout.kalyan);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		// Runs after initialize so the spinner's selection listener already exists when the
		// adapter is set. The initial selection then goes through the category branch.
		initializeLogic();
	}
	
	/**
	 * Binds every view, then registers the text watchers, click handlers, database listeners and
	 * network callbacks. No database data is written here. The database callbacks arrive later on
	 * the main thread, after the loading dialog from initializeLogic is already showing.
	 */
	private void initialize(Bundle _savedInstanceState) {
		
		_app_bar = (AppBarLayout) findViewById(R.id._app_bar);
		_coordinator = (CoordinatorLayout) findViewById(R.id._coordinator);
		_toolbar = (Toolbar) findViewById(R.id._toolbar);
		setSupportActionBar(_toolbar);
		// Enables the up arrow here; initializeLogic turns it back off. The navigation click still
		// routes to onBackPressed.
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		_toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _v) {
				onBackPressed();
			}
		});
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		textview2 = (TextView) findViewById(R.id.textview2);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview3 = (TextView) findViewById(R.id.textview3);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		line2 = (LinearLayout) findViewById(R.id.line2);
		line3 = (LinearLayout) findViewById(R.id.line3);
		line4 = (LinearLayout) findViewById(R.id.line4);
		line5 = (LinearLayout) findViewById(R.id.line5);
		line6 = (LinearLayout) findViewById(R.id.line6);
		line7 = (LinearLayout) findViewById(R.id.line7);
		line8 = (LinearLayout) findViewById(R.id.line8);
		line9 = (LinearLayout) findViewById(R.id.line9);
		line10 = (LinearLayout) findViewById(R.id.line10);
		linear15 = (LinearLayout) findViewById(R.id.linear15);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		textview4 = (TextView) findViewById(R.id.textview4);
		edittext31 = (EditText) findViewById(R.id.edittext31);
		textview7 = (TextView) findViewById(R.id.textview7);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		linear24 = (LinearLayout) findViewById(R.id.linear24);
		linear25 = (LinearLayout) findViewById(R.id.linear25);
		edittext42 = (EditText) findViewById(R.id.edittext42);
		edittext43 = (EditText) findViewById(R.id.edittext43);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		edittext45 = (EditText) findViewById(R.id.edittext45);
		edittext46 = (EditText) findViewById(R.id.edittext46);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		edittext48 = (EditText) findViewById(R.id.edittext48);
		edittext49 = (EditText) findViewById(R.id.edittext49);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		edittext51 = (EditText) findViewById(R.id.edittext51);
		edittext52 = (EditText) findViewById(R.id.edittext52);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		edittext54 = (EditText) findViewById(R.id.edittext54);
		edittext55 = (EditText) findViewById(R.id.edittext55);
		linear44 = (LinearLayout) findViewById(R.id.linear44);
		linear45 = (LinearLayout) findViewById(R.id.linear45);
		edittext57 = (EditText) findViewById(R.id.edittext57);
		edittext58 = (EditText) findViewById(R.id.edittext58);
		linear48 = (LinearLayout) findViewById(R.id.linear48);
		linear49 = (LinearLayout) findViewById(R.id.linear49);
		edittext60 = (EditText) findViewById(R.id.edittext60);
		edittext61 = (EditText) findViewById(R.id.edittext61);
		linear52 = (LinearLayout) findViewById(R.id.linear52);
		linear53 = (LinearLayout) findViewById(R.id.linear53);
		edittext63 = (EditText) findViewById(R.id.edittext63);
		edittext64 = (EditText) findViewById(R.id.edittext64);
		linear56 = (LinearLayout) findViewById(R.id.linear56);
		linear57 = (LinearLayout) findViewById(R.id.linear57);
		edittext66 = (EditText) findViewById(R.id.edittext66);
		edittext67 = (EditText) findViewById(R.id.edittext67);
		linear14 = (LinearLayout) findViewById(R.id.linear14);
		textview15 = (TextView) findViewById(R.id.textview15);
		textview16 = (TextView) findViewById(R.id.textview16);
		auth = FirebaseAuth.getInstance();
		net = new RequestNetwork(this);
		
		// Each category branch empties the whole form, records the category and a zero discount,
		// relabels textview2, and resets the length limit of the ten number fields. Total allows
		// one character and Panel and Double Panel allow three, so a Panel bet such as "123"
		// cannot be typed while Total is selected.
		spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> _parent, View _itemView, int _position, long _id) {
				if (_position == 0) {
					// Clearing before changing filters matters: setFilters does not shorten text
					// already in a field, so a three-digit number left over from Panel would
					// otherwise survive the switch to Total's one-digit limit.
					_clear();
					categ = "Total";
					discount = "0";
					textview2.setText("Total");
					// setFilters replaces the whole filter array, so this one-character limit
					// takes the place of any three-character limit set by an earlier Panel
					// selection.
					edittext31.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext42.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext45.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext48.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext51.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext54.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext57.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext60.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext63.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
					edittext66.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
				}
				// Panel: same reset as Total, but number fields accept up to three characters.
				if (_position == 1) {
					_clear();
					categ = "Panel";
					discount = "0";
					textview2.setText("Panel");
					edittext31.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext42.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext45.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext48.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext51.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext54.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext57.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext60.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext63.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext66.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
				}
				// Double Panel: same limits as Panel. Only categ differs, and with it the win
				// multiplier chosen later in _save_lottery (260 instead of 130).
				if (_position == 2) {
					_clear();
					categ = "Double Panel";
					discount = "0";
					textview2.setText("Double Panel");
					edittext31.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext42.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext45.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext48.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext51.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext54.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext57.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext60.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext63.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
					edittext66.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
				}
			}
			
			@Override
			public void onNothingSelected(AdapterView<?> _parent) {
				
			}
		});
		
		// Number watcher for slot 1. Non-empty text stores the number, sets the flag to 1 and
		// unlocks the stake field. Empty text undoes all three and empties the stake, whose own
		// watcher then resets s_b1 to "0". For example, typing "5" gives b1 "5" and bet1 1;
		// deleting it gives b1 "", bet1 0, and s_b1 "0", so the dropped slot adds nothing to any
		// total.
		edittext31.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b1 = _charSeq;
					edittext1.setEnabled(true);
					bet1 = 1;
				}
				else {
					b1 = "";
					edittext1.setEnabled(false);
					bet1 = 0;
					edittext1.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 1. It stores "0" instead of an empty string so the sums in the
		// sheet and in onResponse always parse.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b1 = _charSeq;
				}
				else {
					s_b1 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 2. It follows the slot 1 rules, driving b2, bet2 and the
		// edittext43 stake field.
		edittext42.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b2 = _charSeq;
					edittext43.setEnabled(true);
					bet2 = 1;
				}
				else {
					b2 = "";
					edittext43.setEnabled(false);
					bet2 = 0;
					edittext43.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 2. Empty text maps to "0" in s_b2.
		edittext43.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b2 = _charSeq;
				}
				else {
					s_b2 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 3. It drives b3, bet3 and the edittext46 stake field; clearing
		// it empties that stake.
		edittext45.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b3 = _charSeq;
					edittext46.setEnabled(true);
					bet3 = 1;
				}
				else {
					b3 = "";
					edittext46.setEnabled(false);
					bet3 = 0;
					edittext46.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 3. Empty text maps to "0" in s_b3.
		edittext46.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b3 = _charSeq;
				}
				else {
					s_b3 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 4. It drives b4, bet4 and the edittext49 stake field.
		edittext48.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b4 = _charSeq;
					edittext49.setEnabled(true);
					bet4 = 1;
				}
				else {
					b4 = "";
					edittext49.setEnabled(false);
					bet4 = 0;
					edittext49.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 4. Empty text maps to "0" in s_b4.
		edittext49.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b4 = _charSeq;
				}
				else {
					s_b4 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 5. It drives b5, bet5 and the edittext52 stake field.
		edittext51.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b5 = _charSeq;
					edittext52.setEnabled(true);
					bet5 = 1;
				}
				else {
					b5 = "";
					edittext52.setEnabled(false);
					bet5 = 0;
					edittext52.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 5. Empty text maps to "0" in s_b5.
		edittext52.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b5 = _charSeq;
				}
				else {
					s_b5 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 6. It drives b6, bet6 and the edittext55 stake field.
		edittext54.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b6 = _charSeq;
					edittext55.setEnabled(true);
					bet6 = 1;
				}
				else {
					b6 = "";
					edittext55.setEnabled(false);
					bet6 = 0;
					edittext55.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 6. Empty text maps to "0" in s_b6.
		edittext55.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b6 = _charSeq;
				}
				else {
					s_b6 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 7. It drives b7, bet7 and the edittext58 stake field.
		edittext57.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b7 = _charSeq;
					edittext58.setEnabled(true);
					bet7 = 1;
				}
				else {
					b7 = "";
					edittext58.setEnabled(false);
					bet7 = 0;
					edittext58.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 7. Empty text maps to "0" in s_b7.
		edittext58.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b7 = _charSeq;
				}
				else {
					s_b7 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 8. It drives b8, bet8 and the edittext61 stake field.
		edittext60.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b8 = _charSeq;
					edittext61.setEnabled(true);
					bet8 = 1;
				}
				else {
					b8 = "";
					edittext61.setEnabled(false);
					bet8 = 0;
					edittext61.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 8. Empty text maps to "0" in s_b8.
		edittext61.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b8 = _charSeq;
				}
				else {
					s_b8 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 9. It drives b9, bet9 and the edittext64 stake field.
		edittext63.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b9 = _charSeq;
					edittext64.setEnabled(true);
					bet9 = 1;
				}
				else {
					b9 = "";
					edittext64.setEnabled(false);
					bet9 = 0;
					edittext64.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 9. Empty text maps to "0" in s_b9.
		edittext64.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b9 = _charSeq;
				}
				else {
					s_b9 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Number watcher for slot 10. It drives b10, bet10 and the edittext67 stake field.
		edittext66.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					b10 = _charSeq;
					edittext67.setEnabled(true);
					bet10 = 1;
				}
				else {
					b10 = "";
					edittext67.setEnabled(false);
					bet10 = 0;
					edittext67.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Stake watcher for slot 10. Empty text maps to "0" in s_b10.
		edittext67.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _text, int _start, int _before, int _count) {
				final String _charSeq = _text.toString();
				if (_charSeq.length() > 0) {
					s_b10 = _charSeq;
				}
				else {
					s_b10 = "0";
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _text, int _start, int _count, int _after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable _editable) {
				
			}
		});
		
		// Opens HistoryActivity, always passing the fixed type "Satta Matka" rather than this
		// screen's own type extra.
		textview15.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				i.putExtra("type", "Satta Matka");
				i.setClass(getApplicationContext(), HistoryActivity.class);
				startActivity(i);
			}
		});
		
		// Validates the form, then builds a review sheet showing the stake total, the discount
		// amount and the payable amount. Its button performs the balance check and starts the
		// request.
		textview16.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Slot 1 is always required, so a form that fills only later slots is refused here
				// with an error on the first number field.
				if (edittext31.getText().toString().equals("")) {
					edittext31.setError("Required");
				}
				else {
					// Any slot whose number is filled but whose stake is blank stops the
					// submission. The error is placed on that stake field.
					final EditText _empty = _unpaid();
					if (_empty != null) {
						_empty.setError("Required");
					}
					else {
						// Kept in a field so the sheet's own button handler can dismiss it.
						bet_sheet = new BottomSheetDialog(KalyanActivity.this);
						View bottomSheetView;
						bottomSheetView = getLayoutInflater().inflate(R.layout.cus_bet, null);
						bet_sheet.setContentView(bottomSheetView);
						// Makes the sheet's default container transparent so the rounded line_base
						// background drawn below shows its corners.
						bet_sheet.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
						LinearLayout line_base = (LinearLayout) bottomSheetView.findViewById(R.id.line_base);
						LinearLayout line_total = (LinearLayout) bottomSheetView.findViewById(R.id.line_total);
						LinearLayout line_dis = (LinearLayout) bottomSheetView.findViewById(R.id.line_dis);
						LinearLayout line_bet = (LinearLayout) bottomSheetView.findViewById(R.id.line_bet);
						TextView txt_dis = (TextView) bottomSheetView.findViewById(R.id.txt_dis);
						TextView t_ta = (TextView) bottomSheetView.findViewById(R.id.t_ta);
						TextView t_d = (TextView) bottomSheetView.findViewById(R.id.t_d);
						TextView t_ba = (TextView) bottomSheetView.findViewById(R.id.t_ba);
						TextView bt = (TextView) bottomSheetView.findViewById(R.id.bt);
						// An anonymous GradientDrawable subclass whose getIns sets a corner radius
						// (in pixels) and a fill colour, then returns itself so it can be passed
						// inline to setBackground.
						bt.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFF4CAF50));
						line_total.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFFFFFFF));
						line_base.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFF212940));
						line_dis.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFFFFFFF));
						line_bet.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFFFFFFF));
						// Shows the discount percent, e.g. "Discount 0%" with the value every
						// category sets.
						txt_dis.setText("Discount ".concat(discount.concat("%")));
						// Total stake across all ten slots, truncated to a whole number. Stakes 10
						// and 25 give 35.0, shown as "35".
						t_ta.setText(String.valueOf((long)(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10))));
						// Discount amount = total × discount / 100, with two decimals in US
						// format. A total of 35 at "0" gives "0.00"; at "10" it would give "3.50".
						t_d.setText(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format((Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100));
						// Payable = total − discount amount. A total of 35 at 0% gives "35.00".
						// This text is parsed back in the button handler as the amount to check
						// against the balance.
						t_ba.setText(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100));
						bt.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View _view) {
								// Compares the balance with the payable shown in the sheet. For
								// example, bal "30" against "35.00" shows the snackbar and writes
								// nothing; bal "50" passes.
								if (Double.parseDouble(bal) < Double.parseDouble(t_ba.getText().toString())) {
									_createSnackBar("Insufficient Balance");
								}
								else {
									// Shows the blocking loading dialog, then sends the request.
									// All database writes wait for _net_request_listener.
									_Loading(true);
									net.startRequestNetwork("GET", "https://google.com", "a", _net_request_listener);
								}
								// Runs in both branches, so the sheet closes whether or not the
								// balance check passed.
								bet_sheet.dismiss();
							}
						});
						bet_sheet.setCancelable(true);
						bet_sheet.show();
					}
				}
			}
		});
		
		// Handles the signed-in user's record. onChildAdded (the first load) and onChildChanged
		// (any later update, including the one this screen writes after a bet) run identical code,
		// so the cached fields always reflect the latest server values.
		_users_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				// getCurrentUser() is dereferenced here and throughout, so the screen relies on a
				// signed-in user. The key comparison keeps the handler to that user's node.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					// Dismisses the loading dialog from initializeLogic, or the one raised by a
					// submission once its balance update echoes back.
					_Loading(false);
					if (_childValue.containsKey("balance")) {
						// Subtitle shows the balance with two decimals, e.g. stored 120.5 becomes
						// "Balance: ৳ 120.50", while bal keeps the unformatted text for
						// arithmetic.
						_subtitleblock("Balance: ৳ ".concat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("balance").toString()))));
						bal = _childValue.get("balance").toString();
					}
					if (_childValue.containsKey("name")) {
						nme = _childValue.get("name").toString();
					}
					if (_childValue.containsKey("id")) {
						idd = _childValue.get("id").toString();
					}
					if (_childValue.containsKey("kalyan")) {
						kalyan_count = _childValue.get("kalyan").toString();
					}
					if (_childValue.containsKey("w_balance")) {
						// Formats the secondary balance to two decimals before storing it;
						// onResponse parses it back to a number.
						wbal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()));
					}
				}
			}
			
			// Same field updates as onChildAdded. This path fires after onResponse writes new
			// balances, which also dismisses the loading dialog.
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					_Loading(false);
					if (_childValue.containsKey("balance")) {
						_subtitleblock("Balance: ৳ ".concat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("balance").toString()))));
						bal = _childValue.get("balance").toString();
					}
					if (_childValue.containsKey("name")) {
						nme = _childValue.get("name").toString();
					}
					if (_childValue.containsKey("id")) {
						idd = _childValue.get("id").toString();
					}
					if (_childValue.containsKey("kalyan")) {
						kalyan_count = _childValue.get("kalyan").toString();
					}
					if (_childValue.containsKey("w_balance")) {
						wbal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()));
					}
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				final int _errorCode = _error.getCode();
				final String _errorMessage = _error.getMessage();
				
			}
		};
		// Ordering by key and matching the current uid delivers only that user's child, rather
		// than every user's record.
		users.orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_users_child_listener);
		
		_history_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				final int _errorCode = _error.getCode();
				final String _errorMessage = _error.getMessage();
				
			}
		};
		// Registers on history entries whose uid field matches the current user, the same node
		// onResponse writes each submission into.
		history.orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_history_child_listener);
		
		// Shows the kalyan_time value from whichever administration child has one. If several
		// children carry the key, the last one delivered decides the text.
		_administration_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childValue.containsKey("kalyan_time")) {
					textview3.setText(_childValue.get("kalyan_time").toString());
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				if (_childValue.containsKey("kalyan_time")) {
					textview3.setText(_childValue.get("kalyan_time").toString());
				}
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				final int _errorCode = _error.getCode();
				final String _errorMessage = _error.getMessage();
				
			}
		};
		// Registers on the whole administration node with no query, so every child there is
		// delivered.
		administration.addChildEventListener(_administration_child_listener);
		
		// Callbacks for the submission request. A response of any content performs the writes; an
		// error only reports the message.
		_net_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _requestTag, String _responseBody, HashMap<String, Object> _headers) {
				// A fresh map for the user update. Only the three keys put below are sent.
				m = new HashMap<>();
				// New secondary balance = wbal − payable, where payable = stake total − stake
				// total × discount / 100. For example, wbal "50.00" with stakes 10 + 25 at 0%
				// gives "15.00".
				m.put("w_balance", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(wbal) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100)));
				// New main balance, using the same payable. bal "100" with stakes 10 + 25 gives
				// "65.00", which is the value the users listener later reads back.
				m.put("balance", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(bal) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100)));
				// Adds the number of filled slots to the stored counter. For example, "4" with
				// bet1 and bet2 set gives "6".
				m.put("kalyan", String.valueOf((long)(Double.parseDouble(kalyan_count) + bet1 + bet2 + bet3 + bet4 + bet5 + bet6 + bet7 + bet8 + bet9 + bet10)));
				// updateChildren changes only the keys in the map, leaving the user's name, id and
				// any other fields as they are.
				users.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
				m.clear();
				// The push key is generated on the device before any write, so the same value can
				// also be stored inside the record as "key".
				k = history.push().getKey();
				m = new HashMap<>();
				m.put("subject", getIntent().getStringExtra("type"));
				// Category plus slot count, e.g. "Panel x2" for two filled slots.
				m.put("bet_type", categ.concat(" x".concat(String.valueOf((long)(bet1 + bet2 + bet3 + bet4 + bet5 + bet6 + bet7 + bet8 + bet9 + bet10)))));
				m.put("name", nme);
				m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
				m.put("id", idd);
				// amount is the stake total as a whole number ("35"), while pay_amount below keeps
				// two decimals after the discount ("35.00").
				m.put("amount", String.valueOf((long)(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10))));
				m.put("pay_amount", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100));
				m.put("discount", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format((Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100));
				// Only slots with a chosen number add their b key, so an unused slot leaves no b
				// entry in the record.
				if (!b1.equals("")) {
					m.put("b1", b1);
				}
				if (!b2.equals("")) {
					m.put("b2", b2);
				}
				if (!b3.equals("")) {
					m.put("b3", b3);
				}
				if (!b4.equals("")) {
					m.put("b4", b4);
				}
				if (!b5.equals("")) {
					m.put("b5", b5);
				}
				if (!b6.equals("")) {
					m.put("b6", b6);
				}
				if (!b7.equals("")) {
					m.put("b7", b7);
				}
				if (!b8.equals("")) {
					m.put("b8", b8);
				}
				if (!b9.equals("")) {
					m.put("b9", b9);
				}
				if (!b10.equals("")) {
					m.put("b10", b10);
				}
				// After initializeLogic, the s_b values are "0" rather than empty, so each of
				// these ten checks passes and unused slots are stored as "0".
				if (!s_b1.equals("")) {
					m.put("s_b1", s_b1);
				}
				if (!s_b2.equals("")) {
					m.put("s_b2", s_b2);
				}
				if (!s_b3.equals("")) {
					m.put("s_b3", s_b3);
				}
				if (!s_b4.equals("")) {
					m.put("s_b4", s_b4);
				}
				if (!s_b5.equals("")) {
					m.put("s_b5", s_b5);
				}
				if (!s_b6.equals("")) {
					m.put("s_b6", s_b6);
				}
				if (!s_b7.equals("")) {
					m.put("s_b7", s_b7);
				}
				if (!s_b8.equals("")) {
					m.put("s_b8", s_b8);
				}
				if (!s_b9.equals("")) {
					m.put("s_b9", s_b9);
				}
				if (!s_b10.equals("")) {
					m.put("s_b10", s_b10);
				}
				// A fresh timestamp for this submission. The receipt task reuses c, so it prints
				// the same instant that is stored here.
				c = Calendar.getInstance();
				m.put("see", "false");
				// Formatted with the device's default locale and time zone; "(z)" appends the zone
				// name, e.g. "07:45 PM (GMT+06:00)".
				m.put("time", new SimpleDateFormat("hh:mm a (z)").format(c.getTime()));
				m.put("date", new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()));
				// Records the history key before _save_lottery runs, because that method
				// overwrites k with each all_lottery key.
				m.put("key", k);
				history.child(k).updateChildren(m);
				m.clear();
				// Writes one all_lottery entry per filled slot, using the same b and s_b values as
				// the history record.
				_save_lottery();
				// One kalyan_lottery entry per submission, whatever the number of slots.
				lottery_key = kalyan_lottery.push().getKey();
				m = new HashMap<>();
				// Stores the payable total with two decimals, the same figure as pay_amount in the
				// history record.
				m.put("amount", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100));
				// Fixed at "1": this entry counts submissions, not slots.
				m.put("count", "1");
				m.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
				m.put("key", lottery_key);
				kalyan_lottery.child(lottery_key).updateChildren(m);
				m.clear();
				// The receipt is delayed so the writes are issued before the form is cleared.
				t = new TimerTask() {
					@Override
					public void run() {
						// TimerTask runs on the timer's own thread, so dialog and view work is
						// posted to the main thread.
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								_Loading(false);
								// Receipt title is the intent's type plus " Lottery". The message
								// shows payable with " BDT", the "x" slot count label, and the
								// same time and date as the stored record.
								_success_dialog(getIntent().getStringExtra("type").concat(" Lottery"), new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10) - (Double.parseDouble(s_b1) + Double.parseDouble(s_b2) + Double.parseDouble(s_b3) + Double.parseDouble(s_b4) + Double.parseDouble(s_b5) + Double.parseDouble(s_b6) + Double.parseDouble(s_b7) + Double.parseDouble(s_b8) + Double.parseDouble(s_b9) + Double.parseDouble(s_b10)) * Double.parseDouble(discount) / 100).concat(" BDT"), categ.concat(" x".concat(String.valueOf((long)(bet1 + bet2 + bet3 + bet4 + bet5 + bet6 + bet7 + bet8 + bet9 + bet10)))), new SimpleDateFormat("hh:mm a (z)").format(c.getTime()).concat(" ".concat(new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()))));
								// Emptying the fields fires every watcher, which resets b, bet and
								// s_b for the next bet. categ and discount keep the current
								// spinner choice.
								_clear();
							}
						});
					}
				};
				// Runs the receipt task once, 500 ms after the writes are issued.
				_timer.schedule(t, 500);
			}
			
			@Override
			public void onErrorResponse(String _requestTag, String _errorText) {
				String _message = _errorText;
				_Loading(false);
				_createSnackBar(_message);
			}
		};
		
		_kalyan_lottery_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				final int _errorCode = _error.getCode();
				final String _errorMessage = _error.getMessage();
				
			}
		};
		// Registers on kalyan_lottery entries whose uid matches the current user.
		kalyan_lottery.orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_kalyan_lottery_child_listener);
		
		_all_lottery_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildChanged(DataSnapshot _snapshot, String _previousKey) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _snapshot, String _previousKey) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _snapshot) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _snapshot.getKey();
				final HashMap<String, Object> _childValue = _snapshot.getValue(_ind);
				
			}
			
			@Override
			public void onCancelled(DatabaseError _error) {
				final int _errorCode = _error.getCode();
				final String _errorMessage = _error.getMessage();
				
			}
		};
		// Registers on the whole all_lottery node with no query.
		all_lottery.addChildEventListener(_all_lottery_child_listener);
		
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _task) {
				final boolean _success = _task.isSuccessful();
				final String _errorMessage = _task.getException() != null ? _task.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _task) {
				final boolean _success = _task.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Sets the title, shows the loading dialog, styles the inputs, seeds the stake fields and
	 * fills the spinner, whose first selection then sets the category state.
	 */
	private void initializeLogic() {
		// Uses the launching intent's type extra as the title, falling back to "Satta Matka" when
		// it is absent.
		if (getIntent().hasExtra("type")) {
			setTitle(getIntent().getStringExtra("type"));
		}
		else {
			setTitle("Satta Matka");
		}
		// Hides the up arrow that initialize enabled.
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		// Stays up until the users listener delivers the current user's record and calls
		// _Loading(false).
		_Loading(true);
		_ui();
		edittext31.requestFocus();
		// Loads the font from assets for each of the three views, creating a separate Typeface
		// each time.
		textview16.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		textview15.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		// Seeds all ten stakes with "0" so the sheet's sums parse even for slots whose stake
		// watcher has never fired.
		s_b1 = "0";
		s_b2 = "0";
		s_b3 = "0";
		s_b4 = "0";
		s_b5 = "0";
		s_b6 = "0";
		s_b7 = "0";
		s_b8 = "0";
		s_b9 = "0";
		s_b10 = "0";
		// Added in the order the spinner listener expects: position 0 Total, 1 Panel, 2 Double
		// Panel.
		bet_types.add("Total");
		bet_types.add("Panel");
		bet_types.add("Double Panel");
		// Setting the adapter leads the spinner to report its first item as selected, which runs
		// the Total branch. That sets categ to "Total", discount to "0" and the one-character
		// number limit.
		spinner1.setAdapter(new ArrayAdapter<String>(getBaseContext(), android.R.layout.simple_spinner_dropdown_item, bet_types));
		((ArrayAdapter)spinner1.getAdapter()).notifyDataSetChanged();
	}
	
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Hands each of the five listener objects created in initialize back to removeEventListener on
	 * its matching database reference.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		users.removeEventListener(_users_child_listener);
		history.removeEventListener(_history_child_listener);
		administration.removeEventListener(_administration_child_listener);
		kalyan_lottery.removeEventListener(_kalyan_lottery_child_listener);
		all_lottery.removeEventListener(_all_lottery_child_listener);
	}
	
	/**
	 * Puts the given text in the action bar subtitle; the users listener uses it to show the
	 * balance.
	 */
	public void _subtitleblock( final String _title) {
		getSupportActionBar().setSubtitle(_title);
	}
	
	
	/**
	 * Shows a long snackbar anchored to the first child of the activity's content frame, i.e. the
	 * root of the inflated layout.
	 */
	public void _createSnackBar( final String _msg) {
		final Snackbar _snb = Snackbar.make(((ViewGroup)((ViewGroup)findViewById(android.R.id.content)).getChildAt(0)),_msg,Snackbar.LENGTH_LONG);
		_snb.show();
	}
	
	
	/**
	 * Shows a cancelable receipt sheet with a rounded white background. The title is in bold and
	 * the three-line message uses the bundled sans fonts.
	 */
	public void _success_dialog( String _title,  String _amount,  final String _type,  final String _time) {
		BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
		View bottomSheetView;
		bottomSheetView = getLayoutInflater().inflate(R.layout.cus_d, null);
		bottomSheetDialog.setContentView(bottomSheetView);
		LinearLayout bg = (LinearLayout) bottomSheetView.findViewById(R.id.bg);
		TextView title = (TextView) bottomSheetView.findViewById(R.id.title);
		TextView message = (TextView) bottomSheetView.findViewById(R.id.message);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/googlesansbold.ttf"), Typeface.BOLD);
		message.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		bg.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(15, 0xFFFFFFFF));
		title.setText(_title);
		// Builds three lines, e.g. "Amount: 35.00 BDT", "Bet Type: Panel x2", "Time: 07:45 PM
		// (GMT+06:00) 01-02-2024".
		message.setText("Amount: ".concat(_amount.concat("\n".concat("Bet Type: ".concat(_type.concat("\n".concat("Time: ".concat(_time))))))));
		// Clears the sheet container's background so the rounded corners of bg are visible.
		bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		bottomSheetDialog.setCancelable(true);
		bottomSheetDialog.show();
	}
	
	
	/**
	 * With true, builds and shows a fresh loading dialog and stores it in loading_dialog. With
	 * false, dismisses whichever dialog the most recent true call stored.
	 */
	public void _Loading( final boolean _load) {
		if (_load == true) {
			loading_dialog = new AlertDialog.Builder(this).create();
			View customView;
			customView = getLayoutInflater().inflate(R.layout.loading, null);
			loading_dialog.setView(customView);
			loading_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			// Not cancelable, so back presses and outside taps cannot close it while a request or
			// database reply is pending.
			loading_dialog.setCancelable(false);
			loading_dialog.show();
		}
		else {
			loading_dialog.dismiss();
		}
	}
	
	
	/**
	 * Gives the two buttons and all twenty inputs rounded backgrounds, and caps each stake field's
	 * length.
	 */
	public void _ui() {
		// Red background for the history button and, on the next line, green for the submit
		// button, both with a 10-pixel radius.
		textview15.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFF44336));
		textview16.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFF4CAF50));
		edittext1.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext31.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext42.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext43.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext45.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext46.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext48.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext49.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext51.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext52.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext54.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext55.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext57.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext58.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext60.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext61.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext63.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext64.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext66.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		edittext67.setBackground(new GradientDrawable() { public GradientDrawable getIns(int _radius, int _color) { this.setCornerRadius(_radius); this.setColor(_color); return this; } }.getIns(10, 0xFFEEEEEE));
		// Three characters per stake field, so one slot can take at most 999. These filters are
		// set once, since the category branches only change the number fields.
		edittext1.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext43.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext46.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext49.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext52.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext55.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext58.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext61.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext64.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
		edittext67.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
	}
	/**
	 * The dialog last shown by _Loading(true); _Loading(false) dismisses this instance.
	 */
	private AlertDialog loading_dialog;
	
	/**
	 * Empties all twenty inputs. Each setText fires its watcher, so clearing a number also
	 * disables and empties its stake, and every s_b falls back to "0". Any field error icons are
	 * not touched here.
	 */
	public void _clear() {
		edittext31.setText("");
		edittext1.setText("");
		edittext42.setText("");
		edittext43.setText("");
		edittext45.setText("");
		edittext46.setText("");
		edittext48.setText("");
		edittext49.setText("");
		edittext51.setText("");
		edittext52.setText("");
		edittext54.setText("");
		edittext55.setText("");
		edittext57.setText("");
		edittext58.setText("");
		edittext60.setText("");
		edittext61.setText("");
		edittext63.setText("");
		edittext64.setText("");
		edittext66.setText("");
		edittext67.setText("");
	}
	/**
	 * The review sheet currently on screen, rebuilt on each submit click and dismissed by its own
	 * button.
	 */
	private BottomSheetDialog bet_sheet;
	
	/**
	 * Walks the ten stake fields in slot order and returns the first one that is enabled but still
	 * empty, or null if there is none. A stake field is enabled only while its number field has
	 * text, so a non-null result means a number was chosen without a stake.
	 */
	public EditText _unpaid() {
		// the first amount whose number is filled (which enables it) but which is still empty
		for (EditText _amount : new EditText[] {edittext1, edittext43, edittext46, edittext49, edittext52, edittext55, edittext58, edittext61, edittext64, edittext67}) {
			if (_amount.isEnabled() && _amount.getText().toString().equals("")) {
				return _amount;
			}
		}
		return null;
	}
	
	/**
	 * Writes one all_lottery entry for each slot with a number, under a new push key. Each entry
	 * holds the game title, category, number, stake as "direct", and potential winnings as "win".
	 * Empty slots are skipped, so two filled slots produce two entries.
	 */
	public void _save_lottery() {
		if (!b1.equals("")) {
			// A new key for each entry. k ends up holding the last slot's key once the method
			// returns.
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b1);
			lottery.put("direct", s_b1);
			// Win multipliers by category: Total ×9, Panel ×130, Double Panel ×260. For example, a
			// stake of "10" gives "90.00", "1300.00" or "2600.00". If categ matches none of the
			// three, the entry is written without a "win" key.
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b1) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 2 entry, same layout and multipliers, using b2 and s_b2.
		if (!b2.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b2);
			lottery.put("direct", s_b2);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b2) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b2) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b2) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 3 entry, using b3 and s_b3.
		if (!b3.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b3);
			lottery.put("direct", s_b3);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b3) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b3) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b3) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 4 entry, using b4 and s_b4.
		if (!b4.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b4);
			lottery.put("direct", s_b4);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b4) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b4) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b4) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 5 entry, using b5 and s_b5.
		if (!b5.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b5);
			lottery.put("direct", s_b5);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b5) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b5) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b5) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 6 entry, using b6 and s_b6.
		if (!b6.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b6);
			lottery.put("direct", s_b6);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b6) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b6) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b6) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 7 entry, using b7 and s_b7.
		if (!b7.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b7);
			lottery.put("direct", s_b7);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b7) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b7) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b7) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 8 entry, using b8 and s_b8.
		if (!b8.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b8);
			lottery.put("direct", s_b8);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b8) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b8) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b8) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 9 entry, using b9 and s_b9.
		if (!b9.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b9);
			lottery.put("direct", s_b9);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b9) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b9) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b9) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
		// Slot 10 entry, using b10 and s_b10.
		if (!b10.equals("")) {
			k = all_lottery.push().getKey();
			lottery = new HashMap<>();
			lottery.put("title", getIntent().getStringExtra("type"));
			lottery.put("type", categ);
			lottery.put("b", b10);
			lottery.put("direct", s_b10);
			if (categ.equals("Total")) {
				lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b10) * 9));
			}
			else {
				if (categ.equals("Panel")) {
					lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b10) * 130));
				}
				else {
					if (categ.equals("Double Panel")) {
						lottery.put("win", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(s_b10) * 260));
					}
				}
			}
			lottery.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
			lottery.put("key", k);
			all_lottery.child(k).updateChildren(lottery);
			lottery.clear();
		}
	}
	/**
	 * The pending receipt task; each successful response replaces it with a new one before
	 * scheduling.
	 */
	private TimerTask t;
	
	/**
	 * Shows a short toast using the application context.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's left edge in window coordinates, in pixels.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Returns the view's top edge in window coordinates, in pixels.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive: min 1 and max 6 call nextInt(6), which gives 0..5, then add 1 to
	 * give 1..6.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions of checked items in a list view, as doubles in ascending key order.
	 * Entries recorded as unchecked are left out.
	 */
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions() ;
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts dp to pixels using the display density; 16 dp at density 2.0 gives 32.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Current display width in pixels, from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Current display height in pixels, from the resources' display metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
}
