/*
 * Drives a sound-player screen that lists bundled raw audio clips, plays the tapped one through a
 * shared static MediaPlayer, and mixes in banner and interstitial ads from several ad libraries.
 * onCreate wires everything: it starts the ad SDKs, puts a banner in adSpace with a 15-second
 * retry on failure, counts launches in default SharedPreferences to decide on a phone-state
 * permission request and a rate prompt, and schedules a start-up ad after three seconds. A list
 * tap calls playSound and then loadAd, which may show an interstitial depending on the running tap
 * count. Playback state sits in the static mp, isPlaying and pos fields, and a Handler runnable
 * polls mp every 100 ms to drive the seek bar and the remaining-time label.
 */
package com.sm.corecode;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAds.FinishState;
import com.unity3d.ads.UnityAds.UnityAdsError;

public class CentralActivity extends AppCompatActivity implements OnSeekBarChangeListener, IUnityAdsListener {

	public static String packageName;
	ImageButton shareApp, moreApps, aboutApp;
	/**
	 * Filled in onCreate from string resources and the application package name; UnitPackage is
	 * used to build the Play Store links for sharing and rating.
	 */
	String UnitPackage, InterId, bannerId, AppName;
	ConnectionCheckActivity connectionCheck;
	String[] RingTitles;
	String[] RingInfo;
	/**
	 * Per-row drawable handed to the list adapter together with the titles and
	 * ConfigResData.images_normal; every entry is the same resource.
	 */
	int[] transfer = { R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions,
			R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions,
			R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions,
			R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions, R.drawable.moreoptions };
	/**
	 * Raw audio resource for each list row, indexed directly by the clicked position in playSound;
	 * an index past the end throws inside playSound's try and is swallowed there.
	 */
	int[] songPos = { R.raw.position1, R.raw.position2, R.raw.position3, R.raw.position4, R.raw.position5, R.raw.position6, R.raw.position7, R.raw.position8, R.raw.position9, R.raw.position10, R.raw.position11, R.raw.position12,
			R.raw.position13, R.raw.position14, R.raw.position15, R.raw.position16, R.raw.position17, R.raw.position18, R.raw.position19, R.raw.position20, R.raw.position21, R.raw.position22, R.raw.position23, R.raw.position24,
			R.raw.position25, R.raw.position26, R.raw.position27, R.raw.position28, R.raw.position29, R.raw.position30, R.raw.position31, R.raw.position32, R.raw.position33, R.raw.position34, R.raw.position35 };
	/**
	 * Static, so the player and its state are reachable outside this instance; playSound replaces
	 * it with a fresh MediaPlayer.create result on each new clip, and stopPlaying stops and
	 * releases whatever it currently holds.
	 */
	public static MediaPlayer mp = new MediaPlayer();
	/**
	 * True from a started clip until stopPlaying or completion; updateTimeProgressBar stops
	 * rescheduling itself once it reads false.
	 */
	public static Boolean isPlaying = false;

	/**
	 * Set true in onCreate and onResume, false in onPause and onBackPressed; loadAd schedules the
	 * AdMob interstitial only while it is true.
	 */
	Boolean insideApp = false;
	Boolean isConnected = false;
	/**
	 * Set from launchCount in onCreate; when true, onBackPressed routes through the rate dialog
	 * instead of finishing directly.
	 */
	Boolean showDialog = false;
	FrameLayout adSpace;
	public Toolbar actionbar;
	int launchCount = 0;
	Boolean neverShowAgain = false;
	AlertDialog dialog;
	AlertDialog.Builder builder;
	ListView list;
	/**
	 * Static list adapter; notifyDataSetChanged is called on it whenever playback starts, stops or
	 * completes.
	 */
	static GeneratorActivity generator;
	private TextView timeLeftText;
	private SeekBar progresBar;
	Toast repeat;
	public RelativeLayout loadingStart;
	public RelativeLayout loadingAdWarning;
	AdView bannerAdMob;
	private InterstitialAd interstitialAdMob;
	/**
	 * Kept as fields so onDestroy can remove whichever instance is still pending on handler.
	 */
	Runnable runnableAdMobInterstitial, runnableAdmMobBanner;
	Interstitial interstitialAppNext;
	int volumeSettingInt;
	/**
	 * Main-thread handler shared by progress polling, the banner retry and the delayed
	 * interstitial; onDestroy removes each of those runnables from it.
	 */
	private final Handler handler = new Handler();
	/**
	 * Repeat checkbox state; copied onto every new player in playSound and onto the live player
	 * when the box is toggled.
	 */
	private boolean isLooping = false;
	/**
	 * Row index of the clip last started; a second tap on that row while it plays stops it instead
	 * of restarting it.
	 */
	public static int pos;
	/**
	 * Number of list taps since onCreate; loadAd acts only when it equals 11, 23, 34 or 50, so
	 * taps beyond 50 trigger no further interstitials.
	 */
	int countValue = 0;
	AudioManager audioManager = null;
	int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 244;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.centralunit);
		// Both ad SDKs are initialised before any ad object below is created or loaded.
		Appnext.init(this);
		UnityAds.initialize(this, getString(R.string.UnityAdsID), this);
		insideApp = true;
		actionbar = findViewById(R.id.toolbarMain);
		if (actionbar != null) {
			setSupportActionBar(actionbar);
			actionbar.setTitle("");
		}
		MobileAds.initialize(this, getString(R.string.AdmobAppid));
		interstitialAppNext = new Interstitial(this, getString(R.string.AppnextInterstitial));

		interstitialAppNext.setOnAdLoadedCallback(new OnAdLoaded() {
			@Override
			public void adLoaded(String bannerId) {

			}
		});

		interstitialAppNext.setOnAdClickedCallback(new OnAdClicked() {
			@Override
			public void adClicked() {
			}
		});

		interstitialAppNext.setOnAdClosedCallback(new OnAdClosed() {
			@Override
			public void onAdClosed() {
				// Reloads after each close so the start-up runnable or a later loadAd threshold
				// can find a ready ad.
				interstitialAppNext.loadAd();
			}
		});

		interstitialAppNext.setOnAdErrorCallback(new OnAdError() {
			@Override
			public void adError(String error) {
			}
		});
		interstitialAppNext.loadAd();
		shareApp = findViewById(R.id.sbutton1);
		moreApps = findViewById(R.id.mbutton3);
		aboutApp = findViewById(R.id.ibutton2);
		// Lets hardware volume keys adjust the music stream while this screen is in front, the
		// same stream whose level is checked below.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		AppName = getResources().getString(R.string.app_name);
		UnitPackage = getApplicationContext().getPackageName();
		InterId = getResources().getString(R.string.interstitial);
		bannerId = this.getResources().getString(R.string.banner);
		connectionCheck = new ConnectionCheckActivity(getApplicationContext());
		loadingAdWarning = findViewById(R.id.loadingAdWarning);

		loadingAdWarning.setVisibility(View.GONE);
		// Both overlays get empty click listeners, which makes them clickable so taps land on them
		// instead of passing to the list underneath.
		loadingAdWarning.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});

		loadingStart = findViewById(R.id.loadingStart);
		loadingStart.setVisibility(View.GONE);
		loadingStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
			}
		});
		isConnected = connectionCheck.hasConnection();
		adSpace = findViewById(R.id.adSpace);
		adSpace.setVisibility(View.VISIBLE);
		progresBar = findViewById(R.id.playerSeekBar);
		timeLeftText = findViewById(R.id.timeleftText);
		timeLeftText.setText("0:00");
		audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
		interstitialAdMob = new InterstitialAd(this);
		interstitialAdMob.setAdUnitId(getString(R.string.AdmobInterstitial));
		interstitialAdMob.loadAd(new AdRequest.Builder().build());
		interstitialAdMob.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

			@Override
			public void onAdLeftApplication() {
			}

			@Override
			public void onAdOpened() {
				// Hides the warning overlay that loadAd shows 1.5 s before calling show.
				loadingAdWarning.setVisibility(View.GONE);
			}

			@Override
			public void onAdClosed() {
				// Requests the next interstitial as soon as one closes so a later tap threshold
				// has something loaded.
				interstitialAdMob.loadAd(new AdRequest.Builder().build());
			}

			@Override
			public void onAdLoaded() { /// AdMob Interstitial is loaded
			}
		});
		bannerAdMob = new AdView(this);
		bannerAdMob.setAdUnitId(getString(R.string.AdmobBanner));
		bannerAdMob.setAdSize(AdSize.BANNER);
		AdRequest request = new AdRequest.Builder().build();
		bannerAdMob.loadAd(request);
		adSpace.addView(bannerAdMob);
		bannerAdMob.setAdListener(new AdListener() {

			@Override
			public void onAdFailedToLoad(int errorCode) {
				// On failure the banner area is hidden and a reload is retried after 15000 ms; a
				// failing retry lands here again, so attempts repeat every 15 s until one loads,
				// and only one retry is pending at a time, which onDestroy can cancel.
				adSpace.setVisibility(View.GONE);
				runnableAdmMobBanner = new Runnable() {

					@Override
					public void run() {
						AdRequest request = new AdRequest.Builder().build();
						bannerAdMob.loadAd(request);
					}
				};
				handler.postDelayed(runnableAdmMobBanner, 15000);
			}

			@Override
			public void onAdLeftApplication() {

			}

			@Override
			public void onAdOpened() {

			}

			@Override
			public void onAdClosed() {

			}

			@Override
			public void onAdLoaded() {
				// Re-shows the area that a failed load hid.
				adSpace.setVisibility(View.VISIBLE);
			}
		});

		volumeSettingInt = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		if (volumeSettingInt == 0) {
			Toast.makeText(this, "Your speaker volume is 0, increase your volume.", Toast.LENGTH_SHORT).show();
		}
		progresBar.setOnSeekBarChangeListener(this);

		CheckBox repeatSetting = findViewById(R.id.checkBox1);
		repeatSetting.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// The flag is always stored for future clips but pushed to mp only while something
				// plays; the screen is kept awake for as long as repeat is on.
				if (isChecked) {
					isLooping = true;
					if (isPlaying) {
						mp.setLooping(true);
					}
					toastRepeat(getString(R.string.repeatOn));
					getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				} else {
					isLooping = false;
					if (isPlaying) {
						mp.setLooping(false);
					}
					toastRepeat(getString(R.string.repeatOff));
					getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				}
			}
		});

		// Starting range 0..100 until updateTimeProgressBar resets the max to the clip duration in
		// milliseconds.
		progresBar.setProgress(0);
		progresBar.setMax(100);

		// count app launches
		launchCount = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getInt("totalLaunches", launchCount);
		// Reads the stored count, defaulting to the current 0, and writes back the increment
		// synchronously with commit, so the first launch stores 1.
		launchCount++;
		SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit();
		editor.putInt("totalLaunches", launchCount);
		editor.commit();
		// Example: launches 1 and 2 ask for the phone-state permission; launches 2, 5 and 7 set
		// showDialog, and every other launch leaves it false.
		if (launchCount <= 2) {
			requestPhonePermission();
		}
		if (launchCount == 2) {
			showDialog = true;
		}
		if (launchCount == 5) {
			showDialog = true;
		}
		if (launchCount == 7) {
			showDialog = true;
		}

		RingTitles = getResources().getStringArray(R.array.rings);

		list = findViewById(R.id.listView1);
		generator = new GeneratorActivity(this, RingTitles, ConfigResData.images_normal, transfer);
		list.setAdapter(generator);
		list.setOnItemClickListener(new OnItemClickListener() {
			public void onItemClick(AdapterView<?> av, View view, int position, long id) {
				// play sound
				playSound(position);
				// Counted after the sound starts, so the first tap makes countValue 1 and the
				// eleventh reaches loadAd's first branch.
				countValue++;
				loadAd();
			}
		});

		// on click listeners for intent buttons
		shareApp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Subject is the app name plus share text; the message body is the Play Store
				// details URL for this package.
				ShareMethod(AppName + " " + getString(R.string.shareText),
						"https://play.google.com/store/apps/details?id=" + UnitPackage);
			}
		});

		moreApps.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				moreApps();

			}
		});
		aboutApp.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {

				Intent aboutIntent = new Intent(CentralActivity.this, AboutActivity.class);
				CentralActivity.this.startActivity(aboutIntent);
				overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
			}
		});

		// The start overlay stays up for 3000 ms; the runnable then shows the Appnext interstitial
		// if loaded, otherwise a ready Unity "video", and hides the overlay in every case.
		loadingStart.setVisibility(View.VISIBLE);
		runnable = new Runnable() {

			@Override
			public void run() {
				if (interstitialAppNext.isAdLoaded()) {
					interstitialAppNext.showAd();
				} else {
					if (UnityAds.isReady()) {
						UnityAds.show(CentralActivity.this, "video");
					}
				}
				loadingStart.setVisibility(View.GONE);
			}
		};
		handlerAdLoad.postDelayed(runnable, 3000);
	}

	/**
	 * Shows the Unity "video" placement only when the SDK reports it ready; otherwise does
	 * nothing.
	 */
	public void ShowUnityAd() {
		if (UnityAds.isReady()) {
			UnityAds.show(CentralActivity.this, "video");
		}
	}

	/**
	 * Runtime permissions are requested only above API 22; on older versions nothing happens. If
	 * already granted it returns; if the system wants a rationale, a dialog explains it and Yes
	 * issues the request with code 81 while No just dismisses; otherwise the request is made
	 * directly.
	 */
	public void requestPhonePermission() {
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
			int checkSelfPermission = checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE);
			if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
				if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_PHONE_STATE)) {
					Builder rationaleBuilder = new Builder(new ContextThemeWrapper(this, R.style.AppTheme));
					rationaleBuilder.setMessage("This permission is needed to stop music from playing in the background when you receive a call. This permission is not necessary for main app functions. \nGrant permission?");
					/*
					 * Add the buttons
					 */
					rationaleBuilder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							{
								ActivityCompat.requestPermissions(CentralActivity.this, new String[] { android.Manifest.permission.READ_PHONE_STATE }, 81);
							}
						}
					});
					rationaleBuilder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
					/*
					 * Create and show dialog
					 */
					rationaleBuilder.show();
				} else {
					ActivityCompat.requestPermissions(this, new String[] { android.Manifest.permission.READ_PHONE_STATE }, 81);
				}
			}
		}
	}

	/**
	 * Sends subject and message as plain-text extras through a chooser whose title is the
	 * ShareIntentText string.
	 */
	protected void ShareMethod(String subject, String message) {
		Intent shareAppIntent = new Intent(Intent.ACTION_SEND);
		shareAppIntent.setType("text/plain");
		shareAppIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareAppIntent.putExtra(Intent.EXTRA_TEXT, message);
		startActivity(Intent.createChooser(shareAppIntent, getResources().getString(R.string.ShareIntentText)));
	}

	/**
	 * Tries the market: scheme search for the developer name first; when no activity handles it,
	 * ActivityNotFoundException sends the same query to the web store URL.
	 */
	protected void moreApps() {
		try {
			CentralActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getString(R.string.devName))));
		} catch (ActivityNotFoundException e) {
			CentralActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=" + getString(R.string.devName))));
		}
	}

	@Override
	protected void onPause() {
		stopPlaying();
		insideApp = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		insideApp = true;
		super.onResume();
	}

	Runnable runnable;
	Handler handlerAdLoad = new Handler();

	@Override
	public void onDestroy() {
		// Removes every runnable this class may have queued so none fires against a destroyed
		// activity, then destroys the banner view.
		handler.removeCallbacks(updateTimeProgressBar);
		handlerAdLoad.removeCallbacks(runnable);
		handler.removeCallbacks(runnableAdmMobBanner);
		handler.removeCallbacks(runnableAdMobInterstitial);
		bannerAdMob.destroy();
		super.onDestroy();
	}

	/**
	 * With showDialog set, exit goes through showDialogRate, whose dialog buttons or fallback path
	 * finish the activity; otherwise it finishes directly. Playback is stopped either way.
	 */
	public void onBackPressed() {
		insideApp = false;
		if (showDialog) {
			showDialogRate();
		} else {
			finish();
		}
		stopPlaying();
	}

	/**
	 * Acts only at tap counts 11, 23, 34 and 50, with the same steps in each branch. If the AdMob
	 * interstitial is loaded and the activity is in front, a warning overlay appears and the ad is
	 * shown 1.5 s later; otherwise a new AdMob load is requested and the Appnext interstitial is
	 * shown if loaded, else a ready Unity video is shown and Appnext is asked to load.
	 */
	private void loadAd() {
		if (countValue == 11) {
			if (interstitialAdMob.isLoaded() && insideApp) {
				loadingAdWarning.setVisibility(View.VISIBLE);
				runnableAdMobInterstitial = new Runnable() {

					@Override
					public void run() {
						interstitialAdMob.show();
					}
				};
				// The delay keeps the warning overlay on screen before the ad opens; the ad's
				// onAdOpened callback hides it.
				handler.postDelayed(runnableAdMobInterstitial, 1500);
			} else {
				interstitialAdMob.loadAd(new AdRequest.Builder().build());
				isConnected = connectionCheck.hasConnection();
				if (interstitialAppNext.isAdLoaded()) {
					interstitialAppNext.showAd();
				} else {
					if (UnityAds.isReady()) {
						UnityAds.show(this, "video");
					}
					interstitialAppNext.loadAd();
				}
			}
		}
		// Second threshold; the steps match the first branch.
		if (countValue == 23) {
			if (interstitialAdMob.isLoaded() && insideApp) {
				loadingAdWarning.setVisibility(View.VISIBLE);
				runnableAdMobInterstitial = new Runnable() {

					@Override
					public void run() {
						interstitialAdMob.show();
					}
				};
				handler.postDelayed(runnableAdMobInterstitial, 1500);
			} else {
				interstitialAdMob.loadAd(new AdRequest.Builder().build());
				isConnected = connectionCheck.hasConnection();
				if (interstitialAppNext.isAdLoaded()) {
					interstitialAppNext.showAd();
				} else {
					if (UnityAds.isReady()) {
						UnityAds.show(this, "video");
					}
					interstitialAppNext.loadAd();
				}
			}
		}
		if (countValue == 34) {
			if (interstitialAdMob.isLoaded() && insideApp) {
				loadingAdWarning.setVisibility(View.VISIBLE);
				runnableAdMobInterstitial = new Runnable() {

					@Override
					public void run() {
						interstitialAdMob.show();
					}
				};
				handler.postDelayed(runnableAdMobInterstitial, 1500);
			} else {
				interstitialAdMob.loadAd(new AdRequest.Builder().build());
				isConnected = connectionCheck.hasConnection();
				if (interstitialAppNext.isAdLoaded()) {
					interstitialAppNext.showAd();
				} else {
					if (UnityAds.isReady()) {
						UnityAds.show(this, "video");
					}
					interstitialAppNext.loadAd();
				}
			}
		}
		if (countValue == 50) {
			if (interstitialAdMob.isLoaded() && insideApp) {
				loadingAdWarning.setVisibility(View.VISIBLE);
				runnableAdMobInterstitial = new Runnable() {

					@Override
					public void run() {
						interstitialAdMob.show();
					}
				};
				handler.postDelayed(runnableAdMobInterstitial, 1500);
			} else {
				interstitialAdMob.loadAd(new AdRequest.Builder().build());
				isConnected = connectionCheck.hasConnection();
				if (interstitialAppNext.isAdLoaded()) {
					interstitialAppNext.showAd();
				} else {
					if (UnityAds.isReady()) {
						UnityAds.show(this, "video");
					}
					interstitialAppNext.loadAd();
				}
			}
		}
	}

	/**
	 * Cancels the previous toast before showing a new one so quick toggles don't queue messages;
	 * on the first call, while repeat is null, the repeatOn string is shown.
	 */
	protected void toastRepeat(String show) {
		if (repeat != null) {
			repeat.cancel();
			repeat = Toast.makeText(CentralActivity.this, show, Toast.LENGTH_SHORT);
			repeat.show();
		} else {
			repeat = Toast.makeText(CentralActivity.this, getString(R.string.repeatOn), Toast.LENGTH_SHORT);
			repeat.show();
		}
	}

	@SuppressLint("InlinedApi")
	private void showDialogRate() {
		final SharedPreferences dialogPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean dialogShown = dialogPrefs.getBoolean("neverShowAgain", false);
		if (!dialogShown) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AppTheme));
			} else {
				builder = new AlertDialog.Builder(this);
			}
			builder.setTitle(getString(R.string.dialogTitle) + " " + AppName);
			builder.setMessage("If you enjoy using this app, would you mind taking a minute to rate it on GooglePlay? It won't take more than a minute. Thank you for your support!");
			builder.setPositiveButton(getString(R.string.positiveText), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Uri uri = Uri.parse("market://details?id=" + UnitPackage);
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					try {
						startActivity(intent);
					} catch (ActivityNotFoundException e) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + UnitPackage)));
					}
					SharedPreferences.Editor editor = dialogPrefs.edit();
					editor.putBoolean("neverShowAgain", true);
					editor.commit();
					dialog.cancel();
					finish();
				}
			});
			builder.setNegativeButton(getString(R.string.negativeText), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					SharedPreferences.Editor editor = dialogPrefs.edit();
					editor.putBoolean("neverShowAgain", true);
					editor.commit();
					dialog.cancel();
					finish();
				}
			});
			AlertDialog rateDialog = builder.create();
			rateDialog.show();
		} else {
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * A tap on the row that is playing toggles it off; any other tap stops the current player,
	 * creates one for songPos[position], starts it and begins 100 ms progress polling. Any
	 * exception, including the null MediaPlayer.create returns when a resource cannot be opened,
	 * is caught and ignored.
	 */
	private void playSound(int position) {
		try {
			if (isPlaying && pos == position) {
				stopPlaying();
			} else {
				stopPlaying();

				// pos and isPlaying already hold the new row when the adapter refresh is
				// requested.
				pos = position;
				isPlaying = true;
				generator.notifyDataSetChanged();
				mp = MediaPlayer.create(this, songPos[position]);
				mp.start();

				pos = position;
				isPlaying = true;
				updateProgressBar();
				// The current repeat setting is copied onto the new player.
				if (isLooping) {
					mp.setLooping(true);
				} else {
					mp.setLooping(false);
				}
				volumeSettingInt = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
				if (volumeSettingInt == 0) {
					Toast.makeText(this, "Your speaker volume is 0, increase your volume.", Toast.LENGTH_SHORT).show();
				}
				mp.setOnCompletionListener(new OnCompletionListener() {

					@Override
					public void onCompletion(MediaPlayer player) {
						if (isLooping == true) {
							mp.setLooping(true);
						} else {
							mp.setLooping(false);
						}
						handler.removeCallbacks(updateTimeProgressBar);
						player.release();
						progresBar.setProgress(0);
						isPlaying = false;
						generator.notifyDataSetChanged();
						isPlaying = false;
						timeLeftText.setText("0:00");
					}
				});
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Cancels polling before releasing so updateTimeProgressBar stops querying the player, then
	 * resets the UI. If any call throws, for example stop on a player already released, the catch
	 * swallows it and the steps after it are skipped.
	 */
	private void stopPlaying() {
		try {
			handler.removeCallbacks(updateTimeProgressBar);
			isPlaying = false;
			progresBar.setProgress(0);
			mp.stop();
			mp.release();
			isPlaying = false;
			generator.notifyDataSetChanged();
			timeLeftText.setText("0:00");
		} catch (Exception ex) {
		}
	}

	/**
	 * Schedules the first poll 100 ms out; the runnable reschedules itself from then on.
	 */
	public void updateProgressBar() {
		handler.postDelayed(updateTimeProgressBar, 100);
	}

	private final Runnable updateTimeProgressBar = new Runnable() {
		public void run() {
			int timeLeft;
			if (isPlaying) {
				// Example: duration 30500 ms at position 4200 ms leaves 26300 ms, integer division
				// gives 26, shown as "0:26"; 7000 ms left gives 7, shown as "0:07".
				timeLeft = Math.round(mp.getDuration() - mp.getCurrentPosition());
				timeLeft = timeLeft / 1000;
				if (timeLeft > 9) {
					timeLeftText.setText("0:" + timeLeft);
				} else {
					timeLeftText.setText("0:0" + timeLeft);
				}
				// Max is reset to the duration each tick so progress is in milliseconds, the unit
				// seekTo expects.
				progresBar.setMax(mp.getDuration());
				progresBar.setProgress(mp.getCurrentPosition());
				handler.postDelayed(this, 100);
			}
		}
	};

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	/**
	 * Pauses polling while the user drags so ticks don't move the thumb under their finger.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		handler.removeCallbacks(updateTimeProgressBar);
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// While playing, seeks to the dragged millisecond position and restarts polling; otherwise
		// the bar snaps back to 0.
		if (isPlaying) {
			handler.removeCallbacks(updateTimeProgressBar);
			mp.seekTo(progresBar.getProgress());
			updateProgressBar();
		} else {
			progresBar.setProgress(0);
		}
	}

	/**
	 * The Unity listener callbacks are required by IUnityAdsListener and do nothing here.
	 */
	@Override
	public void onUnityAdsError(UnityAdsError error, String message) {
	}

	@Override
	public void onUnityAdsFinish(String placementId, FinishState state) {
	}

	@Override
	public void onUnityAdsReady(String placementId) {
	}

	@Override
	public void onUnityAdsStart(String placementId) {
	}
}
