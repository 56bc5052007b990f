/*
 * Reacts to package install and removal broadcasts. Installs are only logged. On removal, the
 * package name taken from the data URI looks up a stored game record, whose downloaded file is
 * deleted before the record itself is passed to deleteDownload.
 */
package com.allerix.gamebox.view.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.allerix.gamebox.mode.mode.GameModel;
import com.allerix.gamebox.view.utils.DatabaseUtils;
import com.allerix.gamebox.view.utils.download.FileDownloaderManager;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            //安装成功
            Log.i("BootReceiver", "安装成功" + intent.getDataString());
        }

        if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            //卸载成功
            String packageName = intent.getData().getSchemeSpecificPart();
            // The match is on the removed package's name ("package:" dropped).
            GameModel gameModel = DatabaseUtils.getInstanse(context).getGameModel("game_packgeName=?",
                    new String[]{packageName});
            if (gameModel != null) {
                // The file is deleted first, using the record's URL, and only then is the record
                // handed to deleteDownload; no listener is passed.
                FileDownloaderManager.getInstance().deleteDownloadFile(gameModel.getUrl(), null);
                DatabaseUtils.getInstanse(context).deleteDownload(gameModel);
            }
            Log.i("BootReceiver", "卸载成功" + packageName);
        }
    }

}
