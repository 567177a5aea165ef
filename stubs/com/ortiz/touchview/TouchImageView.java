// Stand-in for TouchImageView, served nowhere here: keeps the zoom (not below the minimum) and the
// image point at the view's centre, as fractions of the image.
package com.ortiz.touchview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TouchImageView extends ImageView {

	private float zoom = 1f, minZoom = 1f;
	private PointF center = new PointF(0.5f, 0.5f);

	public TouchImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setMinZoom(float min) {
		minZoom = min;
		setZoom(zoom);
	}

	public void setZoom(float scale) {
		setZoom(scale, center.x, center.y);
	}

	public void setZoom(float scale, float focusX, float focusY) {
		zoom = Math.max(scale, minZoom);
		// The focus is stored exactly as passed and no image or view size is used, unlike the
		// library, which derives it from them.
		center = new PointF(focusX, focusY);
	}

	public float getCurrentZoom() {
		return zoom;
	}

	public PointF getScrollPosition() {
		return center;
	}
}
