/*
 * Exposes file import to uni-app JavaScript: getFileFromContent takes a content uri, reads its
 * display name and size through the ContentResolver, copies its bytes into the app's files
 * directory, and hands name, size and local path back through the callback. All resolver and
 * directory access depends on the instance context being an Activity. The count field is shared
 * across calls to keep copied file names distinct.
 */
package com.obvodor.mobile.filehandle;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class FileHandleModule extends UniModule {

    private static String TAG = "FileHandleModule";

    /**
     * Appended to the millisecond timestamp so copies made in the same millisecond get different
     * names, e.g. "1000-0" then "1000-1".
     */
    private int count = 0;


    /**
     * A null result makes getFileInfoFromUri return null and moveFileToLocal return "".
     */
    private Activity getActivity() {
        Context context = mUniSDKInstance.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    private ContentResolver getContentResolver() {
        Activity activity = getActivity();
        if (activity != null) {
            return activity.getContentResolver();
        }
        return null;
    }

    /**
     * Reads only the first row; a missing column gives "" or 0, and no resolver, an empty or null
     * cursor, or any exception gives null.
     */
    private FileInfo getFileInfoFromUri(Uri uri) {
        ContentResolver contentResolver = getContentResolver();
        if (contentResolver != null) {
            try (Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    String name = idx != -1 ? cursor.getString(idx) : "";
                    idx = cursor.getColumnIndex(OpenableColumns.SIZE);
                    long size = idx != -1 ? cursor.getLong(idx) : 0;
                    return new FileInfo(name, size);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Copies the content into the app's files directory and returns the absolute path, or "" when
     * there is no Activity, no uri, or the copy fails.
     */
    private String moveFileToLocal(Uri uri) {
        Activity activity = getActivity();
        if (activity != null && uri != null) {
            try {
                // 复制文件到app文件目录
                String fileName = System.currentTimeMillis() + "-" + (count++);
                File localFile = new File(activity.getFilesDir(), fileName);

                try (InputStream inputStream = getContentResolver().openInputStream(uri);
                        OutputStream outputStream = new FileOutputStream(localFile)) {
                    byte[] buffer = new byte[4096];
                    int bytesRead;
                    // Writing only bytesRead matters on the last partial read: 10000 bytes arrive
                    // as 4096, 4096 and 1808.
                    while ((bytesRead = inputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                return localFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Only when both uri and callback are present does the callback run; otherwise the call
     * returns without answering.
     */
    @UniJSMethod(uiThread = false)
    public void getFileFromContent(JSONObject object, UniJSCallback callback) {
        Log.d(TAG, "getFileFromContent");
        String uriStr = object.getString("uri");
        Log.d(TAG, "getFileFromContent: " + uriStr);
        Log.d(TAG, "getFileFromContent callback" + callback);
        if (uriStr != null && callback != null) {
            Uri uri = Uri.parse(uriStr);
            FileInfo fileInfo = getFileInfoFromUri(uri);
            // Failed metadata still yields name "" and size 0, and the copy below is attempted
            // regardless.
            if (fileInfo == null) {
                fileInfo = new FileInfo("", 0);
            }
            Log.d(TAG, "getFileFromContent name" + fileInfo.name);
            Log.d(TAG, "getFileFromContent size" + fileInfo.size);
            String localPath = moveFileToLocal(uri);
            Log.d(TAG, "getFileFromContent localPath" + localPath);
            JSONObject retval = new JSONObject();
            retval.put("name", fileInfo.name);
            retval.put("size", fileInfo.size);
            // An empty path tells the caller the copy did not happen.
            retval.put("path", localPath);
            callback.invoke(retval);
        }
    }

    /**
     * Only logs the message under TAG; helloWorld below does the same with a fixed text.
     */
    @UniJSMethod(uiThread = true)
    public void printLog(String message) {
        Log.d(TAG, "printLog: " + message);
    }

    @UniJSMethod(uiThread = true)
    public void helloWorld() {
        Log.d(TAG, "helloWorld");
    }
}
