/*
 * Checks the app's package broadcast receiver against a download record. A game is inserted into
 * the download table with a URL ending in game.apk, and a file of that name is created in the
 * public Downloads folder. The receiver is taken from Robolectric's registered manifest receivers
 * and called directly. An install, or the removal of another package, must leave both the file and
 * the record, and removing the game itself must delete both.
 */
package com.allerix.gamebox.view.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.allerix.gamebox.view.utils.DatabaseUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class UninstallTest {

    @Test
    public void removingADownloadedGameDeletesItsFileAndRecord() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DatabaseUtils database = DatabaseUtils.getInstanse(context);
        ContentValues values = new ContentValues();
        values.put("game_packgeName", "com.example.game");
        values.put("game_url", "http://127.0.0.1/files/game.apk");
        // The record pairs the package name with a URL whose last segment, game.apk, matches the
        // file created below.
        database.getWritableDatabase().insert("download", null, values);
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "game.apk");
        file.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so the test fails early rather
        // than passing on a leftover file.
        assertTrue(file.createNewFile());
        String[] game = {"com.example.game"};
        // Robolectric registers the manifest's receiver without its data scheme: a broadcast
        // with data would miss it.
        ShadowApplication.Wrapper registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().get(0);
        // get(0) assumes the app's receiver is the first one registered; the action check guards
        // that assumption.
        assertTrue(registered.intentFilter.hasAction(Intent.ACTION_PACKAGE_ADDED));
        BroadcastReceiver receiver = registered.broadcastReceiver;

        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Removing a different package must leave the game's file and record untouched.
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other.game")));
        // The install only logs, under the BootReceiver tag, the install message followed by the
        // intent's data URI.
        assertEquals("安装成功package:com.example.game", ShadowLog.getLogsForTag("BootReceiver").get(0).msg);
        assertTrue(file.exists());
        assertNotNull(database.getGameModel("game_packgeName=?", game));

        // Removing the game's own package deletes the downloaded file and the database row.
        receiver.onReceive(context, new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        assertFalse(file.exists());
        assertNull(database.getGameModel("game_packgeName=?", game));
    }
}
