package com.zenmevel;

import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the host's part of launching the app (the app folder a phone's install makes,
 * then MainActivity created as Android creates it) and prints what the screen shows.
 * Run with: mvn -B test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() {
		new File("/data/data/com.zenmevel").mkdirs();
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ImageView star = activity.findViewById(R.id.imgStar);
		System.out.println("date:    " + text(activity, R.id.tvDate));
		System.out.println("heading: " + text(activity, R.id.tvAyaMidanid));
		System.out.println("text:    " + text(activity, R.id.tvZenmeVel));
		System.out.println("row:     " + text(activity, R.id.tvPageNo));
		System.out.println("star:    " + (shadowOf(star.getDrawable()).getCreatedFromResId() == android.R.drawable.btn_star_big_on ? "on" : "off"));
	}

	private static CharSequence text(MainActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText();
	}
}
