// Stand-in for Firebase Storage's StorageReference: the root reference of the local storage.
package com.google.firebase.storage;

public class StorageReference {
    private final FirebaseStorage storage;

    StorageReference(FirebaseStorage storage) {
        this.storage = storage;
    }

    public FirebaseStorage getStorage() {
        return storage;
    }
}
