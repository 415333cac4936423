/*
 * Lists the signed-in user's history records whose subject equals the "type" extra, and opens a
 * detail screen for a tapped one. onCreate runs initialize, which finds the list, sets its click
 * handler and attaches a child listener to the history records filtered by uid. It then runs
 * initializeLogic, which titles the screen with the same extra and sets the adapter. The listener
 * and the adapter share listmap: each matching record is appended there with its database key, and
 * the click handler reads that key back.
 */
package com.dravevan.sh;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.GenericTypeIndicator;

import java.util.ArrayList;
import java.util.HashMap;

public class HistoryActivity extends AppCompatActivity {
	
	private FirebaseDatabase _firebase = FirebaseDatabase.getInstance();
	
	private ListView listview1;
	
	/**
	 * Shared by reference with Listview1Adapter; records are only appended, in the order the
	 * listener receives them.
	 */
	private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
	
	private DatabaseReference history = _firebase.getReference("history");
	private ChildEventListener _history_child_listener;
	private Intent i = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.history);
		initialize(_savedInstanceState);
		FirebaseApp.initializeApp(this);
		initializeLogic();
	}
	
	private void initialize(Bundle _savedInstanceState) {
		listview1 = (ListView) findViewById(R.id.listview1);
		
		listview1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> _param1, View _param2, int _position, long _param4) {
				i.setClass(getApplicationContext(), HisDetlotActivity.class);
				// The "key" entry was put into the record by onChildAdded, so the detail screen
				// gets the record's database key under "k".
				i.putExtra("k", listmap.get(_position).get("key").toString());
				startActivity(i);
			}
		});
		
		_history_child_listener = new ChildEventListener() {
			@Override
			public void onChildAdded(DataSnapshot _param1, String _param2) {
				GenericTypeIndicator<HashMap<String, Object>> _ind = new GenericTypeIndicator<HashMap<String, Object>>() {};
				final String _childKey = _param1.getKey();
				final HashMap<String, Object> _childValue = _param1.getValue(_ind);
				// The query already limits records to the current uid; this check also keeps only
				// those whose "subject" equals the extra, and other records are never stored.
				if (getIntent().getStringExtra("type").equals(_childValue.get("subject"))) {
					_childValue.put("key", _childKey);
					listmap.add(_childValue);
					((BaseAdapter)listview1.getAdapter()).notifyDataSetChanged();
				}
			}
			
			@Override
			public void onChildChanged(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildMoved(DataSnapshot _param1, String _param2) {
				
			}
			
			@Override
			public void onChildRemoved(DataSnapshot _param1) {
				
			}
			
			@Override
			public void onCancelled(DatabaseError _param1) {
				
			}
		};
		// Filters on the server side: only children whose "uid" child equals the signed-in user's
		// uid reach onChildAdded.
		history.orderByChild("uid").equalTo(FirebaseAuth.getInstance().getCurrentUser().getUid()).addChildEventListener(_history_child_listener);
	}
	
	private void initializeLogic() {
		setTitle(getIntent().getStringExtra("type"));
		// The adapter keeps listmap itself rather than a copy, so notifyDataSetChanged in
		// onChildAdded is enough to show new rows.
		listview1.setAdapter(new Listview1Adapter(listmap));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		history.removeEventListener(_history_child_listener);
	}
	
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			return _index;
		}
		
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = getLayoutInflater();
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(android.R.layout.simple_list_item_2, _container, false);
			}
			final TextView text1 = (TextView) _view.findViewById(android.R.id.text1);
			final TextView text2 = (TextView) _view.findViewById(android.R.id.text2);
			text1.setText(String.valueOf(_data.get(_position).get("bet_type")));
			// For amount 60, time "10:15 AM" and date "17-12-2026" this reads "৳ 60   10:15 AM
			// 17-12-2026"; a missing key prints as "null" through String.valueOf.
			text2.setText("৳ ".concat(String.valueOf(_data.get(_position).get("amount")).concat("   ".concat(String.valueOf(_data.get(_position).get("time")).concat(" ".concat(String.valueOf(_data.get(_position).get("date"))))))));
			return _view;
		}
	}
}
