package com.obvodor.mobile.filehandle;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.common.UniSDKInstance;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Does the uni-app host's part, started as the README says. */
@RunWith(RobolectricTestRunner.class)
public class FileHandleExample {

    static final String AUTHORITY = "filehandle.documents";

    /** Serves files as content:// documents, as a picker would. */
    public static class DocumentProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The URI path is read as a filesystem path, which documentUri keeps unchanged. The
            // projection and selection are ignored, and exactly one row is returned.
            File file = new File(uri.getPath());
            MatrixCursor cursor = new MatrixCursor(new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            // File.length() gives 0 for a missing file, so a deleted file still gets a row that
            // reports size 0.
            cursor.addRow(new Object[] {file.getName(), file.length()});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // This throws FileNotFoundException when the file no longer exists. The requested mode
            // is ignored, and the file is always opened read-only.
            return ParcelFileDescriptor.open(new File(uri.getPath()), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static FileHandleModule startModule() {
        // Sends android.util.Log output to standard output as well, so the logs appear when run
        // executes.
        ShadowLog.stream = System.out;
        Robolectric.setupContentProvider(DocumentProvider.class, AUTHORITY);
        FileHandleModule module = new FileHandleModule();
        // The module tests read the files directory through this instance's Context.
        module.mUniSDKInstance = new UniSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        return module;
    }

    static JSONObject request(Uri uri) {
        JSONObject object = new JSONObject();
        object.put("uri", uri.toString());
        return object;
    }

    static Uri documentUri(File file) {
        return Uri.fromFile(file).buildUpon().scheme("content").authority(AUTHORITY).build();
    }

    @Test
    public void run() {
        FileHandleModule module = startModule();
        module.helloWorld();
        module.printLog(System.getProperty("message"));
        // When the files property is unset, splitting "" gives one empty path, so there is still
        // one call. When message is unset, printLog receives null.
        for (String path : System.getProperty("files", "").split(",")) {
            module.getFileFromContent(request(documentUri(new File(path))), answer -> System.out.println(path + " -> " + answer));
        }
    }
}
