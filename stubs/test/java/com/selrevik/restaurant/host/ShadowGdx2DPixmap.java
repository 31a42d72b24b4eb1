// Stands in for Gdx2DPixmap's native image code: decodes PNG/JPEG with javax.imageio into RGBA8888 and allocates blank pixmaps.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import javax.imageio.ImageIO;

@Implements(value = Gdx2DPixmap.class, isInAndroidSdk = false)
public class ShadowGdx2DPixmap {
	private static final int[] BYTES_PER_PIXEL = { 0, 1, 2, 3, 4, 2, 2 };
	private static String failure = "";

	/**
	 * requestedFormat is ignored: every image comes back as RGBA8888, whereas libGDX's native
	 * loader converts to the requested format.
	 */
	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len, int requestedFormat) {
		try {
			BufferedImage image = ImageIO.read(new ByteArrayInputStream(buffer, offset, len));
			if (image == null) {
				failure = "unknown image format";
				return null;
			}
			int w = image.getWidth(), h = image.getHeight();
			int[] argb = image.getRGB(0, 0, w, h, null, 0, w);
			ByteBuffer pixels = newPixmap(nativeData, w, h, Gdx2DPixmap.GDX2D_FORMAT_RGBA8888);
			for (int c : argb)
				pixels.put((byte) (c >> 16)).put((byte) (c >> 8)).put((byte) c).put((byte) (c >>> 24));
			pixels.flip();
			return pixels;
		} catch (Exception e) {
			failure = e.toString();
			return null;
		}
	}

	@Implementation
	protected static ByteBuffer newPixmap(long[] nativeData, int width, int height, int format) {
		nativeData[0] = 0;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = format;
		return ByteBuffer.allocateDirect(width * height * BYTES_PER_PIXEL[format]).order(ByteOrder.nativeOrder());
	}

	@Implementation
	public static String getFailureReason() {
		return failure;
	}
}
