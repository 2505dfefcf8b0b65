/*
 * Reads a sound's display name, raw resource id and file name from the launching intent, then
 * makes that sound the device default of the kind whose button was clicked. On API 23 and later a
 * click first checks that the app may write system settings, and if not opens that settings page
 * for this package and stops there. Past that check it copies the raw resource into internal
 * storage, turns the file into a content URI with FileProvider and registers the URI with
 * RingtoneManager. A failed copy shows an error toast and changes no default.
 */
package com.sm.corecode;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A sound's menu: sets it as the default ringtone, notification or alarm sound. The sound is
 * copied into the app's own ringtones folder and handed over as FileProvider's content URI, so
 * no storage permission is needed.
 */
public class MenuActivity extends Activity implements OnClickListener {

	/**
	 * Set once in onCreate from the intent extras NAME, PATH and FILE; copies made under the same
	 * fileName overwrite one another.
	 */
	String ringName, fileName;
	int soundId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		ringName = getIntent().getStringExtra("NAME");
		soundId = getIntent().getIntExtra("PATH", 0);
		fileName = getIntent().getStringExtra("FILE");
		((TextView) findViewById(R.id.menuTitle)).setText(ringName);
		// All three buttons share this listener, and onClick tells them apart by view id.
		findViewById(R.id.setRingtone).setOnClickListener(this);
		findViewById(R.id.setNotification).setOnClickListener(this);
		findViewById(R.id.setAlarm).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Changing a default sound needs the user's leave to write system settings from API 23 on.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(this)) {
			// Nothing is set on this path, so the user has to tap again after granting leave.
			startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
			return;
		}
		// The ringtone is the fallback: any clicked id other than the notification or alarm button
		// keeps these values.
		int type = RingtoneManager.TYPE_RINGTONE;
		String kind = "ringtone";
		if (view.getId() == R.id.setNotification) {
			type = RingtoneManager.TYPE_NOTIFICATION;
			kind = "notification sound";
		} else if (view.getId() == R.id.setAlarm) {
			type = RingtoneManager.TYPE_ALARM;
			kind = "alarm sound";
		}
		try {
			File sound = copySound();
			// getUriForFile throws IllegalArgumentException unless the authority names a
			// FileProvider whose paths cover files/ringtones.
			Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", sound);
			// The stored default is a content URI, so the system reads the sound through the
			// provider and not through a file path.
			RingtoneManager.setActualDefaultRingtoneUri(this, type, uri);
			Toast.makeText(this, ringName + " is set as your " + kind, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			Toast.makeText(this, "The sound could not be saved", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Copies raw resource soundId to files/ringtones/fileName, replacing any earlier copy, and
	 * returns that file. mkdirs' result is ignored: if the folder can't be made, the
	 * FileOutputStream constructor throws FileNotFoundException, an IOException that onClick
	 * reports.
	 */
	private File copySound() throws IOException {
		File folder = new File(getFilesDir(), "ringtones");
		folder.mkdirs();
		File sound = new File(folder, fileName);
		InputStream in = getResources().openRawResource(soundId);
		OutputStream out = new FileOutputStream(sound);
		// The finally runs the closes whether the copy finishes or throws.
		try {
			byte[] buffer = new byte[8192];
			int read;
			// read returns -1 at the end of the resource, which ends the loop.
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
		return sound;
	}
}
