package com.obvodor.mobile.filehandle;

import static org.junit.Assert.*;

import android.net.Uri;

import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FileHandleModuleTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets a freshly started module.
     */
    private final FileHandleModule module = FileHandleExample.startModule();

    private File document() throws Exception {
        File file = File.createTempFile("doc", ".txt");
        // Ten bytes, which is why the test expects size 10 for a provider URI.
        Files.write(file.toPath(), "0123456789".getBytes());
        return file;
    }

    private JSONObject answerFor(Uri uri) {
        List<Object> answers = new ArrayList<>();
        module.getFileFromContent(FileHandleExample.request(uri), answers::add);
        // This fails if the callback ran zero times or more than once.
        assertEquals(1, answers.size());
        return (JSONObject) answers.get(0);
    }

    private void assertCopied(File file, JSONObject answer) throws Exception {
        File copy = new File(answer.getString("path"));
        // The copy must sit directly in the app's files directory.
        assertEquals(module.mUniSDKInstance.getContext().getFilesDir(), copy.getParentFile());
        assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));
    }

    private String firstLog() {
        // Only the earliest entry is read, so the call under test must be the first in the test to
        // log with this tag.
        return ShadowLog.getLogsForTag("FileHandleModule").get(0).msg;
    }

    @Test
    public void helloWorldLogs() {
        module.helloWorld();
        assertEquals("helloWorld", firstLog());
    }

    @Test
    public void printLogLogsTheMessage() {
        module.printLog("hi");
        assertEquals("printLog: hi", firstLog());
    }

    @Test
    public void getFileFromContentCopiesTheDocument() throws Exception {
        File file = document();
        JSONObject answer = answerFor(FileHandleExample.documentUri(file));
        assertEquals(file.getName(), answer.getString("name"));
        assertEquals(10, answer.getIntValue("size"));
        assertCopied(file, answer);
    }

    @Test
    public void getFileFromContentBranches() throws Exception {
        // A request with no uri key must not call the callback at all.
        module.getFileFromContent(new JSONObject(), answer -> fail("answered without a uri"));

        File file = document();
        JSONObject answer = answerFor(Uri.fromFile(file));
        assertEquals("", answer.getString("name"));
        assertEquals(0, answer.getIntValue("size"));
        assertCopied(file, answer);

        // Once the file is deleted, the provider's openFile throws, and the answer's path is
        // expected to be empty. The same is expected for an authority that no provider serves.
        file.delete();
        assertEquals("", answerFor(FileHandleExample.documentUri(file)).getString("path"));
        assertEquals("", answerFor(Uri.parse("content://none/x")).getString("path"));
    }
}
