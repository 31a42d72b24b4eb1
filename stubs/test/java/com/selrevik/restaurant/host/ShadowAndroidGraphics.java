// Stands in for AndroidGraphics.checkGL20, which asks EGL (absent under Robolectric) whether GL ES 2.0 is there.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = AndroidGraphics.class, isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
