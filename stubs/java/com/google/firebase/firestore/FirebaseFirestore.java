// Stand-in for the Firestore server and client: documents held in memory, read once from the JSON
// file named by system property "stubs.firestore" (keys are document paths, values their fields;
// {"_seconds": N} is a Timestamp). Without a readable file the server is unreachable: every read
// and write fails.
package com.google.firebase.firestore;

import android.util.Log;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.model.ResourcePath;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    // Document path -> fields; null while the server can't be reached.
    public final Map<String, Map<String, Object>> docs;
    public final UserDataReader userDataReader = new UserDataReader();
    public final FirestoreClient client = new FirestoreClient(this);

    private FirebaseFirestore() {
        Map<String, Map<String, Object>> d = null;
        try {
            String file = System.getProperty("stubs.firestore");
            d = (Map) value(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
        } catch (Exception e) {
            Log.w("FirebaseFirestore", "server unreachable: " + e);
        }
        // While docs is null, every read and write fails at once, while real Firestore queues
        // writes offline and serves reads from its cache when it can.
        docs = d;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public DocumentReference document(String path) {
        return DocumentReference.forPath(ResourcePath.fromString(path), this);
    }

    public Query collection(String collectionPath) {
        // There is no check for an odd number of segments, while Firestore throws for a path that
        // names no collection.
        return new Query(new com.google.firebase.firestore.core.Query(ResourcePath.fromString(collectionPath), null, false, -1, null), this);
    }

    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            if (o.length() == 1 && o.has("_seconds")) {
                return new Timestamp(o.getLong("_seconds"), 0);
            }
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, value(o.get(key)));
            }
            return map;
        }
        if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < a.length(); i++) {
                list.add(value(a.get(i)));
            }
            return list;
        }
        if (v instanceof Integer || v instanceof Long) {
            return ((Number) v).longValue();
        }
        return v == JSONObject.NULL ? null : v;
    }
}
