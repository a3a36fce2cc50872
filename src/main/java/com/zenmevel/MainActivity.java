/*
 * Shows one row at a time from a bundled SQLite table named know. Swipes on the background step
 * through the rows and wrap around at either end. On launch the asset database is copied into the
 * app's database folder if it is absent, a helper opens it, and the cursor is placed on the row
 * saved in preferences under PageNo. The fields db and cursor are shared by every listener and
 * menu handler: toggling a favourite or picking a menu item closes db, reopens it and replaces
 * cursor, and the swipe handlers read whichever cursor is current. onPause saves the shown idno
 * for the next launch.
 */
package com.zenmevel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

public class MainActivity extends Activity {

	SQLiteOpenHelper dbhelper;
	/**
	 * The one open connection. openDB replaces it, and each handler closes it before reopening, so
	 * the cursor must be queried again afterwards.
	 */
	SQLiteDatabase db = null ;
	TextView tvZenmeVel , tvPageNo , tvFavorite , tvAyaMidanid , tvDate;
	/**
	 * The current result set, either every row of know or only those with favorite = '1'. The
	 * swipes, the star and onPause all read whichever set is installed.
	 */
	Cursor  cursor;
	ImageView imgFavorite ,imgSms;
	Animation AnimFromRightToLeft ,AnimFromLeftToRight;
	RelativeLayout relativeBG;
	String id ;
	SharedPreferences pref ;
	/**
	 * Read from preferences only in onCreate and never updated later, so the all menu item returns
	 * to the row shown at launch, not the one onPause saved since.
	 */
	String PageNo;
	Typeface tf;
	
	@SuppressLint("SdCardPath")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		     
		// Window features must be requested before setContentView or the framework throws, so this
		// runs ahead of super.onCreate and the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
		                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
		pref = getSharedPreferences("MYPREFS", MODE_PRIVATE);
		// Defaults to row 1 when nothing has been saved yet.
		PageNo = pref.getString("PageNo", "1");
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		      
		// The font is loaded from assets once and set on the text views below; tvFavorite keeps
		// the default face.
		tf = Typeface.createFromAsset(getAssets(), "BNazanin.ttf");
		
		tvZenmeVel = findViewById(R.id.tvZenmeVel);
		tvZenmeVel.setTypeface(tf);
		 
		tvAyaMidanid = findViewById(R.id.tvAyaMidanid);
		tvAyaMidanid.setTypeface(tf);
		tvAyaMidanid.setText(Farsi.ConvertBackToRealFarsi("\u0622\u06cc\u0627 \u0645\u06cc \u062f\u0627\u0646\u06cc\u062f"));
		 
		tvPageNo = findViewById(R.id.tvPageNo);
		tvPageNo.setTypeface(tf);
		    
		tvFavorite = findViewById(R.id.tvFavorite);
		
		tvDate = findViewById(R.id.tvDate);
		tvDate.setTypeface(tf);
         
		imgFavorite = findViewById(R.id.imgStar);
		imgSms  = findViewById(R.id.imgSms);
		
		PersianDate persiandate = new PersianDate();
		  
		Date dt = new Date();
		// Each date part is formatted as text and parsed back to an int, and Shamsi takes them as
		// day, month, year. For example, 21 March 2024 gives "21", "03" and "2024", and
		// Integer.valueOf("03") is 3.
		CharSequence year = DateFormat.format("yyyy", dt.getTime());
		CharSequence month = DateFormat.format("MM", dt.getTime());
		CharSequence day = DateFormat.format("dd", dt.getTime());
		   	   
		tvDate.setText(persiandate.Shamsi(Integer.valueOf(String.valueOf(day)), Integer.valueOf(String.valueOf(month)), Integer.valueOf(String.valueOf(year))));
		 
		// The copy must come before openDB, or the helper would create a new empty database at the
		// same path with no know table. A failed copy is ignored and startup goes on.
		try {
			copyDataBase();
		} catch (IOException e) {
			
		}      
		
		relativeBG = findViewById(R.id.relativeBG); 
		  
		AnimFromRightToLeft = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.right_to_left);
		AnimFromLeftToRight = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.left_to_right);
		    
		final DBManager dbManager = new DBManager(this);

		openDB(dbManager); 
		    
		// Rows are taken to be in idno order starting at 1, so position PageNo - 1 holds idno
		// PageNo. A saved "5" moves to position 4.
		cursor = db.rawQuery("select * from know", null);
		cursor.moveToPosition(Integer.valueOf(PageNo) - 1);
	    tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
	    tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
	    tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
	    
	
	    // The favorite column holds 1 for a starred row; any other value shows the empty star.
	    if (tvFavorite.getText().equals("1"))
	    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
	    else
	    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);

		// The handlers read the cursor field on each call, so they follow whichever result set the
		// star or the menu installed last.
		relativeBG.setOnTouchListener(new Swipe(getApplicationContext()) {

	
			public void onSwipeLeft() {
				super.onSwipeLeft();
				// an empty favourites list has no row to move to
				if (cursor.getCount() <= 0)
					return;

				// past the last item, wrap around to the first
				if(cursor.isLast()){
					relativeBG.startAnimation(AnimFromLeftToRight);
					cursor.moveToFirst();
					tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
					tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
					tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
				
					if (tvFavorite.getText().equals("1"))
				    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
				    else
				    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
				}
				else{

				relativeBG.startAnimation(AnimFromLeftToRight);
				// This runs only when the cursor is not on the last row, so it always lands on a
				// valid row.
				cursor.moveToNext();
				tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
				tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
				tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
			
				if (tvFavorite.getText().equals("1"))
			    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
			    else
			    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
			
				}

			}
		

		
			public void onSwipeRight() {
				super.onSwipeRight();
				if (cursor.getCount() <= 0)
					return;

				// before the first item, wrap around to the last
				if(cursor.isFirst()){
					relativeBG.startAnimation(AnimFromRightToLeft);
					cursor.moveToLast();
					tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
					tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
					tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
			      
					if (tvFavorite.getText().equals("1"))
				    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
				    else
				    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
					
				}
				else{

				relativeBG.startAnimation(AnimFromRightToLeft);
				// This runs only when the cursor is not on the first row, so it always lands on a
				// valid row.
				cursor.moveToPrevious();
				tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
				tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
				tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
			
				if (tvFavorite.getText().equals("1"))
			    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
			    else
			    	imgFavorite.setImageResource(android.R.drawable.btn_star_big_off); 

				}
			}

			
		});
	    
	    imgFavorite.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// tvFavorite holds the flag of the shown row, so this flips it: 1 becomes 0, and
				// anything else becomes 1.
				if (tvFavorite.getText().equals("1"))
				{
					tvFavorite.setText("0");
					id = cursor.getString(cursor.getColumnIndex("idno"));
					// The idno from the current row is joined into the SQL text as a bare number.
					db.execSQL("UPDATE know SET favorite='0' WHERE idno="+ id);
					db.close();
					openDB(dbManager);
					// The table is queried again so the cursor sees the new flag, then moved to
					// idno - 1 by the same row-order rule as onCreate; idno 7 goes to position 6.
					cursor = db.rawQuery("select * from know", null);
					cursor.moveToPosition(Integer.valueOf(id) - 1);
					imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
				}
				else
				{
					// Mirrors the branch above, setting the flag to 1 and showing the filled star.
					tvFavorite.setText("1");
					id = cursor.getString(cursor.getColumnIndex("idno"));
					db.execSQL("UPDATE know SET favorite='1' WHERE idno="+ id);
					db.close();
					openDB(dbManager);
					cursor = db.rawQuery("select * from know", null);
					cursor.moveToPosition(Integer.valueOf(id) - 1);
					imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
				}
				
			}
		});
	    
	    imgSms.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
			        // The message is the label above the content, a space, then the content, as
			        // shown on screen.
			        String matn = tvAyaMidanid.getText().toString() + " " + tvZenmeVel.getText().toString();
			        // ACTION_VIEW with the sms type and the sms_body extra opens a messaging app
			        // with the text filled in; startActivity throws ActivityNotFoundException if
			        // no app handles it.
			        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
	                sendIntent.putExtra("sms_body", matn); 
	                sendIntent.setType("vnd.android-dir/mms-sms");
	                startActivity(sendIntent);
			}
		});
	    
	}

	protected void onPause() {
		super.onPause();
		SharedPreferences.Editor editor = pref.edit();
		// The displayed idno becomes the start row on the next launch. commit writes it before the
		// method returns. While no row is shown, the PageNo saved before is kept.
		if (cursor.getCount() > 0)
			editor.putString("PageNo", tvPageNo.getText().toString());
		editor.commit();
	}
	
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu show.
		return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item){
		
		// The three checks are separate ifs, but the menu ids differ, so at most one branch runs,
		// and every path ends in the superclass call.
		if(item.getItemId() == R.id.all){
			
			
			final DBManager dbManager = new DBManager(this);

			// The old connection is closed before openDB replaces it, and cursor is then queried
			// again on the new one.
			db.close();
			openDB(dbManager); 
	    
			cursor = db.rawQuery("select * from know", null);
			cursor.moveToPosition(Integer.valueOf(PageNo) - 1);
			tvAyaMidanid.setText(Farsi.ConvertBackToRealFarsi("\u0622\u06cc\u0627 \u0645\u06cc \u062f\u0627\u0646\u06cc\u062f"));
			tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
			tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
			tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
			// Both buttons are made visible again, since the favourites branch hides them when it
			// finds no rows.
			imgFavorite.setVisibility(View.VISIBLE);
			imgSms.setVisibility(View.VISIBLE);
	    
			if (tvFavorite.getText().equals("1"))
				imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
			else
				imgFavorite.setImageResource(android.R.drawable.btn_star_big_off); 
		}
	if(item.getItemId() == R.id.favorite){
		    
		    
		final DBManager dbManager = new DBManager(this);

	    db.close();
	    openDB(dbManager); 
	    
	    // Only starred rows are returned, so positions here no longer match idno, and swipes step
	    // through this smaller set.
	    cursor = db.rawQuery("select * from know where favorite = '1'", null);
	    // With no starred rows the label gets a fixed message, the content and number are cleared
	    // and both buttons are hidden. The swipe handlers return early on a count of 0.
	    if (cursor.getCount() <= 0)
	    {
	    tvAyaMidanid.setText("\u0645\u0648\u0631\u062f\u06cc \u06cc\u0627\u0641\u062a \u0646\u0634\u062f");
	    tvZenmeVel.setText("");
	    tvPageNo.setText("");
	    imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
	    imgFavorite.setVisibility(View.INVISIBLE);
	    imgSms.setVisibility(View.INVISIBLE);
	    }
    
	    else
		{
	    	// Browsing starts from the first starred row.
	    	cursor.moveToFirst();
	    	tvAyaMidanid.setText(Farsi.ConvertBackToRealFarsi("\u0622\u06cc\u0627 \u0645\u06cc \u062f\u0627\u0646\u06cc\u062f"));
	    	tvZenmeVel.setText(Farsi.ConvertBackToRealFarsi(cursor.getString(cursor.getColumnIndex("content"))));
	    	tvPageNo.setText(cursor.getString(cursor.getColumnIndex("idno")));
	    	tvFavorite.setText(cursor.getString(cursor.getColumnIndex("favorite")));
	    	imgFavorite.setVisibility(View.VISIBLE);
	    	imgSms.setVisibility(View.VISIBLE);
	    
	    	if (tvFavorite.getText().equals("1"))
	    		imgFavorite.setImageResource(android.R.drawable.btn_star_big_on);
	    	else
	    		imgFavorite.setImageResource(android.R.drawable.btn_star_big_off);
	    }
}
	if(item.getItemId() == R.id.about){
		
		 // Opens the about screen on top of this activity.
		 Intent in = new Intent(getApplicationContext(), AboutActivity.class);
 		 startActivity(in);
	}
	return super.onOptionsItemSelected(item);
	}
	     
	// copies the bundled database out of the assets on first run
	@SuppressLint("SdCardPath")
	private void copyDataBase() throws IOException { 
	     
		// The asset is opened before the existence check, and the outer finally closes it whether
		// or not a copy takes place.
		InputStream mInput = this.getAssets().open("know.db"); 
		try {
		String outFileName = "/data/data/com.zenmevel/databases/know.db";
		File createOutFile = new File(outFileName);
		
		// The copy happens only when no file exists, so favourite changes written into the copy
		// survive later launches.
		if(!createOutFile.exists()) {
			
			File f = new File("/data/data/com.zenmevel/databases/");
			// mkdir creates only the final directory level and does nothing when it already
			// exists.
			f.mkdir();
			OutputStream mOutput = new FileOutputStream(outFileName);
			try {
			byte[] mBuffer = new byte[1024];
			int mLength;
			
			// read returns -1 at the end of the stream, which stops the loop. Each pass writes
			// only the mLength bytes actually read into the 1024-byte buffer.
			while ((mLength = mInput.read(mBuffer)) > 0) { 
				 mOutput.write(mBuffer, 0, mLength);
			}
			mOutput.flush();
			} finally {
			// The inner finally closes the output even if a write fails, before the exception
			// reaches the outer finally.
			mOutput.close();
			}
		} 
		} finally {
		mInput.close();
		}
	}

	@SuppressLint("SdCardPath")
	public void openDB(DBManager dbManager){
		// getWritableDatabase opens the file at the helper's path, creating it if missing. If its
		// stored version is below 2 it calls the empty onCreate or onUpgrade, then records version
		// 2.
		db = dbManager.getWritableDatabase();
	    SQLiteDatabase.openDatabase(
                "/data/data/com.zenmevel/databases/know.db", null,
                SQLiteDatabase.OPEN_READWRITE).close();

	}

	/**
	 * Helper bound to the absolute path of the copied file. Its empty onCreate and onUpgrade leave
	 * the schema exactly as it came from the asset.
	 */
	public class DBManager extends SQLiteOpenHelper {
		/**
		 * Written into the file on first open; a file already at version 2 triggers no callback.
		 */
		private static final int DATABASE_VERSION = 2;

		@SuppressLint("SdCardPath")
		public DBManager(Context context) {
			super(context,  "/data/data/com.zenmevel/databases/know.db", null,  
					DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {

		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		}
	}
	
}
