/*
 * Runs a two-tab screen where the signed-in user files deposit or withdrawal requests against
 * Firebase Realtime Database. initialize binds the views, wires the tab, method-tile and form
 * listeners, and attaches child listeners that copy the user's record (users) and the admin
 * settings (administration) into String fields. initializeLogic then opens a blocking loading
 * dialog, which the first users callback closes, and picks the starting tab from the Intent's
 * "type" extra. Submitting either form starts a network request. Its success callback writes a
 * Pending entry under history (for withdrawals, also new balances under users), shows a summary
 * sheet and resets the form. Callbacks pass state to each other only through the activity's
 * fields.
 */
package com.dravevan.sh;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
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

/**
 * Numbers such as balances, minimums and amounts are kept as text. They are parsed with
 * Double.parseDouble each time they are used, so every field read this way must hold digits with a
 * '.' decimal point by the time its handler runs.
 */
public class DepoWithActivity extends AppCompatActivity {
	
	/**
	 * View references bound in initialize with findViewById. The bt_* layouts and linear36 form
	 * the deposit method row, and linear38 to linear42 form the withdrawal method row.
	 * edittext1/4/5/6 belong to the deposit form, and edittext7 and edittext12 to edittext15 to
	 * the withdrawal form.
	 */
	private LinearLayout linear1;
	private ScrollView vscroll1;
	private LinearLayout linear12;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear_depo;
	private LinearLayout linear_with;
	private TextView textview19;
	private HorizontalScrollView hscroll1;
	private LinearLayout linear_number;
	private LinearLayout linear5;
	private LinearLayout linear30;
	private LinearLayout linear4;
	private LinearLayout linear36;
	private LinearLayout bt_bk;
	private LinearLayout bt_ng;
	private LinearLayout bt_rck;
	private LinearLayout bt_crd;
	private ImageView imageview7;
	private TextView textview53;
	private ImageView imageview1;
	private TextView textview3;
	private ImageView imageview2;
	private TextView textview4;
	private ImageView imageview3;
	private TextView textview5;
	private ImageView imageview4;
	private TextView textview6;
	private TextView textview_detailss;
	private TextView textview_numb;
	private LinearLayout linear6;
	private LinearLayout linear9;
	private LinearLayout linear10;
	private LinearLayout linear11;
	private TextView textview7;
	private EditText edittext1;
	private TextView textview13;
	private TextView textview10;
	private EditText edittext4;
	private TextView textview16;
	private TextView textview11;
	private EditText edittext5;
	private TextView textview17;
	private TextView textview12;
	private EditText edittext6;
	private TextView textview18;
	private TextView textview41;
	private TextView textview42;
	private LinearLayout linear13;
	private LinearLayout linear29;
	private LinearLayout linear28;
	private LinearLayout linear16;
	private LinearLayout linear43;
	private TextView textview39;
	private TextView textview40;
	private HorizontalScrollView hscroll2;
	private TextView textview59;
	private TextView textview20;
	private LinearLayout linear37;
	private LinearLayout linear39;
	private LinearLayout linear40;
	private LinearLayout linear41;
	private LinearLayout linear42;
	private LinearLayout linear38;
	private ImageView imageview9;
	private TextView textview55;
	private ImageView imageview10;
	private TextView textview56;
	private ImageView imageview11;
	private TextView textview57;
	private ImageView imageview12;
	private TextView textview58;
	private ImageView imageview8;
	private TextView textview54;
	private LinearLayout linear22;
	private LinearLayout linear_bnk;
	private LinearLayout linear27;
	private TextView textview27;
	private EditText edittext7;
	private TextView textview28;
	private LinearLayout linear33;
	private LinearLayout linear32;
	private LinearLayout ccch;
	private TextView textview49;
	private EditText edittext15;
	private TextView textview50;
	private TextView textview47;
	private EditText edittext14;
	private TextView textview48;
	private TextView textview45;
	private EditText edittext13;
	private TextView textview46;
	private TextView textview37;
	private EditText edittext12;
	private TextView textview38;
	private TextView textview43;
	private TextView textview44;
	private TextView bt_depos;
	private TextView bt_withd;
	
	/**
	 * Default database instance. The three references further down are built from it when the
	 * activity object is constructed, which happens before onCreate runs.
	 */
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	/**
	 * Selected deposit method. While it is empty, bt_depos shows a snackbar instead of the sender
	 * sheet. The four deposit tiles set it; linear36 and a successful deposit clear it.
	 */
	private String depo_meth = "";
	/**
	 * The user's balance, formatted to two decimals by the users listener. The withdrawal callback
	 * subtracts the entered amount from it and writes the result back.
	 */
	private String bal = "";
	/**
	 * Follows edittext4's text through that field's watcher, so it holds the fee exactly as last
	 * shown (for example "30.00"). That string goes into the deposit entry.
	 */
	private String gateway_fee = "";
	private String br = "";
	/**
	 * Minimum deposit from the administration key m_depo. While it is empty, the amount watcher
	 * keeps the deposit button disabled for any amount.
	 */
	private String min_deposit = "";
	private String sr = "";
	/**
	 * Minimum withdrawal from the administration key m_with. While it is empty, the withdrawal
	 * button stays disabled, just as with min_deposit.
	 */
	private String min_withdraw = "";
	/**
	 * Selected withdrawal method. The five withdrawal tiles set it, and it is cleared after a
	 * successful withdrawal. bt_withd requires it to be non-empty.
	 */
	private String withdraw_method = "";
	/**
	 * Push key of the deposit entry. It is both the child name under history and the entry's own
	 * "key" value.
	 */
	private String deposit_key = "";
	
	/**
	 * Scratch map for one history entry. It is replaced with a new map before each write and
	 * cleared afterwards.
	 */
	private HashMap<String, Object> dm = new HashMap<>();
	/**
	 * Display name and id copied from the user record, so each history entry carries them without
	 * another read.
	 */
	private String nme = "";
	private String idd = "";
	/**
	 * The four m_* fields hold the receiving number for each deposit method, taken from
	 * administration. A tile tap shows the matching one in textview_numb, and the deposit entry
	 * records that text as buy_number.
	 */
	private String m_bkash = "";
	private String m_nagad = "";
	private String m_rocket = "";
	private String m_card = "";
	/**
	 * Sender account and transaction fields taken from the sheet's e2 and e3 just before the
	 * deposit request. They are cleared once the entry is written.
	 */
	private String d_ac_numb = "";
	private String d_trxid = "";
	/**
	 * Push key of the withdrawal entry, used in the same way as deposit_key.
	 */
	private String withdraw_key = "";
	
	/**
	 * Holds the three balance fields written back to the user node after a withdrawal.
	 */
	private HashMap<String, Object> m = new HashMap<>();
	/**
	 * Help URL from the administration key "help". The help tile and both help texts open it only
	 * when it is non-empty.
	 */
	private String help_link = "";
	/**
	 * Starts at "0" so the withdrawal sum can still parse it when the user record has no
	 * total_withdraw key.
	 */
	private String total_withdraw = "0";
	/**
	 * Per-method detail texts from administration. The matching deposit tile shows one in
	 * textview_detailss.
	 */
	private String d_bkash = "";
	private String d_nagad = "";
	private String d_rock = "";
	private String d_card = "";
	private String count = "";
	
	private HashMap<String, Object> wm = new HashMap<>();
	/**
	 * Withdrawable balance. It stays empty until the users listener delivers w_balance, and the
	 * withdraw click compares the entered amount against it.
	 */
	private String wbal = "";
	/**
	 * The dialog most recently created by _Loading(true). _Loading(false) dismisses only this one.
	 */
	private AlertDialog loading_dialog;
	private AlertDialog custom_d;
	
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
	 * Deposit and withdrawal each have their own request helper, so each response goes to its own
	 * listener.
	 */
	private RequestNetwork net_depo;
	private RequestNetwork.RequestListener _net_depo_request_listener;
	private RequestNetwork net_with;
	private RequestNetwork.RequestListener _net_with_request_listener;
	
	/**
	 * users is queried by key for the current uid, history is filtered on its uid child, and
	 * administration is read in full.
	 */
	private DatabaseReference users = _firebase.getReference("users");
	private ChildEventListener _users_child_listener;
	private DatabaseReference history = _firebase.getReference("history");
	private ChildEventListener _history_child_listener;
	private DatabaseReference administration = _firebase.getReference("administration");
	private ChildEventListener _administration_child_listener;
	/**
	 * Reassigned in each success callback, so the entry's time, its date and the summary sheet all
	 * come from the same instant.
	 */
	private Calendar c = Calendar.getInstance();
	private Calendar cc = Calendar.getInstance();
	private BottomSheetDialog dep_bottom;
	/**
	 * Reused for every help-link launch. Its action and data are set again before each
	 * startActivity.
	 */
	private Intent i = new Intent();
	
	/**
	 * initialize must run before initializeLogic, because the latter styles, hides and focuses
	 * views that initialize binds.
	 */
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.depo_with);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	/**
	 * Binds every view, creates the auth and request helpers, and registers all listeners. The
	 * request listener fields are assigned near the end, after the click handlers that pass them.
	 * This works because those handlers read the fields only when tapped, and initialize has
	 * finished long before any tap can happen.
	 */
	private void initialize(Bundle _savedInstanceState) {
		linear1 = (LinearLayout) findViewById(R.id.linear1);
		vscroll1 = (ScrollView) findViewById(R.id.vscroll1);
		linear12 = (LinearLayout) findViewById(R.id.linear12);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear_depo = (LinearLayout) findViewById(R.id.linear_depo);
		linear_with = (LinearLayout) findViewById(R.id.linear_with);
		textview19 = (TextView) findViewById(R.id.textview19);
		hscroll1 = (HorizontalScrollView) findViewById(R.id.hscroll1);
		linear_number = (LinearLayout) findViewById(R.id.linear_number);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		linear30 = (LinearLayout) findViewById(R.id.linear30);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear36 = (LinearLayout) findViewById(R.id.linear36);
		bt_bk = (LinearLayout) findViewById(R.id.bt_bk);
		bt_ng = (LinearLayout) findViewById(R.id.bt_ng);
		bt_rck = (LinearLayout) findViewById(R.id.bt_rck);
		bt_crd = (LinearLayout) findViewById(R.id.bt_crd);
		imageview7 = (ImageView) findViewById(R.id.imageview7);
		textview53 = (TextView) findViewById(R.id.textview53);
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		textview3 = (TextView) findViewById(R.id.textview3);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		textview4 = (TextView) findViewById(R.id.textview4);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		textview5 = (TextView) findViewById(R.id.textview5);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		textview6 = (TextView) findViewById(R.id.textview6);
		textview_detailss = (TextView) findViewById(R.id.textview_detailss);
		textview_numb = (TextView) findViewById(R.id.textview_numb);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		linear9 = (LinearLayout) findViewById(R.id.linear9);
		linear10 = (LinearLayout) findViewById(R.id.linear10);
		linear11 = (LinearLayout) findViewById(R.id.linear11);
		textview7 = (TextView) findViewById(R.id.textview7);
		edittext1 = (EditText) findViewById(R.id.edittext1);
		textview13 = (TextView) findViewById(R.id.textview13);
		textview10 = (TextView) findViewById(R.id.textview10);
		edittext4 = (EditText) findViewById(R.id.edittext4);
		textview16 = (TextView) findViewById(R.id.textview16);
		textview11 = (TextView) findViewById(R.id.textview11);
		edittext5 = (EditText) findViewById(R.id.edittext5);
		textview17 = (TextView) findViewById(R.id.textview17);
		textview12 = (TextView) findViewById(R.id.textview12);
		edittext6 = (EditText) findViewById(R.id.edittext6);
		textview18 = (TextView) findViewById(R.id.textview18);
		textview41 = (TextView) findViewById(R.id.textview41);
		textview42 = (TextView) findViewById(R.id.textview42);
		linear13 = (LinearLayout) findViewById(R.id.linear13);
		linear29 = (LinearLayout) findViewById(R.id.linear29);
		linear28 = (LinearLayout) findViewById(R.id.linear28);
		linear16 = (LinearLayout) findViewById(R.id.linear16);
		linear43 = (LinearLayout) findViewById(R.id.linear43);
		textview39 = (TextView) findViewById(R.id.textview39);
		textview40 = (TextView) findViewById(R.id.textview40);
		hscroll2 = (HorizontalScrollView) findViewById(R.id.hscroll2);
		textview59 = (TextView) findViewById(R.id.textview59);
		textview20 = (TextView) findViewById(R.id.textview20);
		linear37 = (LinearLayout) findViewById(R.id.linear37);
		linear39 = (LinearLayout) findViewById(R.id.linear39);
		linear40 = (LinearLayout) findViewById(R.id.linear40);
		linear41 = (LinearLayout) findViewById(R.id.linear41);
		linear42 = (LinearLayout) findViewById(R.id.linear42);
		linear38 = (LinearLayout) findViewById(R.id.linear38);
		imageview9 = (ImageView) findViewById(R.id.imageview9);
		textview55 = (TextView) findViewById(R.id.textview55);
		imageview10 = (ImageView) findViewById(R.id.imageview10);
		textview56 = (TextView) findViewById(R.id.textview56);
		imageview11 = (ImageView) findViewById(R.id.imageview11);
		textview57 = (TextView) findViewById(R.id.textview57);
		imageview12 = (ImageView) findViewById(R.id.imageview12);
		textview58 = (TextView) findViewById(R.id.textview58);
		imageview8 = (ImageView) findViewById(R.id.imageview8);
		textview54 = (TextView) findViewById(R.id.textview54);
		linear22 = (LinearLayout) findViewById(R.id.linear22);
		linear_bnk = (LinearLayout) findViewById(R.id.linear_bnk);
		linear27 = (LinearLayout) findViewById(R.id.linear27);
		textview27 = (TextView) findViewById(R.id.textview27);
		edittext7 = (EditText) findViewById(R.id.edittext7);
		textview28 = (TextView) findViewById(R.id.textview28);
		linear33 = (LinearLayout) findViewById(R.id.linear33);
		linear32 = (LinearLayout) findViewById(R.id.linear32);
		ccch = (LinearLayout) findViewById(R.id.ccch);
		textview49 = (TextView) findViewById(R.id.textview49);
		edittext15 = (EditText) findViewById(R.id.edittext15);
		textview50 = (TextView) findViewById(R.id.textview50);
		textview47 = (TextView) findViewById(R.id.textview47);
		edittext14 = (EditText) findViewById(R.id.edittext14);
		textview48 = (TextView) findViewById(R.id.textview48);
		textview45 = (TextView) findViewById(R.id.textview45);
		edittext13 = (EditText) findViewById(R.id.edittext13);
		textview46 = (TextView) findViewById(R.id.textview46);
		textview37 = (TextView) findViewById(R.id.textview37);
		edittext12 = (EditText) findViewById(R.id.edittext12);
		textview38 = (TextView) findViewById(R.id.textview38);
		textview43 = (TextView) findViewById(R.id.textview43);
		textview44 = (TextView) findViewById(R.id.textview44);
		bt_depos = (TextView) findViewById(R.id.bt_depos);
		bt_withd = (TextView) findViewById(R.id.bt_withd);
		auth = FirebaseAuth.getInstance();
		net_depo = new RequestNetwork(this);
		net_with = new RequestNetwork(this);
		
		// Deposit tab: fills textview1, outlines textview2, shows the deposit section and its
		// button, hides the withdrawal ones and focuses the amount field. The withdrawal tab below
		// does the mirror image.
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Each anonymous GradientDrawable subclass exists only to call getIns. getIns
				// returns a new drawable with corner radius a, stroke width b in colour c, and
				// fill d. The subclass instance itself is thrown away.
				textview1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 0, 0xFF740305, 0xFF740305));
				textview2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF740305, 0xFFFFFFFF));
				textview1.setTextColor(0xFFFFFFFF);
				textview2.setTextColor(0xFF740305);
				linear_depo.setVisibility(View.VISIBLE);
				linear_with.setVisibility(View.GONE);
				bt_depos.setVisibility(View.VISIBLE);
				bt_withd.setVisibility(View.GONE);
				edittext1.requestFocus();
			}
		});
		
		// Withdrawal tab: the mirror of the deposit tab. It shows linear_with and bt_withd and
		// focuses the withdrawal amount field edittext7.
		textview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				textview2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 0, 0xFF740305, 0xFF740305));
				textview1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF740305, 0xFFFFFFFF));
				textview2.setTextColor(0xFFFFFFFF);
				textview1.setTextColor(0xFF740305);
				linear_depo.setVisibility(View.GONE);
				linear_with.setVisibility(View.VISIBLE);
				bt_depos.setVisibility(View.GONE);
				bt_withd.setVisibility(View.VISIBLE);
				edittext7.requestFocus();
			}
		});
		
		// Help tile in the deposit method row. It clears the selected method and gives all five
		// tiles, itself included, the unselected style. It resets the method labels to black,
		// empties the details text, and then opens help_link. Since depo_meth is empty afterwards,
		// bt_depos shows the "Select payment method" snackbar until a tile is chosen again.
		linear36.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				depo_meth = "";
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear36.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				textview5.setTextColor(0xFF000000);
				textview6.setTextColor(0xFF000000);
				textview53.setTextColor(0xFF000000);
				textview_detailss.setText("");
				// Without a help link, the tap only resets the selection.
				if (!help_link.equals("")) {
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(help_link));
					startActivity(i);
				}
			}
		});
		
		// Each deposit tile fills its own background and outlines the other three, sets depo_meth,
		// whitens its own label, and shows that method's receiving number and details. textview19
		// stays hidden until the next successful deposit brings it back. The next three handlers
		// repeat this with their own colour, method string and fields.
		bt_bk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFE2136E));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				// The string set here must match one of the branches in bt_depos's sheet setup.
				// That branch picks the sheet's header colour and labels, and the string is also
				// stored as the entry's method.
				depo_meth = "Bkash";
				textview3.setTextColor(0xFFFFFFFF);
				textview4.setTextColor(0xFF000000);
				textview5.setTextColor(0xFF000000);
				textview6.setTextColor(0xFF000000);
				// Shown as selectable text (see initializeLogic), so the user can copy the number
				// to send money to.
				textview_numb.setText(m_bkash);
				textview19.setVisibility(View.INVISIBLE);
				textview_detailss.setText(d_bkash);
			}
		});
		
		bt_ng.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE81C21, 0xFFE81C21));
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				// Same pattern as the first tile, with this method's colour, method string, number
				// and details.
				depo_meth = "Nagad";
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFFFFFFFF);
				textview5.setTextColor(0xFF000000);
				textview6.setTextColor(0xFF000000);
				textview_numb.setText(m_nagad);
				textview19.setVisibility(View.INVISIBLE);
				textview_detailss.setText(d_nagad);
			}
		});
		
		bt_rck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF722979, 0xFF722979));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				// Same pattern again. Only the third label (textview5) turns white.
				depo_meth = "Rocket";
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				textview5.setTextColor(0xFFFFFFFF);
				textview6.setTextColor(0xFF000000);
				textview_numb.setText(m_rocket);
				textview19.setVisibility(View.INVISIBLE);
				textview_detailss.setText(d_rock);
			}
		});
		
		// Card tile. Its selected fill uses the same colour as the outline the other tiles keep.
		bt_crd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFF212940));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				// The sheet's matching branch relabels its fields as an account number and account
				// name instead of a phone number and transaction id.
				depo_meth = "Card";
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				textview5.setTextColor(0xFF000000);
				textview6.setTextColor(0xFFFFFFFF);
				textview_numb.setText(m_card);
				textview19.setVisibility(View.INVISIBLE);
				textview_detailss.setText(d_card);
			}
		});
		
		// Recomputes fee and total on every edit. The deposit button is enabled only when the
		// amount reaches min_deposit. Example: typing 200 gives a fee of 200*15/100 = 30.00 in
		// edittext4 and a total of 200+30 = 230.00 in edittext5. With min_deposit "100" the button
		// becomes active; with "250" it stays disabled.
		edittext1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				final String _charSeq_str = _charSeq.toString();
				if (_charSeq.length() > 0) {
					// 15% fee on top of the entered amount
					edittext4.setText(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_charSeq_str)*Double.parseDouble("15")/100));
					// The fee is read back from edittext4 rather than recomputed. Because the
					// Locale.US symbols always write a '.' decimal point, Double.parseDouble
					// accepts that text. The total is rewritten only when the fee is positive.
					if (0 < Double.parseDouble(edittext4.getText().toString())) {
						edittext5.setText(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_charSeq_str)+Double.parseDouble(edittext4.getText().toString())));
					}
					// An empty min_deposit, meaning the admin data has not arrived yet, counts as
					// below the minimum. The comparison uses the typed amount, not the total with
					// the fee.
					if (min_deposit.equals("") || Double.parseDouble(_charSeq_str) < Double.parseDouble(min_deposit)) {
						bt_depos.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								GradientDrawable gd = new GradientDrawable();
								gd.setCornerRadius(a);
								gd.setColor(b);
								return gd;
							}
						}.getIns(10, 0xFFB0BEC5));
						bt_depos.setEnabled(false);
					}
					else {
						bt_depos.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								GradientDrawable gd = new GradientDrawable();
								gd.setCornerRadius(a);
								gd.setColor(b);
								return gd;
							}
						}.getIns(10, 0xFF740305));
						bt_depos.setEnabled(true);
					}
				}
				else {
					// With an empty amount, both derived fields show 0.00. The fee watcher then
					// sets gateway_fee to "0.00".
					edittext4.setText("0.00");
					edittext5.setText("0.00");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Keeps gateway_fee in step with every change to edittext4, including the changes the
		// amount watcher makes in code.
		edittext4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				final String _charSeq_str = _charSeq.toString();
				gateway_fee = _charSeq_str;
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Help link on the deposit side. It does nothing while help_link is empty.
		textview42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!help_link.equals("")) {
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(help_link));
					startActivity(i);
				}
			}
		});
		
		// The withdrawal tiles follow the deposit-tile pattern but set withdraw_method and change
		// labels textview54 to textview58. Every tile except the bank tile (linear38) hides the
		// bank-details block linear_bnk, so switching away from bank hides its fields. Their text
		// is kept.
		linear39.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFE2136E));
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				withdraw_method = "Bkash";
				textview55.setTextColor(0xFFFFFFFF);
				textview56.setTextColor(0xFF000000);
				textview57.setTextColor(0xFF000000);
				textview58.setTextColor(0xFF000000);
				textview54.setTextColor(0xFF000000);
				linear_bnk.setVisibility(View.GONE);
			}
		});
		
		// Second withdrawal tile. It selects itself and outlines the other four.
		linear40.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFE81C21));
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				withdraw_method = "Nagad";
				textview56.setTextColor(0xFFFFFFFF);
				textview55.setTextColor(0xFF000000);
				textview57.setTextColor(0xFF000000);
				textview58.setTextColor(0xFF000000);
				textview54.setTextColor(0xFF000000);
				linear_bnk.setVisibility(View.GONE);
			}
		});
		
		// Third withdrawal tile. It selects itself, outlines the rest and hides the bank block.
		linear41.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFFFFFFF));
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFF722979));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				withdraw_method = "Rocket";
				textview55.setTextColor(0xFF000000);
				textview56.setTextColor(0xFF000000);
				textview57.setTextColor(0xFFFFFFFF);
				textview58.setTextColor(0xFF000000);
				textview54.setTextColor(0xFF000000);
				linear_bnk.setVisibility(View.GONE);
			}
		});
		
		// Fourth withdrawal tile. initializeLogic sets it GONE, so this handler runs only if its
		// visibility is changed elsewhere.
		linear42.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFFFFFFF));
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFF005BA1));
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				withdraw_method = "Card";
				textview55.setTextColor(0xFF000000);
				textview56.setTextColor(0xFF000000);
				textview57.setTextColor(0xFF000000);
				textview58.setTextColor(0xFFFFFFFF);
				textview54.setTextColor(0xFF000000);
				linear_bnk.setVisibility(View.GONE);
			}
		});
		
		// Bank tile. It is the only one that shows linear_bnk. The three fields in that block are
		// copied into the entry only for this method.
		linear38.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFE2136E, 0xFFFFFFFF));
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFF005BA1));
				withdraw_method = "Bank";
				textview55.setTextColor(0xFF000000);
				textview56.setTextColor(0xFF000000);
				textview57.setTextColor(0xFF000000);
				textview58.setTextColor(0xFF000000);
				textview54.setTextColor(0xFFFFFFFF);
				linear_bnk.setVisibility(View.VISIBLE);
			}
		});
		
		// Enables bt_withd only when the amount is non-empty and at least min_withdraw. Example:
		// with min_withdraw "500", typing 450 leaves it disabled, 500 enables it, and clearing the
		// field disables it again. The balance is checked on click, not here.
		edittext7.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence _charSeq, int _start, int _before, int _count) {
				final String _charSeq_str = _charSeq.toString();
				if (_charSeq.length() > 0) {
					if (min_withdraw.equals("") || Double.parseDouble(_charSeq_str) < Double.parseDouble(min_withdraw)) {
						bt_withd.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								GradientDrawable gd = new GradientDrawable();
								gd.setCornerRadius(a);
								gd.setColor(b);
								return gd;
							}
						}.getIns(10, 0xFFB0BEC5));
						bt_withd.setEnabled(false);
					}
					else {
						bt_withd.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								GradientDrawable gd = new GradientDrawable();
								gd.setCornerRadius(a);
								gd.setColor(b);
								return gd;
							}
						}.getIns(10, 0xFF740305));
						bt_withd.setEnabled(true);
					}
				}
				else {
					bt_withd.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFFB0BEC5));
					bt_withd.setEnabled(false);
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence _charSeq, int _start, int _count, int _after) {
			}
			
			@Override
			public void afterTextChanged(Editable _charSeq) {
			}
		});
		
		// Help link on the withdrawal side. It does nothing while help_link is empty.
		textview44.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!help_link.equals("")) {
					i.setAction(Intent.ACTION_VIEW);
					i.setData(Uri.parse(help_link));
					startActivity(i);
				}
			}
		});
		
		// Opens the sender-details sheet only when a method is chosen. The sheet's fields are
		// styled, e1 is prefilled, and the header colour and the labels meth_name and tid follow
		// depo_meth. A value that matches no branch leaves the layout's defaults.
		bt_depos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!depo_meth.equals("")) {
					dep_bottom = new BottomSheetDialog(DepoWithActivity.this);
					View dep_bottomView = getLayoutInflater().inflate(R.layout.cus_depo, null);
					dep_bottom.setContentView(dep_bottomView);
					// Clears the bottom-sheet container's background so the rounded drawable on
					// linear_base shows at the corners.
					dep_bottom.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
					
					LinearLayout linear_base = (LinearLayout) dep_bottomView.findViewById(R.id.linear_base);
					LinearLayout linear_color = (LinearLayout) dep_bottomView.findViewById(R.id.linear_color);
					TextView bt1 = (TextView) dep_bottomView.findViewById(R.id.bt1);
					TextView heading = (TextView) dep_bottomView.findViewById(R.id.heading);
					EditText e1 = (EditText) dep_bottomView.findViewById(R.id.e1);
					EditText e2 = (EditText) dep_bottomView.findViewById(R.id.e2);
					EditText e3 = (EditText) dep_bottomView.findViewById(R.id.e3);
					TextView tid = (TextView) dep_bottomView.findViewById(R.id.tid);
					TextView meth_name = (TextView) dep_bottomView.findViewById(R.id.meth_name);
					heading.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
					bt1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
					linear_base.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFFFFFFFF));
					bt1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFF212940));
					e1.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFFEEEEEE));
					e2.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFFEEEEEE));
					e3.setBackground(new GradientDrawable() {
						public GradientDrawable getIns(int a, int b) {
							GradientDrawable gd = new GradientDrawable();
							gd.setCornerRadius(a);
							gd.setColor(b);
							return gd;
						}
					}.getIns(10, 0xFFEEEEEE));
					// e1 gets the total including the fee from edittext5. The entry later takes
					// its amounts from the main form, not from e1.
					e1.setText(edittext5.getText().toString());
					if (depo_meth.equals("Bkash")) {
						linear_color.setBackground(new GradientDrawable() {
							public GradientDrawable getIns(int a, int b) {
								GradientDrawable gd = new GradientDrawable();
								gd.setCornerRadius(a);
								gd.setColor(b);
								return gd;
							}
						}.getIns(0, 0xFFE2136E));
						meth_name.setText("Sender Bkash Number");
						tid.setText("Bkash Transection ID");
					}
					else {
						if (depo_meth.equals("Nagad")) {
							linear_color.setBackground(new GradientDrawable() {
								public GradientDrawable getIns(int a, int b) {
									GradientDrawable gd = new GradientDrawable();
									gd.setCornerRadius(a);
									gd.setColor(b);
									return gd;
								}
							}.getIns(0, 0xFFE81C21));
							meth_name.setText("Sender Nagad Number");
							tid.setText("Nagad Transection ID");
						}
						else {
							if (depo_meth.equals("Rocket")) {
								linear_color.setBackground(new GradientDrawable() {
									public GradientDrawable getIns(int a, int b) {
										GradientDrawable gd = new GradientDrawable();
										gd.setCornerRadius(a);
										gd.setColor(b);
										return gd;
									}
								}.getIns(0, 0xFF722979));
								meth_name.setText("Sender Rocket Number");
								tid.setText("Rocket Transection ID");
							}
							else {
								if (depo_meth.equals("Card")) {
									linear_color.setBackground(new GradientDrawable() {
										public GradientDrawable getIns(int a, int b) {
											GradientDrawable gd = new GradientDrawable();
											gd.setCornerRadius(a);
											gd.setColor(b);
											return gd;
										}
									}.getIns(0, 0xFF15536D));
									meth_name.setText("Sender A/C Number");
									tid.setText("Account Name");
								}
							}
						}
					}
					// Checks e1, e2 and e3 in that order and marks only the first empty one, so
					// the user fixes one field at a time. When all three are filled, it stores e2
					// and e3, dismisses the sheet and opens the loading dialog. Either request
					// callback closes that dialog.
					bt1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							if (e1.getText().toString().equals("")) {
								e1.setError("Required");
							}
							else {
								if (e2.getText().toString().equals("")) {
									e2.setError("Required");
								}
								else {
									if (e3.getText().toString().equals("")) {
										e3.setError("Required");
									}
									else {
										// Stored in fields because the request callback builds the
										// entry, not this handler.
										d_ac_numb = e2.getText().toString();
										d_trxid = e3.getText().toString();
										dep_bottom.dismiss();
										_Loading(true);
										// connectivity check; the request is saved once it succeeds
										net_depo.startRequestNetwork("GET", "https://google.com", "a", _net_depo_request_listener);
									}
								}
							}
						}
					});
					dep_bottom.setCancelable(true);
					dep_bottom.show();
				}
				else {
					_createSnackBar("Select payment method");
				}
			}
		});
		
		// Requires a method and an amount no larger than wbal. With an empty amount nothing
		// happens and no message appears. Example: with wbal "300.00", typing 350 shows
		// "Insufficient Balance", while 300 goes on to the request.
		bt_withd.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (!withdraw_method.equals("")) {
					if (!edittext7.getText().toString().equals("")) {
						// Both sides are parsed as doubles, so "300.00" and "300" compare as
						// equal.
						if (Double.parseDouble(wbal) < Double.parseDouble(edittext7.getText().toString())) {
							_createSnackBar("Insufficient Balance");
						}
						else {
							_Loading(true);
							net_with.startRequestNetwork("GET", "https://google.com", "a", _net_with_request_listener);
						}
					}
				}
				else {
					_createSnackBar("Select your payment method");
				}
			}
		});
		
		// Copies the current user's fields into state when the record arrives or changes. Each key
		// is read only if present. balance and w_balance are normalised to two decimals, so 1234.5
		// becomes "1234.50". The first delivery closes the dialog opened in initializeLogic.
		// Firebase delivers these callbacks on the main thread after onCreate returns, so that
		// dialog already exists by then.
		_users_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The query already limits results to this key. The comparison keeps the copy tied
				// to the signed-in uid even so.
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					_Loading(false);
					if (_childValue.containsKey("name")) {
						nme = _childValue.get("name").toString();
					}
					if (_childValue.containsKey("id")) {
						idd = _childValue.get("id").toString();
						// The id also fills the read-only-style deposit field edittext6, so the
						// user sees which account the deposit is credited to.
						edittext6.setText(_childValue.get("id").toString());
					}
					if (_childValue.containsKey("balance")) {
						bal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("balance").toString()));
					}
					if (_childValue.containsKey("w_balance")) {
						wbal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()));
						// Shown with the currency sign in front, as the withdrawable amount on the
						// withdrawal tab.
						textview40.setText("৳ ".concat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()))));
					}
					// Kept unformatted. The withdrawal callback parses it, adds the amount and
					// writes back a whole number.
					if (_childValue.containsKey("total_withdraw")) {
						total_withdraw = _childValue.get("total_withdraw").toString();
					}
				}
			}
			
			// Same handling for updates, so balance changes made elsewhere, including this
			// screen's own withdrawal write, reach the open form.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childKey.equals(FirebaseAuth.getInstance().getCurrentUser().getUid())) {
					_Loading(false);
					if (_childValue.containsKey("name")) {
						nme = _childValue.get("name").toString();
					}
					if (_childValue.containsKey("id")) {
						idd = _childValue.get("id").toString();
						edittext6.setText(_childValue.get("id").toString());
					}
					if (_childValue.containsKey("balance")) {
						bal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("balance").toString()));
					}
					if (_childValue.containsKey("w_balance")) {
						wbal = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()));
						textview40.setText("৳ ".concat(new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(_childValue.get("w_balance").toString()))));
					}
					if (_childValue.containsKey("total_withdraw")) {
						total_withdraw = _childValue.get("total_withdraw").toString();
					}
				}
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
		// orderByKey().equalTo(uid) limits callbacks to the single child whose key is the
		// signed-in uid. getCurrentUser() must be non-null when this screen opens.
		users.orderByKey().equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_users_child_listener);
		
		// Reads each matching history entry but changes no state.
		_history_child_listener = new ChildEventListener() {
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
		// Filters history on its uid child, so only this user's entries are delivered.
		history.orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_history_child_listener);
		
		// Every child of administration is merged into the same fields, so when two children carry
		// the same key, the one delivered last wins. The keys set the minimums, receiving numbers,
		// method details, the help link and the withdrawal notice in textview59. The minimum
		// withdrawal also appears in textview20, for example "Minimum withdraw 500 Taka".
		_administration_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("m_depo")) {
					min_deposit = _childValue.get("m_depo").toString();
				}
				if (_childValue.containsKey("m_with")) {
					min_withdraw = _childValue.get("m_with").toString();
					textview20.setText("Minimum withdraw ".concat(_childValue.get("m_with").toString().concat(" Taka")));
				}
				if (_childValue.containsKey("m_bkash")) {
					m_bkash = _childValue.get("m_bkash").toString();
				}
				if (_childValue.containsKey("m_nagad")) {
					m_nagad = _childValue.get("m_nagad").toString();
				}
				if (_childValue.containsKey("m_rocket")) {
					m_rocket = _childValue.get("m_rocket").toString();
				}
				if (_childValue.containsKey("m_card")) {
					m_card = _childValue.get("m_card").toString();
				}
				if (_childValue.containsKey("help")) {
					help_link = _childValue.get("help").toString();
				}
				if (_childValue.containsKey("b_details")) {
					d_bkash = _childValue.get("b_details").toString();
				}
				if (_childValue.containsKey("n_details")) {
					d_nagad = _childValue.get("n_details").toString();
				}
				if (_childValue.containsKey("r_details")) {
					d_rock = _childValue.get("r_details").toString();
				}
				if (_childValue.containsKey("c_details")) {
					d_card = _childValue.get("c_details").toString();
				}
				if (_childValue.containsKey("wdr_details")) {
					textview59.setText(_childValue.get("wdr_details").toString());
				}
			}
			
			// Same handling for admin edits while the screen is open. A changed minimum does not
			// re-run the amount watchers, so the button state follows it only on the next
			// keystroke.
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				if (_childValue.containsKey("m_depo")) {
					min_deposit = _childValue.get("m_depo").toString();
				}
				if (_childValue.containsKey("m_with")) {
					min_withdraw = _childValue.get("m_with").toString();
					textview20.setText("Minimum withdraw ".concat(_childValue.get("m_with").toString().concat(" Taka")));
				}
				if (_childValue.containsKey("m_bkash")) {
					m_bkash = _childValue.get("m_bkash").toString();
				}
				if (_childValue.containsKey("m_nagad")) {
					m_nagad = _childValue.get("m_nagad").toString();
				}
				if (_childValue.containsKey("m_rocket")) {
					m_rocket = _childValue.get("m_rocket").toString();
				}
				if (_childValue.containsKey("m_card")) {
					m_card = _childValue.get("m_card").toString();
				}
				if (_childValue.containsKey("help")) {
					help_link = _childValue.get("help").toString();
				}
				if (_childValue.containsKey("b_details")) {
					d_bkash = _childValue.get("b_details").toString();
				}
				if (_childValue.containsKey("n_details")) {
					d_nagad = _childValue.get("n_details").toString();
				}
				if (_childValue.containsKey("r_details")) {
					d_rock = _childValue.get("r_details").toString();
				}
				if (_childValue.containsKey("c_details")) {
					d_card = _childValue.get("c_details").toString();
				}
				if (_childValue.containsKey("wdr_details")) {
					textview59.setText(_childValue.get("wdr_details").toString());
				}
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
		// Attached without a query, so callbacks fire for every child of administration.
		administration.addChildEventListener(_administration_child_listener);
		
		// On success, writes one Pending history entry under a new push key and stores that key
		// inside the entry too. It then closes the loading dialog, shows the summary sheet and
		// resets the deposit form. amount is the raw text of edittext1 and pay_amount the total
		// from edittext5, for example "200" and "230.00".
		_net_depo_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				// push() generates the key on the client, and child(deposit_key) then writes the
				// entry at that key.
				deposit_key = history.push().getKey();
				dm = new HashMap<>();
				dm.put("subject", "Deposit");
				dm.put("name", nme);
				dm.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
				dm.put("id", idd);
				dm.put("amount", edittext1.getText().toString());
				dm.put("pay_amount", edittext5.getText().toString());
				dm.put("method", depo_meth);
				dm.put("trxid", d_trxid);
				dm.put("send_number", d_ac_numb);
				// buy_number is the receiving number that was on screen for the chosen method when
				// the request completed.
				dm.put("buy_number", textview_numb.getText().toString());
				dm.put("status", "Pending");
				// Stored as the string "false", not a boolean, like the other flag values here.
				dm.put("see", "false");
				c = Calendar.getInstance();
				// hh:mm a (z) gives a 12-hour time with AM/PM marker and time-zone name, and
				// dd-MM-yyyy gives day-month-year. Both use the default locale and the same c.
				dm.put("time", new SimpleDateFormat("hh:mm a (z)").format(c.getTime()));
				dm.put("date", new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()));
				dm.put("gateway_fee", gateway_fee);
				// Deposits store buy_rate as "0". The withdrawal entry uses the key "rate"
				// instead.
				dm.put("buy_rate", "0");
				dm.put("key", deposit_key);
				history.child(deposit_key).updateChildren(dm);
				dm.clear();
				_Loading(false);
				// The summary shows the typed amount without the fee, followed by " BDT".
				_success_dialog("Deposit Request Successful", edittext1.getText().toString().concat(" BDT"), depo_meth, new SimpleDateFormat("hh:mm a (z)").format(c.getTime()).concat(" ".concat(new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()))));
				// Showing textview19 again and giving bt_depos the disabled fill returns the
				// section to its state with no method chosen.
				textview19.setVisibility(View.VISIBLE);
				bt_depos.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setColor(b);
						return gd;
					}
				}.getIns(10, 0xFFB0BEC5));
				bt_bk.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_ng.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_rck.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				bt_crd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				textview3.setTextColor(0xFF000000);
				textview4.setTextColor(0xFF000000);
				textview5.setTextColor(0xFF000000);
				textview6.setTextColor(0xFF000000);
				// Clearing edittext1 last triggers its watcher, which sets the fee and total back
				// to 0.00 after the entry has already used them.
				bt_depos.setEnabled(false);
				depo_meth = "";
				d_ac_numb = "";
				d_trxid = "";
				edittext1.setText("");
			}
			
			// Closes the loading dialog and shows the error text in a snackbar. Nothing is written
			// and the form keeps its values, so the user can submit again.
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				_Loading(false);
				_createSnackBar(_message);
			}
		};
		
		// Updates the user's balances first, then writes a Pending withdrawal entry. Example: bal
		// "1000.00", wbal "600.00", total_withdraw "150" and an amount of 120.5 give balance
		// "879.50" and w_balance "479.50". total_withdraw becomes (long)(270.5) = "270", dropping
		// the fraction.
		_net_with_request_listener = new RequestNetwork.RequestListener() {
			@Override
			public void onResponse(String _param1, String _param2, HashMap<String, Object> _param3) {
				m = new HashMap<>();
				m.put("balance", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(bal)-Double.parseDouble(edittext7.getText().toString())));
				m.put("w_balance", new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US)).format(Double.parseDouble(wbal)-Double.parseDouble(edittext7.getText().toString())));
				m.put("total_withdraw", String.valueOf((long)(Double.parseDouble(total_withdraw)+Double.parseDouble(edittext7.getText().toString()))));
				// updateChildren replaces only these three keys of the user node; all other keys
				// stay as they were.
				users.child(FirebaseAuth.getInstance().getCurrentUser().getUid()).updateChildren(m);
				m.clear();
				withdraw_key = history.push().getKey();
				dm = new HashMap<>();
				dm.put("subject", "Withdraw");
				dm.put("name", nme);
				dm.put("uid", FirebaseAuth.getInstance().getCurrentUser().getUid());
				dm.put("id", idd);
				dm.put("amount", edittext7.getText().toString());
				// amount and pay_amount are both the entered amount, since the withdrawal form
				// adds no fee.
				dm.put("pay_amount", edittext7.getText().toString());
				dm.put("method", withdraw_method);
				dm.put("see", "false");
				// The bank name, branch and account name go in only for the bank method. Other
				// methods leave these keys out of the entry.
				if (withdraw_method.equals("Bank")) {
					dm.put("bank_name", edittext15.getText().toString());
					dm.put("branch", edittext14.getText().toString());
					dm.put("acc_name", edittext13.getText().toString());
				}
				// edittext12 holds the account the payout goes to, for every method.
				dm.put("buy_number", edittext12.getText().toString());
				dm.put("status", "Pending");
				c = Calendar.getInstance();
				dm.put("time", new SimpleDateFormat("hh:mm a (z)").format(c.getTime()));
				dm.put("date", new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()));
				dm.put("rate", "0");
				dm.put("key", withdraw_key);
				history.child(withdraw_key).updateChildren(dm);
				dm.clear();
				_Loading(false);
				_success_dialog("Withdraw Request Successful", edittext7.getText().toString().concat(" BDT"), withdraw_method, new SimpleDateFormat("hh:mm a (z)").format(c.getTime()).concat(" ".concat(new SimpleDateFormat("dd-MM-yyyy").format(c.getTime()))));
				bt_withd.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setColor(b);
						return gd;
					}
				}.getIns(10, 0xFFB0BEC5));
				bt_withd.setEnabled(false);
				// Clearing edittext7 triggers its watcher, which disables bt_withd again. The
				// tiles are then restyled as unselected.
				withdraw_method = "";
				edittext7.setText("");
				edittext12.setText("");
				edittext13.setText("");
				edittext14.setText("");
				edittext15.setText("");
				linear38.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFFF2DE7F, 0xFFFFFFFF));
				linear39.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear40.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear41.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				linear42.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
			}
			
			@Override
			public void onErrorResponse(String _param1, String _param2) {
				final String _message = _param2;
				_Loading(false);
				_createSnackBar(_message);
			}
		};
		
		// Each auth completion listener below reads the task's success flag and error message into
		// locals and does nothing more.
		auth_updateEmailListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_updatePasswordListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_emailVerificationSentListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_deleteUserListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_phoneAuthListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_updateProfileListener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		auth_googleSignInListener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_create_user_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_sign_in_listener = new OnCompleteListener<AuthResult>() {
			@Override
			public void onComplete(Task<AuthResult> _param1) {
				final boolean _success = _param1.isSuccessful();
				final String _errorMessage = _param1.getException() != null ? _param1.getException().getMessage() : "";
				
			}
		};
		
		_auth_reset_password_listener = new OnCompleteListener<Void>() {
			@Override
			public void onComplete(Task<Void> _param1) {
				final boolean _success = _param1.isSuccessful();
				
			}
		};
	}
	
	/**
	 * Opens the loading dialog that the users listener closes, and styles both sections. It hides
	 * linear42's tile, the bank block and the spare labels textview46, 48 and 50. Both submit
	 * buttons start disabled until their watchers enable them, and the starting tab comes from the
	 * Intent.
	 */
	private void initializeLogic() {
		_Loading(true);
		vscroll1.setVerticalScrollBarEnabled(false);
		vscroll1.setFillViewport(true);
		textview_numb.setTextIsSelectable(true);
		_deposit_ui();
		_withdraw_ui();
		textview46.setVisibility(View.INVISIBLE);
		textview48.setVisibility(View.INVISIBLE);
		linear42.setVisibility(View.GONE);
		textview50.setVisibility(View.INVISIBLE);
		linear_bnk.setVisibility(View.GONE);
		textview1.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		textview2.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		bt_depos.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		bt_withd.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/semi.ttf"), Typeface.NORMAL);
		bt_depos.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFB0BEC5));
		bt_withd.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFB0BEC5));
		bt_depos.setEnabled(false);
		bt_withd.setEnabled(false);
		// Expects the launching Intent to carry "type". "Deposit" or "Withdraw" selects a tab; any
		// other value leaves the layout's initial visibility.
		if (getIntent().getStringExtra("type").equals("Deposit")) {
			linear_depo.setVisibility(View.VISIBLE);
			linear_with.setVisibility(View.GONE);
			// Same styling as the deposit-tab click. Only the colour of the zero-width stroke
			// differs, and a zero-width stroke draws nothing.
			textview1.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					GradientDrawable gd = new GradientDrawable();
					gd.setCornerRadius(a);
					gd.setStroke(b, c);
					gd.setColor(d);
					return gd;
				}
			}.getIns(10, 0, 0xFF212940, 0xFF740305));
			textview2.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int a, int b, int c, int d) {
					GradientDrawable gd = new GradientDrawable();
					gd.setCornerRadius(a);
					gd.setStroke(b, c);
					gd.setColor(d);
					return gd;
				}
			}.getIns(10, 3, 0xFF740305, 0xFFFFFFFF));
			textview1.setTextColor(0xFFFFFFFF);
			textview2.setTextColor(0xFF740305);
			bt_depos.setVisibility(View.VISIBLE);
			bt_withd.setVisibility(View.GONE);
			edittext1.requestFocus();
		}
		else {
			if (getIntent().getStringExtra("type").equals("Withdraw")) {
				textview2.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 0, 0xFF740305, 0xFF740305));
				textview1.setBackground(new GradientDrawable() {
					public GradientDrawable getIns(int a, int b, int c, int d) {
						GradientDrawable gd = new GradientDrawable();
						gd.setCornerRadius(a);
						gd.setStroke(b, c);
						gd.setColor(d);
						return gd;
					}
				}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
				textview2.setTextColor(0xFFFFFFFF);
				textview1.setTextColor(0xFF740305);
				linear_depo.setVisibility(View.GONE);
				linear_with.setVisibility(View.VISIBLE);
				bt_depos.setVisibility(View.GONE);
				bt_withd.setVisibility(View.VISIBLE);
				edittext7.requestFocus();
			}
		}
	}
	
	/**
	 * Passes results to the superclass only; this screen launches nothing that returns a result.
	 */
	@Override
	protected void onActivityResult(int _requestCode, int _resultCode, Intent _data) {
		super.onActivityResult(_requestCode, _resultCode, _data);
	}
	
	/**
	 * Asks each of the three references to remove the listener registered on it or on its query in
	 * initialize.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		users.removeEventListener(_users_child_listener);
		history.removeEventListener(_history_child_listener);
		administration.removeEventListener(_administration_child_listener);
	}
	
	/**
	 * true creates, styles and shows a new dialog that cannot be cancelled; false dismisses the
	 * last one created. A false before any true would find loading_dialog still null. Two trues in
	 * a row leave the earlier dialog open, because only the newer one is kept.
	 */
	public void _Loading(final boolean _show) {
		if (_show) {
			loading_dialog = new AlertDialog.Builder(this).create();
			View inflate = getLayoutInflater().inflate(R.layout.loading, null);
			loading_dialog.setView(inflate);
			
			
			// The transparent window lets the loading layout's own shape show. Because the dialog
			// cannot be cancelled, the back button cannot close it while a request is running.
			loading_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			loading_dialog.setCancelable(false);
			
			loading_dialog.show();
		}
		else {
			loading_dialog.dismiss();
		}
	}
	
	
	/**
	 * Replaces _view's background with a flat drawable of the given colour and corner radius and
	 * sets its elevation. _ele and _round are cut to int, so 5.9 becomes 5. Color.parseColor
	 * throws IllegalArgumentException for a colour string it cannot parse.
	 */
	public void _Shadow(final double _ele, final double _round, final String _color, final View _view) {
		GradientDrawable drawable =new GradientDrawable();
		drawable.setColor(Color.parseColor(_color));
		drawable.setCornerRadius((int)_round);
		_view.setElevation((int)_ele);
		_view.setBackground(drawable);
	}
	
	
	/**
	 * Sets the initial deposit styling: label fonts, a raised card on linear5, rounded field
	 * backgrounds and the unselected look on all five tiles. The tile handlers restyle these
	 * afterwards. textview18 is hidden here.
	 */
	public void _deposit_ui() {
		textview18.setVisibility(View.INVISIBLE);
		textview7.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		textview10.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		textview11.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		textview12.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		_Shadow(5, 10, "#FFFFFF", linear5);
		edittext1.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		edittext4.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		edittext5.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		edittext6.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		bt_bk.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		bt_ng.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		bt_rck.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		bt_crd.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		linear36.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
	}
	
	
	/**
	 * Sets the initial withdrawal styling: a raised card on linear16, fonts, rounded amount and
	 * account fields, and the unselected look on all five withdrawal tiles. textview38 is hidden
	 * here.
	 */
	public void _withdraw_ui() {
		_Shadow(5, 10, "#FFFFFF", linear16);
		textview38.setVisibility(View.INVISIBLE);
		textview27.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		textview37.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		textview40.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		edittext7.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		edittext12.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(10, 0xFFEEEEEE));
		linear38.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		linear39.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		linear40.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		linear41.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
		linear42.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b, int c, int d) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setStroke(b, c);
				gd.setColor(d);
				return gd;
			}
		}.getIns(10, 3, 0xFF212940, 0xFFFFFFFF));
	}
	
	
	/**
	 * Anchors the snackbar on the first child of the content frame, which is the root view of
	 * depo_with.
	 */
	public void _createSnackBar(final String _message) {
		final Snackbar snackBar = Snackbar.make(((ViewGroup)((ViewGroup) this.findViewById(android.R.id.content)).getChildAt(0)), _message, Snackbar.LENGTH_LONG);
		snackBar.show();
	}
	
	
	/**
	 * Builds a three-line summary. For example, the title is "Deposit Request Successful" and the
	 * message lines begin "Amount: 200 BDT", then "Payment Method: ", then "Time: " with the
	 * formatted time and date. The sheet can be cancelled, so a tap outside or the back button
	 * closes it.
	 */
	public void _success_dialog(final String _tit, final String _amnt, final String _met, final String _tim) {
		final BottomSheetDialog bttm = new BottomSheetDialog(DepoWithActivity.this);
		View bttmView = getLayoutInflater().inflate(R.layout.cus_d, null);
		bttm.setContentView(bttmView);
		
		LinearLayout bg = (LinearLayout) bttmView.findViewById(R.id.bg);
		TextView title = (TextView) bttmView.findViewById(R.id.title);
		TextView message = (TextView) bttmView.findViewById(R.id.message);
		title.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/googlesansbold.ttf"), Typeface.BOLD);
		message.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/google_sans.ttf"), Typeface.NORMAL);
		bg.setBackground(new GradientDrawable() {
			public GradientDrawable getIns(int a, int b) {
				GradientDrawable gd = new GradientDrawable();
				gd.setCornerRadius(a);
				gd.setColor(b);
				return gd;
			}
		}.getIns(15, 0xFFFFFFFF));
		title.setText(_tit);
		message.setText("Amount: ".concat(_amnt).concat("\n".concat("Payment Method: ".concat(_met).concat("\n".concat("Time: ".concat(_tim))))));
		// As with the deposit sheet, the container's background is cleared so that only bg's
		// rounded drawable shows.
		bttm.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
		bttm.setCancelable(true);
		bttm.show();
	}
	
	/**
	 * Shows a short toast through the application context, so it does not depend on this
	 * activity's window.
	 */
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * X coordinate of the view's top-left corner within its window, in pixels.
	 */
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	/**
	 * Y coordinate of the view's top-left corner within its window, in pixels.
	 */
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both bounds are inclusive: for 1 and 6, nextInt(6) yields 0 to 5, and adding 1 gives 1 to 6.
	 * When _max is less than _min, the bound is not positive and nextInt throws
	 * IllegalArgumentException.
	 */
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Collects the positions whose checked flag is true, as doubles, in the ascending key order of
	 * SparseBooleanArray. For example, checked rows 0 and 3 give [0.0, 3.0]. Entries stored as
	 * false are skipped.
	 */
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
	
	/**
	 * Converts dp to pixels for this screen. At density 2.0, an input of 16 returns 32.0.
	 */
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	/**
	 * Width of the display in pixels, from the current resources' metrics.
	 */
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	/**
	 * Height of the display in pixels, from the current resources' metrics.
	 */
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
