package es.cynotix.twolines.android.core.asynctask;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.Callable;

/** Runs a command as root off the main thread; onSuccess gets its exit code on the main thread. */
public class RunShellCommandTask implements Callable<Integer> {

	private final String command;

	public RunShellCommandTask(String command) {
		this.command = command;
	}

	@Override
	public Integer call() throws Exception {
		return new ProcessBuilder("su", "-c", command).inheritIO().start().waitFor();
	}

	protected void onSuccess(Integer result) throws Exception {
	}

	public void execute() {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		new Thread(() -> {
			try {
				final Integer result = call();
				mainHandler.post(() -> {
					try {
						onSuccess(result);
					} catch (Exception e) {
						Log.e(getClass().getName(), command, e);
					}
				});
			} catch (Exception e) {
				Log.e(getClass().getName(), command, e);
			}
		}).start();
	}
}
