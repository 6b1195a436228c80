/*
 * Checks that the file chooser screen, started with a list of file paths and an extension, returns
 * the picked file's data to its caller. The test writes two small files into the app's files
 * directory and launches the screen with their paths. It taps the second row, then checks the
 * result code, the returned JSON's command, the echoed extension and the file's contents, and that
 * the screen finishes.
 */
package com.selrevik.tools.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.robot.Harness;
import com.example.robot.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** Choosing a local file for a page (the host starts the screen with the files): a pick returns 1004 and its JSON. */
@RunWith(RobolectricTestRunner.class)
public class ChooseFileActivityTest {

    @Test
    public void pickReturnsTheFilesData() throws Exception {
        ArrayList<String> files = new ArrayList<>();
        // Each file's text is "data of " plus its name, so the content read back identifies which
        // file was picked.
        for (String name : new String[] {"a.txt", "b.txt"}) {
            File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
            Files.write(file.toPath(), ("data of " + name).getBytes("UTF-8"));
            files.add(file.getPath());
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseFileActivity.class)
                .putStringArrayListExtra("filelist", files).putExtra("extfile", "txt");
        ChooseFileActivity choose = Harness.launch(ChooseFileActivity.class, intent);
        ListView list = choose.findViewById(R.id.list);
        // Rows follow the order of the list passed in, and each shows the full path.
        assertEquals(files.get(1), ((TextView) list.getChildAt(1).findViewById(R.id.filetext)).getText().toString());

        list.getChildAt(1).performClick();
        // The result code is the activity's own constant.
        assertEquals(ChooseFileActivity.RESULT_CODE, shadowOf(choose).getResultCode());
        JSONObject result = new JSONObject(shadowOf(choose).getResultIntent().getStringExtra("result"));
        assertEquals("getAFile", result.getString("cmd"));
        assertEquals("txt", result.getJSONObject("param").getString("extfile"));
        // trim so any trailing whitespace around the read file data does not matter.
        assertEquals("data of b.txt", result.getJSONObject("result").getString("filedata").trim());
        assertTrue(choose.isFinishing());
    }
}
