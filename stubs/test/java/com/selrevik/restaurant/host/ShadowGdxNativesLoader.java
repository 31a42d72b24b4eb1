// Stands in for libGDX's native library loading (GdxNativesLoader.load), which has no build for this machine.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = GdxNativesLoader.class, isInAndroidSdk = false)
public class ShadowGdxNativesLoader {
	@Implementation
	public static void load() {
	}
}
