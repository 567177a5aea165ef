/*
 * Runs MainActivity under Robolectric and checks that the map theme, zoom and focus set in one
 * launch come back in a fresh launch. The first launch should start dark at zoom 1.4. The test
 * then switches to light, zooms, pauses and builds a second activity. assertMap checks that the
 * map image, the root background colour and the switch all agree on one theme, and returns the map
 * view for the zoom checks.
 */
package gq.tral.metromapmontreal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Switch;
import com.ortiz.touchview.TouchImageView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private TouchImageView assertMap(MainActivity activity, boolean dark) {
		TouchImageView img = activity.findViewById(R.id.img1);
		assertEquals(dark ? R.drawable.plan_metro_noir : R.drawable.plan_metro_blanc, shadowOf(img.getDrawable()).getCreatedFromResId());
		assertEquals(activity.getColor(dark ? R.color.navBarDark : R.color.navBarLight), ((ColorDrawable) img.getRootView().getBackground()).getColor());
		assertEquals(dark, ((Switch) activity.findViewById(R.id.switch1)).isChecked());
		return img;
	}

	@Test
	public void mapZoomAndPositionCarryToNextLaunch() {
		var first = Robolectric.buildActivity(MainActivity.class).setup();
		var activity = first.get();
		// A delta of 0 demands exactly 1.4 as the default zoom on a first launch.
		assertEquals(1.4f, assertMap(activity, true).getCurrentZoom(), 0);
		Switch toggle = activity.findViewById(R.id.switch1);
		// Looks up the system navigation bar height by name in the android package; the switch's
		// bottom margin must equal it in whole pixels.
		int bar = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
		assertEquals((int) activity.getResources().getDimension(bar), ((ViewGroup.MarginLayoutParams) toggle.getLayoutParams()).bottomMargin);
		toggle.setChecked(false);
		assertMap(activity, false).setZoom(2.5f, 0.2f, 0.7f);
		// The first activity is only paused, never stopped or destroyed, so the theme, zoom and
		// focus must already be saved by onPause.
		first.pause();
		TouchImageView img = assertMap(Robolectric.buildActivity(MainActivity.class).setup().get(), false);
		assertEquals(2.5f, img.getCurrentZoom(), 0);
		// PointF equality compares both coordinates exactly, so the focus must come back
		// unchanged, not recomputed.
		assertEquals(new PointF(0.2f, 0.7f), img.getScrollPosition());
	}
}
