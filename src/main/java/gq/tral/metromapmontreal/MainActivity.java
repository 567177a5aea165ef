/*
 * Shows a zoomable map image that the user can switch between two variants, and keeps the chosen
 * variant, zoom and scroll position in default shared preferences. onCreate reads the saved
 * variant, loads the image and then applies any saved zoom. onPause writes the zoom and position
 * back. The shared index field drives both the image and the background colour, so it must change
 * before setImage runs.
 */
package gq.tral.metromapmontreal;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.PointF;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;

import com.ortiz.touchview.TouchImageView;

public class MainActivity extends AppCompatActivity {

	private TouchImageView visibleImage;
	/**
	 * Position in images, saved under "theme"; 0 means the switch is checked and the dark colour
	 * is used.
	 */
	int index = 0;
	private static int[] images = {
			R.drawable.plan_metro_noir, R.drawable.plan_metro_blanc
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
		index = preferences.getInt("theme", 0);

		visibleImage = findViewById(R.id.img1);
		visibleImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
		visibleImage.setZoom(1.4f);
		visibleImage.setMinZoom(1f);

		setImage();

		// Only "zoom" is checked; x and y are written together with it in onPause, so they default
		// to 0 only on first run.
		if (preferences.contains("zoom")) {
			visibleImage.setZoom(
				preferences.getFloat("zoom", 1f),
				preferences.getFloat("x", 0f),
				preferences.getFloat("y", 0f)
			);
		}

		Switch toggle = findViewById(R.id.switch1);
		// The switch is set before the listener is attached, so this initial state does not
		// trigger a toggle.
		toggle.setChecked(index == 0);
		toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
			{
				// isChecked is ignored; with two images the index alternates 0→1→0, matching each
				// switch flip.
				index = (index + 1) % (images.length);
				setImage();

				// Save user choice
				SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(MainActivity.this).edit();
				preferences.putInt("theme", index);
				preferences.apply();
			}
		});

		// Set the Navigation Bar Margin so that the switch isn't at the bottom of the device
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) toggle.getLayoutParams();

			Resources resources = getApplicationContext().getResources();
			int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
			if (resourceId > 0) {
				// The float pixel height is truncated to int by the compound assignment.
				params.bottomMargin += resources.getDimension(resourceId);
				toggle.requestLayout();
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// This position is passed back as the focus point to setZoom on the next onCreate.
		PointF pos = visibleImage.getScrollPosition();
		SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(this).edit();
		preferences.putFloat("x", pos.x);
		preferences.putFloat("y", pos.y);
		preferences.putFloat("zoom", visibleImage.getCurrentZoom());
		preferences.apply();
	}

	public void setImage() {
		visibleImage.setImageResource(images[index]);

		setNavBarColor();
	}

	protected void setNavBarColor()
	{
		visibleImage.getRootView().setBackgroundColor(getResources().getColor(index == 0 ? R.color.navBarDark : R.color.navBarLight));
	}
}
