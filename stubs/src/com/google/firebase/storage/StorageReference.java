/*
 * Stand-in for a Firebase Storage reference: a path in the stand-in's bucket folder.
 */
package com.google.firebase.storage;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    private final String path;

    /**
     * path is kept as "/a/b/c.json", or "" for the root.
     */
    StorageReference(String path) {
        this.path = ("/" + path).replaceAll("/+", "/").replaceAll("/$", "");
    }

    public StorageReference child(String pathString) {
        return new StorageReference(path + "/" + pathString);
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public String getPath() {
        return path;
    }

    /**
     * The files directly in this folder, by name; fails when the folder is missing.
     */
    public Task<ListResult> listAll() {
        File[] files = new File(FirebaseStorage.bucket(), path).listFiles();
        if (files == null) {
            return Tasks.forException(new FileNotFoundException(path));
        }
        Arrays.sort(files);
        List<StorageReference> items = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                items.add(child(file.getName()));
            }
        }
        return Tasks.forResult(new ListResult(items));
    }

    public Task<Uri> getDownloadUrl() {
        if (!new File(FirebaseStorage.bucket(), path).isFile()) {
            return Tasks.forException(new FileNotFoundException(path));
        }
        try {
            return Tasks.forResult(Uri.parse(FirebaseStorage.serverUrl() + Uri.encode(path, "/")));
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }
}
