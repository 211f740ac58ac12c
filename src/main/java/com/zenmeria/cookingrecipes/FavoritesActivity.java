/*
 * Shows the saved favourite recipes from the local SQLite table tableCR as an alphabetical list,
 * with ad banners and an interstitial around it. onCreate applies the stored theme, opens the
 * database and calls zagrCurAdapter, which re-queries the table and rebinds the list every time
 * the data changes. Touches pass through SwipeDetector first, and the item click handler then
 * reads its last result: a horizontal swipe copies the row's fields into the strzagdel, strrecdel,
 * stringdel and file fields and opens alertDelete, while a plain tap opens FullRecipe. The cursor,
 * database and theme fields are shared across the list, the adapter, the dialogs and the menu.
 */
package com.zenmeria.cookingrecipes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.File;

public class FavoritesActivity extends AppCompatActivity {
	/**
	 * Writable database opened in onCreate and closed in onDestroy; both delete dialogs write
	 * through it.
	 */
	SQLiteDatabase dataBase;
	/**
	 * Current query result behind the list. zagrCurAdapter replaces it, and click handlers
	 * position it by list index to read a row's columns.
	 */
	Cursor cursor;
	SimpleCursorAdapter scAdapter;
	ListView lvDB;
	/**
	 * Recipe text of the row picked for deletion; alertDelete deletes by this value and then
	 * resets it to null.
	 */
	String strrecdel;
	String strzagdel;
	String stringdel;
	/**
	 * Picture file of the row picked for deletion, built from column 0 plus ".png" in the app's
	 * external Pictures directory.
	 */
	File file;
	TextView tvheader;
    /**
     * Stays null until the interstitial load succeeds, and is cleared again after a failed load or
     * a dismissed ad; the help menu item checks it.
     */
    private InterstitialAd mInterstitialAd;
	AdView mAdView;
	AdView adView;//баннер под списком рецептов
	/**
	 * Style resource id read from preferences; the adapter and the dialogs compare against it to
	 * pick layouts and button colours.
	 */
	int theme;

	//запоминает текущую позицию списка
	Parcelable state = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		//темы
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// The theme has to be set before super.onCreate and setContentView so that every inflated
		// view picks it up; the light theme is the default when nothing is stored.
		theme = pref.getInt("THEME", R.style.Theme_CookingRecipes);
		setTheme(theme);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_favorites);
		setTitle(R.string.app_favotites);//изменяем заголовок в ActionBar на "Избранное"

		lvDB = findViewById(R.id.listview);

		tvheader = findViewById(R.id.tvheader);
		// Adds the underline flag and keeps the TextView's existing paint flags.
		tvheader.setPaintFlags(tvheader.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		DBHelper dbHelper = new DBHelper(getApplicationContext());
		dataBase = dbHelper.getWritableDatabase();
		
		// Needs lvDB and tvheader already found, because it sets the adapter on the list and
		// writes the row count into the header.
		zagrCurAdapter();
		
		// настраиваем список
		lvDB.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

		//Обработка свайпов на items в listview
		final SwipeDetector swipeDetector = new SwipeDetector();
		// The detector only classifies gestures; the click listener below reads its result when a
		// tap or swipe finishes on an item.
		lvDB.setOnTouchListener(swipeDetector);

		lvDB.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Both horizontal directions lead to the same delete flow, so a swipe either way
				// on a row asks to delete that recipe.
				if(swipeDetector.getAction() == SwipeDetector.Action.RL){// right-to-left Свайп вправо-влево
					cursor.moveToPosition(position);
					// получаем из курсора поля
					strzagdel = cursor.getString(1);
					strrecdel = cursor.getString(2);
					stringdel = cursor.getString(3);
					file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), cursor.getString(0)+".png");//получаем файл
					alertDelete();//вызываем диалог удаления
				}else if(swipeDetector.getAction() == SwipeDetector.Action.LR){// left-to-right Свайп влево-вправо
					cursor.moveToPosition(position);
					// получаем из курсора поля
					strzagdel = cursor.getString(1);
					strrecdel = cursor.getString(2);
					stringdel = cursor.getString(3);
					file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), cursor.getString(0)+".png");//получаем файл
					alertDelete();//вызываем диалог удаления
				}else if (swipeDetector.getAction() == SwipeDetector.Action.None){//процесс нажатия item
					// получаем состояние списка
					state = lvDB.onSaveInstanceState();//получаем текущую позицию из список
					cursor.moveToPosition(position);

					Intent iFullRecipe = new Intent(getApplicationContext(), FullRecipe.class);
					iFullRecipe.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					// Column 0 is passed as "urlbmp"; it is the same value that names the row's
					// picture file.
					iFullRecipe.putExtra("urlbmp", cursor.getString(0));
					iFullRecipe.putExtra("zagolovok",cursor.getString(1));
					iFullRecipe.putExtra("recept",cursor.getString(2));
					iFullRecipe.putExtra("ingredients",cursor.getString(3));
					startActivity(iFullRecipe);
				}
			}
		});

		//Admob
		// Инициируем AdMob
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
			}
		});

		// Баннер под списком
		mAdView = findViewById(R.id.adView);
		// The banner is created in code and added into the adView container from the layout, so
		// its size can be computed at runtime.
		adView = new AdView(this);

		adView.setAdUnitId(getString(R.string.admob_fav_banner_id));

		// One request object serves both the banner load and the interstitial load below.
		AdRequest adRequest = new AdRequest.Builder()
				.build();

		mAdView.addView(adView);

		// An adaptive anchored banner needs the width in dp, which getAdSize derives from the
		// screen.
		AdSize adSize = getAdSize();
		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);
		// Start loading the ad for the first time.
		adView.loadAd(adRequest);

		// Загружаем межстраничную рекламу
		InterstitialAd.load(this,
				getString(R.string.admob_intertitle1_id),
				adRequest, new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
				// Полученный ссылка на InterstitialAd. Используем ее, чтобы показать инту при запросе
				mInterstitialAd = interstitialAd;
			}

			@Override
			public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
				// произошла ошибка
				mInterstitialAd = null;
			}
		});
	}

	private AdSize getAdSize() {
		// Determine the screen width (less decorations) to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		// Fills DisplayMetrics from the default display so the pixel width and density can be
		// read.
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to dp, for example 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
				adWidth);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// state is only set after a tap has opened a recipe, so the first start keeps the list
		// built in onCreate, and a later start re-queries and then restores the saved scroll
		// position.
		if (state != null) {
			zagrCurAdapter();
			lvDB.onRestoreInstanceState(state);
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();

		// Rebuilds the activity each time it returns from being stopped, so onCreate runs again
		// with the current theme and data.
		recreate();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The cursor is closed before the database that produced it.
		cursor.close();
		dataBase.close();
	}

	/**
	 * Turns the movement of a touch into one of five directions. downX/downY are taken on
	 * ACTION_DOWN and compared with each ACTION_MOVE position against MIN_DISTANCE.
	 */
	public static class SwipeDetector implements View.OnTouchListener {

		public static enum Action
		{
			LR, // Left to Right
			RL, // Right to Left
			TB, // Top to bottom
			BT, // Bottom to Top
			None // когда нет касания
		}

		private static final String logTag = "SwipeDetector";
		/**
		 * Threshold in pixels along either axis; a move shorter than this on both axes leaves the
		 * action as None, so it counts as a tap.
		 */
		private static final int MIN_DISTANCE = 100;
		private float downX, downY, upX, upY;
		private Action mSwipeDetected = Action.None;

		public Action getAction() {
			return mSwipeDetected;
		}

		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN: {
					downX = event.getX();
					downY = event.getY();
					// Every new touch starts as None, so a gesture never inherits the direction of
					// an earlier one.
					mSwipeDetected = Action.None;
					return true;
				}
				case MotionEvent.ACTION_MOVE: {
					upX = event.getX();
					upY = event.getY();

					// Down minus current, so a positive deltaX means the finger moved left: for
					// example downX 300 and upX 150 give 150 > 100, which is RL.
					float deltaX = downX - upX;
					float deltaY = downY - upY;

					// смотрим насколько велик свайп вправо/влево (горизонтальный)
					if (Math.abs(deltaX) > MIN_DISTANCE) {
						// лево или право
						if (deltaX < 0) {// слева на право
							mSwipeDetected = Action.LR;
							return true;
						}
						if (deltaX > 0) {// справа на лево
							mSwipeDetected = Action.RL;
							return true;
						}
					} else if (Math.abs(deltaY) > MIN_DISTANCE) {
						// верх или вниз
						if (deltaY < 0) {
							mSwipeDetected = Action.TB;
							// Returning false for vertical moves leaves the event to the list, so
							// it can still scroll.
							return false;
						}
						if (deltaY > 0) {
							mSwipeDetected = Action.BT;
							return false;
						}
					}
					return true;
				}
			}

			// ACTION_UP and other actions fall through here and keep the last classification,
			// which the item click handler then reads.
			return false;
		}
	}

	/**
	 * Caches the two child views of a row so a recycled view is not searched again with
	 * findViewById.
	 */
	private static class ViewHolder{//класс для хранения элементов UI

		ImageView url_iv;
		TextView tvzag;

	}

	/**
	 * Binds rows by hand in getView instead of through the from/to mapping, choosing the row
	 * layout by theme and loading each row's picture from local storage.
	 */
	public class MySimpleCursorAdapter extends SimpleCursorAdapter {
		public Context context;
		public Cursor cur;

		public MySimpleCursorAdapter(Context context, int layout, Cursor c, String[] from, int[] to) {
			super(context, layout, c, from, to);
			cur = c;
			this.context = context;
		}

		/**
		 * Reuses inView when the list passes one; otherwise it inflates a new row and stores a
		 * ViewHolder in its tag.
		 */
		public View getView(int pos, View inView, ViewGroup parent) {
			ViewHolder holder;
			View v = inView;
			if (v == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// The coffee theme uses item1 and every other theme uses item, which is why the
				// layout id passed to the constructor is ignored here.
				if (theme == R.style.AppThemeCoffee) {
					v = inflater.inflate(R.layout.item1, parent, false);
				} else {
					v = inflater.inflate(R.layout.item, parent, false);
				}

				holder = new ViewHolder();
				holder.tvzag = v.findViewById(R.id.textViewZag);
				holder.url_iv = v.findViewById(R.id.iview);
				// сохраняем holder в теге view
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			
			// The adapter's own cursor is moved to this row before columns 0 and 1 are read.
			cur.moveToPosition(pos);
			
			long urlposid = cur.getLong(0);
			//получаем файл, если не получили то подставляем в Picasso заглушку
			File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), urlposid+".png");
			String uriString = Uri.fromFile(file).toString();//преобразуем в строку
			// используем Picasso что бы загрузить изображения в imageview
			Picasso
					.get()
					.load(uriString)
					.error(R.drawable.no_image)//если картинка не загружена устанавливаем заглушку
					.transform(new RoundedCornersTransform())//трансформируем в закругленный квадрат
					.into(holder.url_iv, new Callback() {

						@Override
						public void onSuccess() {

						}

						@Override
						public void onError(Exception e) {

						}
					});

			// берем текст по номеру колонки
			String zagtext = cur.getString(1);
			// заносим на соответствующий TextView
			holder.tvzag.setText(zagtext);
			
			return v;
		}
	}

	public void zagrCurAdapter(){
		// Closes the previous cursor before replacing it, so each reload keeps only one open.
		if (cursor != null) cursor.close();
		// создаем курсор
		cursor = dataBase.rawQuery("SELECT * FROM tableCR ORDER BY Zagolovok COLLATE NOCASE ASC", null);
		
		// формируем столбцы сопоставления
		String[] from = { "Zagolovok" };
		int[] to = { R.id.textViewZag };
		
		// создаем адаптер
		scAdapter = new MySimpleCursorAdapter(this, R.layout.item, cursor, from, to);

		lvDB.setAdapter(scAdapter);
		
		//анимация
		LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(this, R.anim.list_layout_controller);
		lvDB.setLayoutAnimation(controller);
		
		// The header shows the label followed by the row count of the new cursor, so it is updated
		// on every reload.
		tvheader.setText(getResources().getString(R.string.item_allrecipes)+" "+cursor.getCount());
	}
	
	/**
	 * Relies on the click handler having set strzagdel, strrecdel and file for the swiped row just
	 * before this is called.
	 */
	public void alertDelete(){
		AlertDialog.Builder mDeleteOne = new AlertDialog.Builder(this);
		mDeleteOne
				.setTitle(R.string.item_deletesel)
				.setMessage(strzagdel)
				.setIcon(R.mipmap.ic_launcher)
				.setCancelable(false)
				.setNegativeButton("OK",
						(dialog, id) -> {
                            // удаляем строку по тексту рецепта
                            dataBase.delete("tableCR", "Recept=?", new String[]{strrecdel});
                            strrecdel = null;//сбрасываем рецепт
                            scAdapter.notifyDataSetChanged();
                            //обновляем весь список view
                            lvDB.invalidateViews();
                            // clear up any old state
                            lvDB.refreshDrawableState();
                            // убираем выделение строки
                            lvDB.setSelector(getResources().getDrawable(R.drawable.listview_transparent));
                            // A fresh query is what actually removes the row from the list and
                            // updates the header count; the picture file is deleted after that.
                            zagrCurAdapter();
                            //Удаляем файл с устройства
							file.delete();
                        }
				)
				.setPositiveButton(R.string.item_cancel,
						(dialog, id) -> {
                            dialog.cancel();
                            strrecdel = null;
                            // убираем выделение строки
                            lvDB.setSelector(getResources().getDrawable(R.drawable.listview_transparent));
                        }
				);
		// The dialog buttons exist only after show(), so the colours below are set after it.
		AlertDialog alertDialog = mDeleteOne.create();
		alertDialog.show();

		//настраиваем кнопки диалога
		if (theme == R.style.AppThemeDark){
			Button alertPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			alertPositiveButton.setTextColor(Color.WHITE);
			Button alertNegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			alertNegativeButton.setTextColor(Color.WHITE);
		}
	}
	
	/**
	 * Deletes every favourite and every file in the pictures directory. The message shows the
	 * count from the current cursor before anything is deleted.
	 */
	public void alertDeleteAll(){
		AlertDialog.Builder mDeleteAll = new AlertDialog.Builder(this);
		mDeleteAll
				.setTitle(R.string.item_deleteall)
				.setMessage(getResources().getString(R.string.item_allrecipes)+" "+cursor.getCount())
				.setIcon(R.mipmap.ic_launcher)
				.setCancelable(false)
				.setNegativeButton("OK",
						(dialog, id) -> {
							//удаляем файлы с устройства
							File mainDir = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "");
							// Each file in the app's Pictures directory is deleted, not only those
							// that match table rows.
							String[] fileNames = mainDir.list();
							for (int k = 0; k < fileNames.length; k++) {
								new File(mainDir, fileNames[k]).delete();
							}
                            // A null where clause deletes all rows in tableCR; zagrCurAdapter then
                            // reloads an empty list and a count of 0.
                            dataBase.delete("tableCR", null, null);
                            scAdapter.notifyDataSetChanged();
                            lvDB.invalidateViews();
                            // clear up any old state
                            lvDB.refreshDrawableState();
                            // убираем выделение строки
                            lvDB.setSelector(getResources().getDrawable(R.drawable.listview_transparent));
                            
                            zagrCurAdapter();
                        }
				)
				.setPositiveButton(R.string.item_cancel,
						(dialog, id) -> {
                            dialog.cancel();
                            strrecdel = null;
                            // убираем выделение строки
                            lvDB.setSelector(getResources().getDrawable(R.drawable.listview_transparent));
                        }
				);
		AlertDialog alertDialog = mDeleteAll.create();
		alertDialog.show();

		//настраиваем кнопки диалога
		if (theme == R.style.AppThemeDark){
			Button alertPositiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
			alertPositiveButton.setTextColor(Color.WHITE);
			Button alertNegativeButton = alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE);
			alertNegativeButton.setTextColor(Color.WHITE);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_favorites, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		//устанавливаем темы
		if (theme == R.style.Theme_CookingRecipes){
			menu.findItem(R.id.theme_light).setChecked(true);
		} else if (theme == R.style.AppThemeDark){
			menu.findItem(R.id.theme_dark).setChecked(true);
		} else if (theme == R.style.AppThemeCoffee){
			menu.findItem(R.id.theme_coffee).setChecked(true);
		} else {
			menu.findItem(R.id.theme_light).setChecked(true);
		}

		invalidateOptionsMenu();

		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.add:
			// This activity finishes before AddActivity starts, and the "fromfavorites" extra
			// tells AddActivity where it was opened from.
			finish();
			Intent iadd = new Intent(getApplicationContext(), AddActivity.class);
			iadd.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			iadd.putExtra("fromfavorites", "yes");
			startActivity(iadd);
			return true;	            
		case R.id.deleteall:
			alertDeleteAll();
			return true;
		case R.id.search:
			Intent iFullSearch = new Intent(this, SearchActivity.class);
			iFullSearch.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iFullSearch);
			return true;
		case R.id.help:
			// When an interstitial is loaded it is shown, and HelpActivity opens only after the ad
			// is dismissed; otherwise HelpActivity opens at once.
			if (mInterstitialAd != null) {
				mInterstitialAd.show(FavoritesActivity.this);

				mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdDismissedFullScreenContent() {
						// Вызывается, когда закрывается рекламная медиация в полноэкранном режиме.
						// Мы пытаемся перейти к следующей активности на onAdDismissedFullScreenContent.
						mInterstitialAd = null;

						Intent iHelp = new Intent(getApplicationContext(), HelpActivity.class);
						iHelp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(iHelp);
					}
				});
			} else {
				Intent iHelp = new Intent(getApplicationContext(), HelpActivity.class);
				iHelp.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iHelp);
			}
			return true;
		case R.id.about:
			final TextView textView = new TextView(this);
			textView.setText(R.string.urlEmail);
			textView.setGravity(Gravity.CENTER);
			// Lets the links in the about text respond to taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			
			AlertDialog mAbout = new AlertDialog.Builder(this).create();
		    mAbout.setTitle(R.string.app_version);
		    mAbout.setView(textView);
		    mAbout.setIcon(R.mipmap.ic_launcher);
		    mAbout.setButton(DialogInterface.BUTTON_POSITIVE, "OK",
		    		new DialogInterface.OnClickListener() {
		      public void onClick(DialogInterface dialog, int which) {
		        dialog.dismiss();
		      }
		    });
		    mAbout.show();
		    // Stretching the OK button across the width lets the centre gravity apply, and this has
		    // to follow show().
		    LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(
		    		LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    l.gravity = Gravity.CENTER;
		    mAbout.getButton(DialogInterface.BUTTON_POSITIVE).setLayoutParams(l);
		    //настраиваем кнопки диалога
		    if (theme == R.style.AppThemeDark){
				mAbout.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.WHITE);
			} else {
				mAbout.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.BLACK);
			}
		    return true;
		case R.id.rateit:
			// Оцените нас в Play Market
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.zenmeria.cookingrecipes")));
			return true;
		case R.id.theme_light:
			// Each theme item stores its style id under "THEME" and calls recreate, so onCreate
			// applies it with setTheme.
			SharedPreferences.Editor editor1 = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor1.putInt("THEME", R.style.Theme_CookingRecipes);
			editor1.apply();
			recreate();
			return true;
		case R.id.theme_dark:
			SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor2.putInt("THEME", R.style.AppThemeDark);
			editor2.apply();
			recreate();
			return true;
		case R.id.theme_coffee:
			SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor3.putInt("THEME", R.style.AppThemeCoffee);
			editor3.apply();
			recreate();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
