// Stand-in for Firebase's DatabaseReference: reads the JSON file named by
// FirebaseDatabase.FILE_PROPERTY, walks the path and hands the node to the listener on the main
// thread, unless removeEventListener came first; a missing setting or an unreadable file is
// reported to onCancelled.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class DatabaseReference {
    private final String path;
    private final java.util.Set<ValueEventListener> listeners = new java.util.HashSet<>();

    DatabaseReference(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        listeners.add(listener);
        // Fires only once, with the file as read then; Firebase fires again on each later change.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (!listeners.contains(listener)) return;
                Object node;
                try {
                    String file = System.getProperty(FirebaseDatabase.FILE_PROPERTY);
                    if (file == null) throw new IllegalStateException("no " + FirebaseDatabase.FILE_PROPERTY + " set");
                    node = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
                    for (String key : path.split("/")) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError(e.toString()));
                    return;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
