/*
 * Robolectric tests drive the app end to end: start() launches whichever activity the manifest
 * names as launcher, waits for it to finish and hands back the intent it fired, which then opens
 * the login screen. The enter helper fills two text fields, clicks a button, flushes the main
 * looper and returns the next started intent, while users() dumps the user table so a test can see
 * what start() and change() stored. The assertions assume the table holds only rows written
 * earlier in the same test.
 */
package com.az.cryptosms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CryptoSmsTest
{
	/**
	 * The package manager lookups and Database both use this context, so they read the same
	 * database the activities write.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	/** Starts the launcher as Android would, waits out the splash and returns the intent it started. */
	private Intent start() throws Exception
	{
		// The launcher class comes from the manifest rather than being named here, so the test
		// follows whichever activity Android would open first.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> type = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(type, launcher).setup().get();
		// Polls up to 100 times at 100 ms, about ten seconds, and stops early once the splash
		// finishes itself; the assert below fails if it never does.
		for (int i = 0; i < 100 && !splash.isFinishing(); i++)
		{
			Thread.sleep(100);
		}
		assertTrue(splash.isFinishing());
		// getNextStartedActivity removes the intent it returns, so calling it again yields the
		// next one or null.
		return shadowOf(splash).getNextStartedActivity();
	}

	private String resolved(Intent intent)
	{
		// Resolves through the manifest's intent filters, which checks that an action-only intent
		// really lands on the expected class.
		return context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
	}

	private Activity login(Intent intent)
	{
		return Robolectric.buildActivity(UserLogin.class, intent).setup().get();
	}

	private Intent enter(Activity activity, int first, int second, int button, String one, String two)
	{
		((EditText) activity.findViewById(first)).setText(one);
		((EditText) activity.findViewById(second)).setText(two);
		// performClick only runs the listener; idling the main looper lets toasts and started
		// activities settle first, and the result is null when nothing was started.
		activity.findViewById(button).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	private Intent change(String user, String pass)
	{
		// Builds a fresh InfoUpdate screen each time and submits the new pair through its two
		// fields and its button.
		return enter(Robolectric.buildActivity(InfoUpdate.class).setup().get(), R.id.editmelumat1, R.id.editmelumat2, R.id.buttonde, user, pass);
	}

	private Intent logIn(Activity login, String user, String pass)
	{
		return enter(login, R.id.editText1, R.id.editText2, R.id.button1, user, pass);
	}

	private String hint(Intent intent)
	{
		// A new login screen is built each time, so the label reflects the table as it is now.
		return ((TextView) login(intent).findViewById(R.id.textView1)).getText().toString();
	}

	private String users()
	{
		Cursor users = new Database(context).getReadableDatabase().query("user", null, null, null, null, null, null);
		String all = "";
		while (users.moveToNext())
		{
			// Each row becomes id:username/password plus a space, so the single default row reads
			// exactly 1:android/android with a trailing space.
			all += users.getInt(0) + ":" + users.getString(1) + "/" + users.getString(2) + " ";
		}
		users.close();
		return all;
	}

	@Test
	public void startStoresDefaultUserOnceAndOpensLogin() throws Exception
	{
		Intent next = start();
		assertEquals("android.intent.action.SPLASH", next.getAction());
		assertEquals(UserLogin.class.getName(), resolved(next));
		assertEquals("1:android/android ", users());
		// A second start must not add another row; the table still holds only id 1.
		start();
		assertEquals("1:android/android ", users());
	}

	@Test
	public void loginHintWarnsUntilDefaultPairIsChanged() throws Exception
	{
		Intent next = start();
		assertTrue(hint(next).contains("İstifadeçi adı : android"));
		change("ali", "sirr");
		assertEquals("HackAthon Azerbaijan", hint(next));
	}

	@Test
	public void rightLoginOpensMenu() throws Exception
	{
		Activity login = login(start());
		Intent menu = logIn(login, "android", "android");
		assertEquals("android.intent.action.MAINACTIVITY", menu.getAction());
		assertEquals(MainActivity.class.getName(), resolved(menu));
		// Cursors the login screen handed over for lifecycle management must still requery, which
		// fails if one was closed.
		for (Cursor managed : shadowOf(login).getManagedCursors())
		{
			assertTrue("Android requeries managed cursors when the login comes back", managed.requery());
		}
	}

	@Test
	public void wrongOrEmptyLoginShowsToastAndOpensNothing() throws Exception
	{
		Activity login = login(start());
		// Covers a known user with a wrong password and two empty fields; each attempt must start
		// nothing.
		String[][] wrong = {{"android", "sehv"}, {"", ""}};
		for (String[] pair : wrong)
		{
			int toasts = ShadowToast.shownToastCount();
			assertNull(logIn(login, pair[0], pair[1]));
			// Comparing the count before and after proves one new toast per attempt rather than
			// reading one left by the earlier pair.
			assertEquals(toasts + 1, ShadowToast.shownToastCount());
			assertEquals("İstifadeçi adı ve ya şifre sehv girildi!", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void changedPairIsStoredAndTakenByLogin() throws Exception
	{
		Intent next = start();
		Intent menu = change("ali", "sirr");
		assertEquals("Melumatlar Deyisildi", ShadowToast.getTextOfLatestToast());
		// After saving, InfoUpdate returns to MainActivity through an explicit class.
		assertEquals(MainActivity.class.getName(), menu.getComponent().getClassName());
		Activity login = login(next);
		assertEquals(MainActivity.class.getName(), resolved(logIn(login, "ali", "sirr")));
		// The default pair no longer logs in once it has been changed.
		assertNull(logIn(login, "android", "android"));
	}

	@Test
	public void menuOpensInfoUpdateAndAbout()
	{
		// Built directly, skipping splash and login, so only the two button wirings are tested.
		Activity menu = Robolectric.buildActivity(MainActivity.class, new Intent("android.intent.action.MAINACTIVITY")).setup().get();
		menu.findViewById(R.id.button2).performClick();
		assertEquals(InfoUpdate.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		menu.findViewById(R.id.button3).performClick();
		assertEquals(About.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsItsLine()
	{
		Activity about = Robolectric.buildActivity(About.class).setup().get();
		// Only the prefix is checked, so the rest of the About text may vary.
		assertTrue(((TextView) about.findViewById(R.id.textView1)).getText().toString().startsWith("CryptoSms"));
	}
}
