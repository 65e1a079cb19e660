package es.cynotix.twolinesviber.android;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.*;

import es.cynotix.twolines.android.core.preferences.Preferences;
import es.cynotix.twolinesviber.android.activities.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

/** Registers the host app and writes its files at their device paths, as the host would. */
@RunWith(RobolectricTestRunner.class)
public class TwoLinesForViberAppTest {

	private static final File HOST = new File("/data/data/com.viber.voip");

	private TwoLinesForViberApp app;
	private File backup;

	@Before
	public void setUp() throws Exception {
		app = (TwoLinesForViberApp) RuntimeEnvironment.getApplication();
		backup = app.getExternalFilesDir("backup");
		ComponentName launcher = new ComponentName("com.viber.voip", "Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
		new File(HOST, "files").mkdirs();
		write("data", "first");
	}

	@After
	public void tearDown() throws Exception {
		new ProcessBuilder("rm", "-rf", HOST.getPath()).start().waitFor();
	}

	private static void write(String path, String text) throws Exception {
		Files.writeString(new File(HOST, path).toPath(), text);
	}

	private static void waitFor(BooleanSupplier done) throws Exception {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private int startApp(boolean addNewLine) throws Exception {
		Preferences.getInstance(app).setAddNewLine(addNewLine);
		int[] resultCode = {1234};
		app.getAppBackupManager().startApp(code -> resultCode[0] = code);
		waitFor(() -> resultCode[0] != 1234);
		return resultCode[0];
	}

	@Test
	public void startingTheHostBacksUpTheActiveLineUnderItsNumber() throws Exception {
		write("files/registered_number", "+34 600-11\n+44 700");
		assertEquals(0, startApp(true));
		assertEquals("com.viber.voip", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
		assertEquals("first", Files.readString(new File(backup, "3460011/data").toPath()));
		assertFalse(new File(backup, "registered_number").exists());

		write("files/registered_number", "+44 700");
		write("data", "second");
		assertEquals(0, startApp(false));
		assertEquals("second", Files.readString(new File(backup, "3460011/data").toPath()));
		assertFalse(new File(backup, "44700").exists());
	}

	@Test
	public void failuresReachTheListener() throws Exception {
		assertEquals(-6, startApp(true));
		assertEquals(0, backup.list().length);
		tearDown();
		assertEquals(1, startApp(false));
	}

	@Test
	public void theLauncherScreenStartsTheHostAndShowsTheOutcome() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		TextView result = activity.findViewById(R.id.result);
		((CheckBox) activity.findViewById(R.id.add_new_line)).setChecked(true);
		write("files/registered_number", "600 11");
		activity.findViewById(R.id.start_host).performClick();
		waitFor(() -> result.length() > 0);
		assertEquals("The line was backed up", result.getText().toString());
		assertTrue(new File(backup, "60011/data").exists());

		write("files/registered_number", "no digits");
		result.setText("");
		activity.findViewById(R.id.start_host).performClick();
		waitFor(() -> result.length() > 0);
		assertEquals("No new number was found", result.getText().toString());
	}
}
