package es.cynotix.twolines.android.core.backup;

import android.content.Context;
import android.content.Intent;

import es.cynotix.twolines.android.core.asynctask.RunShellCommandTask;

import java.io.File;

/** Starts the host app and backs up its private data under a line's number. */
public class BackupManagerImpl implements BackupManager {

	private final Context context;
	private final String privateDataFolder;
	private final String processName;

	public BackupManagerImpl(Context context, String privateDataFolder, String processName) {
		this.context = context;
		this.privateDataFolder = privateDataFolder;
		this.processName = processName;
	}

	@Override
	public void startApp(OnFinishTaskListener onFinishTaskListener) {
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(processName);
		if (intent != null) {
			context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}

	/** Created when missing; null without external storage. */
	protected String getBackupDirectory() {
		File directory = context.getExternalFilesDir("backup");
		if (directory == null) {
			return null;
		}
		directory.mkdirs();
		return directory.getPath();
	}

	protected String getCopyCommand(String source, String target) {
		return "cp -r " + source + " " + target;
	}

	/** Replaces the number's backup with the host's data as it is now. */
	protected void createBackupActiveLine(String number, final OnFinishTaskListener onFinishTaskListener) {
		String target = getBackupDirectory() + "/" + number;
		new RunShellCommandTask("rm -rf " + target + " && " + getCopyCommand(privateDataFolder, target)) {
			@Override
			protected void onSuccess(Integer result) {
				onFinishTaskListener.onFinishTask(result);
			}
		}.execute();
	}
}
