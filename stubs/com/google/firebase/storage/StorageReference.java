// Stand-in for Firebase Storage's StorageReference: one object path; upload and download of its bytes.
package com.google.firebase.storage;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path;

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    /** A reference below this one; slashes at either end of the given path are ignored. */
    public StorageReference child(String childPath) {
        String p = childPath.replaceAll("^/+|/+$", "");
        return new StorageReference(storage, path.isEmpty() ? p : path + "/" + p);
    }

    /** The object's path from the root, starting with "/". */
    public String getPath() {
        return "/" + path;
    }

    public Task<Void> putBytes(byte[] bytes) {
        storage.objects.put(path, bytes.clone());
        return Tasks.forResult(null);
    }

    /** Fails when nothing is stored here or the object is larger than maxDownloadSizeBytes. */
    public Task<byte[]> getBytes(long maxDownloadSizeBytes) {
        byte[] bytes = storage.objects.get(path);
        if (bytes == null) return Tasks.forException(new Exception("No existe el objeto " + getPath()));
        if (bytes.length > maxDownloadSizeBytes) return Tasks.forException(new Exception("El objeto supera " + maxDownloadSizeBytes + " bytes"));
        return Tasks.forResult(bytes.clone());
    }
}
