// Stand-in for Firebase's ValueEventListener: receives the data under a path, or the failure.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
