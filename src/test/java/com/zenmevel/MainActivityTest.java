/*
 * Drives MainActivity under Robolectric through flings on the background view, clicks on the star
 * and sms icons, and menu items. It checks the shown texts, the star drawable and the started
 * intents against the know table in the database file. Each test gets a freshly copied database
 * and a resumed activity; restart builds a new activity, so any state that survives it must come
 * from the file or from what the activity keeps on leaving.
 */
package com.zenmevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * The helpers below open this file directly, around the activity, to read rows or seed
	 * favorites.
	 */
	static final String DB = "/data/data/com.zenmevel/databases/know.db";
	/**
	 * The heading expected above each row, in the joined letter forms the screen is compared in.
	 */
	static final String HEADING = Farsi.ConvertBackToRealFarsi("\u0622\u06cc\u0627 \u0645\u06cc \u062f\u0627\u0646\u06cc\u062f");

	ActivityController<MainActivity> controller;
	MainActivity activity;

	// Each test starts from a fresh install: the app folder exists and the database is copied anew.
	@Before
	public void freshInstall() {
		new File("/data/data/com.zenmevel").mkdirs();
		// Deleting the file makes the next start copy the table again, so favorites set by an
		// earlier test don't carry over.
		new File(DB).delete();
		start();
	}

	void start() {
		// setup runs create, start, postCreate, resume and visible, so the views are filled before
		// any assertion.
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	void restart() {
		// Leaving through pause and stop before destroy mirrors a real exit, giving the activity
		// its chance to keep the shown row.
		controller.pause().stop().destroy();
		start();
	}

	String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	ImageView view(int id) {
		return activity.findViewById(id);
	}

	/**
	 * Tests compare this resource id against btn_star_big_on or btn_star_big_off.
	 */
	int star() {
		return shadowOf(view(R.id.imgStar).getDrawable()).getCreatedFromResId();
	}

	/**
	 * The column name goes into the query text, while idno is a bound argument.
	 */
	String column(String column, int idno) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery("select " + column + " from know where idno = ?", new String[] { String.valueOf(idno) });
		c.moveToFirst();
		String value = c.getString(0);
		db.close();
		return value;
	}

	/**
	 * Stars rows in the file without going through the activity, so the next favorites listing
	 * sees them.
	 */
	void setFavorites(int... idnos) {
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB, null, SQLiteDatabase.OPEN_READWRITE);
		for (int idno : idnos)
			db.execSQL("UPDATE know SET favorite = '1' WHERE idno = ?", new Object[] { idno });
		db.close();
	}

	/**
	 * Down, move and up events 40 ms apart at y 400, then toY, which the gesture detector reads as
	 * one fling from fromX to toX.
	 */
	void fling(float fromX, float toX, float toY) {
		View bg = activity.findViewById(R.id.relativeBG);
		long t = SystemClock.uptimeMillis();
		bg.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 400, 0));
		bg.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (400 + toY) / 2, 0));
		bg.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	void swipeLeft() {
		fling(400, 50, 400);
	}

	void swipeRight() {
		fling(50, 400, 400);
	}

	void menu(int id) {
		shadowOf(activity).clickMenuItem(id);
	}

	@Test
	public void startCopiesDatabaseAndShowsFirstRowAndDate() {
		assertEquals(HEADING, text(R.id.tvAyaMidanid));
		assertEquals(Farsi.ConvertBackToRealFarsi(column("content", 1)), text(R.id.tvZenmeVel));
		assertEquals("1", text(R.id.tvPageNo));
		assertEquals(android.R.drawable.btn_star_big_off, star());
		Calendar now = Calendar.getInstance();
		assertEquals(new PersianDate().Shamsi(now.get(Calendar.DAY_OF_MONTH), now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR)),
				text(R.id.tvDate));
	}

	@Test
	public void swipeLeftShowsNextRowAndOnlyAHorizontalFlingCounts() {
		// This fling moves 50 pixels across but 500 down, so the vertical part dominates and the
		// row must stay at 1.
		fling(400, 350, 900);
		assertEquals("1", text(R.id.tvPageNo));
		swipeLeft();
		assertEquals("2", text(R.id.tvPageNo));
		assertEquals(Farsi.ConvertBackToRealFarsi(column("content", 2)), text(R.id.tvZenmeVel));
		assertEquals(activity.AnimFromLeftToRight, activity.findViewById(R.id.relativeBG).getAnimation());
	}

	@Test
	public void swipeRightOnFirstRowWrapsToLastAndLeftWrapsBack() {
		// From row 1, a right swipe goes to 5, the last row of the copied table, and the next left
		// swipe wraps back to 1.
		swipeRight();
		assertEquals("5", text(R.id.tvPageNo));
		assertEquals(activity.AnimFromRightToLeft, activity.findViewById(R.id.relativeBG).getAnimation());
		swipeLeft();
		assertEquals("1", text(R.id.tvPageNo));
	}

	@Test
	public void starTogglesFavoriteInTheTable() {
		swipeLeft();
		view(R.id.imgStar).performClick();
		assertEquals(android.R.drawable.btn_star_big_on, star());
		assertEquals("1", column("favorite", 2));
		// The new activity reopens on row 2 with the star still on, which it can only have read
		// back from the table.
		restart();
		assertEquals("2", text(R.id.tvPageNo));
		assertEquals(android.R.drawable.btn_star_big_on, star());
		view(R.id.imgStar).performClick();
		assertEquals(android.R.drawable.btn_star_big_off, star());
		assertEquals("0", column("favorite", 2));
	}

	@Test
	public void smsSharesHeadingAndText() {
		view(R.id.imgSms).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("vnd.android-dir/mms-sms", intent.getType());
		// The body is the heading, one space, then the shown text.
		assertEquals(HEADING + " " + text(R.id.tvZenmeVel), intent.getStringExtra("sms_body"));
	}

	@Test
	public void leavingKeepsTheShownRowForTheNextStart() {
		swipeLeft();
		swipeLeft();
		restart();
		assertEquals("3", text(R.id.tvPageNo));
	}

	@Test
	public void menuInflatesAllFavoriteAndAbout() {
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals(R.id.all, menu.getItem(0).getItemId());
		assertEquals(R.id.favorite, menu.getItem(1).getItemId());
		assertEquals(R.id.about, menu.getItem(2).getItemId());
	}

	@Test
	public void favoritesListMovesAndWrapsWithinFavorites() {
		// With rows 2 and 4 starred, the list holds two entries, so left from 4 wraps to 2 and
		// right from 2 wraps to 4.
		setFavorites(2, 4);
		menu(R.id.favorite);
		assertEquals("2", text(R.id.tvPageNo));
		swipeLeft();
		assertEquals("4", text(R.id.tvPageNo));
		swipeLeft();
		assertEquals("2", text(R.id.tvPageNo));
		swipeRight();
		assertEquals("4", text(R.id.tvPageNo));
	}

	@Test
	public void emptyFavoritesListShowsNoticeIgnoresSwipesAndKeepsSavedRow() {
		swipeLeft();
		controller.pause().resume();
		menu(R.id.favorite);
		// With nothing starred, the notice replaces the heading, both icons hide and swipes change
		// nothing, yet row 2 is still what the next start shows.
		assertEquals("\u0645\u0648\u0631\u062f\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f", text(R.id.tvAyaMidanid));
		assertEquals("", text(R.id.tvZenmeVel));
		assertEquals(View.INVISIBLE, view(R.id.imgStar).getVisibility());
		assertEquals(View.INVISIBLE, view(R.id.imgSms).getVisibility());
		swipeLeft();
		swipeRight();
		assertEquals("", text(R.id.tvPageNo));
		restart();
		assertEquals("2", text(R.id.tvPageNo));
	}

	@Test
	public void allItemsReturnsToTheRowTheScreenWasCreatedWith() {
		// The screen is created on row 2 and then moved to 3; choosing all goes back to 2, not 3,
		// and brings the heading and icons back.
		swipeLeft();
		restart();
		swipeLeft();
		menu(R.id.favorite);
		menu(R.id.all);
		assertEquals("2", text(R.id.tvPageNo));
		assertEquals(HEADING, text(R.id.tvAyaMidanid));
		assertEquals(View.VISIBLE, view(R.id.imgStar).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.imgSms).getVisibility());
	}

	@Test
	public void aboutOpensAboutActivityWithItsLayout() {
		menu(R.id.about);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());
		Activity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
		assertEquals(activity.getString(R.string.app_name), ((TextView) about.findViewById(R.id.textView1)).getText().toString());
		assertNotNull(about.findViewById(R.id.textView2));
	}
}
