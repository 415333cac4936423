/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database is not served
 * here): one in-memory tree per process. Writes change it at once; child listeners hear of them
 * on the main thread after the writing call has returned, as they would from the real client.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class FirebaseDatabase {
	
	private static final FirebaseDatabase instance = new FirebaseDatabase();
	private final HashMap<String, Object> root = new HashMap<>();
	private final ArrayList<Listening> listenings = new ArrayList<>();
	private long lastKey;
	
	private static class Listening {
		final Query query;
		final ChildEventListener listener;
		HashMap<String, Object> heard = new HashMap<>();
		
		Listening(Query query, ChildEventListener listener) {
			this.query = query;
			this.listener = listener;
		}
	}
	
	public static FirebaseDatabase getInstance() {
		return instance;
	}
	
	public DatabaseReference getReference(String path) {
		return new DatabaseReference(this, path);
	}
	
	/** Keys grow with time, so a later key sorts after an earlier one. */
	synchronized String newKey() {
		lastKey = Math.max(lastKey + 1, System.currentTimeMillis() * 1000);
		return String.format("-%019d", lastKey);
	}
	
	synchronized void update(String path, Map<String, Object> update) {
		HashMap<String, Object> node = node(path, true);
		for (Map.Entry<String, Object> entry : update.entrySet()) {
			if (entry.getValue() == null) {
				node.remove(entry.getKey());
			}
			else {
				node.put(entry.getKey(), copy(entry.getValue()));
			}
		}
		post();
	}
	
	synchronized void listen(Query query, ChildEventListener listener) {
		listenings.add(new Listening(query, listener));
		post();
	}
	
	synchronized void forget(String path, ChildEventListener listener) {
		listenings.removeIf(listening -> listening.query.path.equals(path) && listening.listener == listener);
	}
	
	/** The keys of the children that a listener was last told of, so that a test can see what a screen reads. */
	public synchronized Set<String> sent(ChildEventListener listener) {
		TreeSet<String> sent = new TreeSet<>();
		for (Listening listening : listenings) {
			if (listening.listener == listener) {
				sent.addAll(listening.heard.keySet());
			}
		}
		return sent;
	}
	
	private void post() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				deliver();
			}
		});
	}
	
	/** Tells each listener how the children that its query covers differ from what it last heard. */
	private void deliver() {
		for (Listening listening : new ArrayList<>(listenings)) {
			HashMap<String, Object> now = new HashMap<>();
			synchronized (this) {
				if (!listenings.contains(listening)) {
					continue;
				}
				for (Map.Entry<String, Object> child : node(listening.query.path, false).entrySet()) {
					if (listening.query.matches(child.getKey(), child.getValue())) {
						now.put(child.getKey(), copy(child.getValue()));
					}
				}
			}
			HashMap<String, Object> before = listening.heard;
			listening.heard = now;
			String previous = null;
			for (String key : new TreeMap<>(now).keySet()) {
				if (!before.containsKey(key)) {
					listening.listener.onChildAdded(new DataSnapshot(key, now.get(key)), previous);
				}
				else if (!before.get(key).equals(now.get(key))) {
					listening.listener.onChildChanged(new DataSnapshot(key, now.get(key)), previous);
				}
				previous = key;
			}
			for (String key : new TreeMap<>(before).keySet()) {
				if (!now.containsKey(key)) {
					listening.listener.onChildRemoved(new DataSnapshot(key, before.get(key)));
				}
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> node(String path, boolean create) {
		HashMap<String, Object> node = root;
		for (String name : path.split("/")) {
			if (name.isEmpty()) {
				continue;
			}
			Object child = node.get(name);
			if (!(child instanceof HashMap)) {
				if (!create) {
					return new HashMap<>();
				}
				child = new HashMap<String, Object>();
				node.put(name, child);
			}
			node = (HashMap<String, Object>) child;
		}
		return node;
	}
	
	/** A deep copy, so that no caller shares a map with the tree. */
	@SuppressWarnings("unchecked")
	static <T> T copy(T value) {
		if (!(value instanceof Map)) {
			return value;
		}
		HashMap<String, Object> copy = new HashMap<>();
		for (Map.Entry<String, Object> entry : ((Map<String, Object>) value).entrySet()) {
			copy.put(entry.getKey(), copy(entry.getValue()));
		}
		return (T) copy;
	}
}
