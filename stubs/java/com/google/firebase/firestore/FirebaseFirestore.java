// Stand-in for the Firestore server and client: documents held in memory, read once from the JSON
// file named by system property "stubs.firestore" (keys are document paths, values their fields;
// {"_seconds": N} is a Timestamp). Without a readable file the server is unreachable: every read
// and write fails.
package com.google.firebase.firestore;

import android.util.Log;

import d.e.c.t.g_2;
import d.e.c.t.j0.n;
import d.e.c.t.m_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    // Document path -> fields; null while the server can't be reached.
    public final Map<String, Map<String, Object>> docs;

    protected FirebaseFirestore() {
        Map<String, Map<String, Object>> d = null;
        try {
            String file = System.getProperty("stubs.firestore");
            d = (Map) value(new JSONObject(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")));
        } catch (Exception e) {
            Log.w("FirebaseFirestore", "server unreachable: " + e);
        }
        docs = d;
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new m_2();
        }
        return instance;
    }

    public g_2 document(String path) {
        return g_2.a(n.E(path), (m_2) this);
    }

    private static Object value(Object v) throws JSONException {
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            if (o.length() == 1 && o.has("_seconds")) {
                return new d.e.c.j_2(o.getLong("_seconds"), 0);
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
