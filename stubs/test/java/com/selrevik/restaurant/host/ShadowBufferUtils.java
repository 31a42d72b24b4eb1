// Stands in for BufferUtils' native methods (direct buffers, memset and memcpy) with java.nio.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.CharBuffer;
import java.nio.DoubleBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.LongBuffer;
import java.nio.ShortBuffer;

@Implements(value = BufferUtils.class, isInAndroidSdk = false)
public class ShadowBufferUtils {
	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		// Memory comes from the JVM's direct allocator, not from native malloc as in libGDX, so
		// the garbage collector reclaims it.
		return ByteBuffer.allocateDirect(numBytes).order(ByteOrder.nativeOrder());
	}

	/**
	 * Empty here, unlike libGDX, whose freeMemory releases the native block; buffers from
	 * newDisposableByteBuffer are left to the garbage collector instead.
	 */
	@Implementation
	protected static void freeMemory(ByteBuffer buffer) {
	}

	@Implementation
	public static void clear(ByteBuffer buffer, int numBytes) {
		for (int i = 0; i < numBytes; i++)
			buffer.put(i, (byte) 0);
	}

	/** The whole of an array or buffer as bytes in native order, from element 0. */
	private static ByteBuffer bytes(Object src) {
		if (src instanceof byte[]) return ByteBuffer.wrap((byte[]) src);
		if (src instanceof ByteBuffer) return ((ByteBuffer) src).duplicate().clear();
		int n = src instanceof Buffer ? ((Buffer) src).capacity() : java.lang.reflect.Array.getLength(src);
		int size = src instanceof short[] || src instanceof char[] || src instanceof ShortBuffer || src instanceof CharBuffer ? 2
				: src instanceof long[] || src instanceof double[] || src instanceof LongBuffer || src instanceof DoubleBuffer ? 8 : 4;
		ByteBuffer b = ByteBuffer.allocate(n * size).order(ByteOrder.nativeOrder());
		if (src instanceof float[]) b.asFloatBuffer().put((float[]) src);
		else if (src instanceof short[]) b.asShortBuffer().put((short[]) src);
		else if (src instanceof char[]) b.asCharBuffer().put((char[]) src);
		else if (src instanceof int[]) b.asIntBuffer().put((int[]) src);
		else if (src instanceof long[]) b.asLongBuffer().put((long[]) src);
		else if (src instanceof double[]) b.asDoubleBuffer().put((double[]) src);
		else if (src instanceof FloatBuffer) b.asFloatBuffer().put(((FloatBuffer) src).duplicate().clear());
		else if (src instanceof ShortBuffer) b.asShortBuffer().put(((ShortBuffer) src).duplicate().clear());
		else if (src instanceof CharBuffer) b.asCharBuffer().put(((CharBuffer) src).duplicate().clear());
		else if (src instanceof IntBuffer) b.asIntBuffer().put(((IntBuffer) src).duplicate().clear());
		else if (src instanceof LongBuffer) b.asLongBuffer().put(((LongBuffer) src).duplicate().clear());
		else b.asDoubleBuffer().put(((DoubleBuffer) src).duplicate().clear());
		return b;
	}

	/** memcpy(dst + dstOffset, src + srcOffset, numBytes): offsets and count in bytes, from element 0 of each. */
	private static void copy(Object src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		ByteBuffer s = bytes(src);
		s.limit(srcOffset + numBytes).position(srcOffset);
		s = s.slice().order(ByteOrder.nativeOrder());
		// dstOffset is a byte count, but for a non-byte destination it is divided down to whole
		// elements, so an offset that is not a multiple of the element size is rounded down, where
		// libGDX's native memcpy writes at the exact byte.
		if (dst instanceof ByteBuffer) ((ByteBuffer) dst).duplicate().clear().position(dstOffset).put(s);
		else if (dst instanceof FloatBuffer) ((FloatBuffer) dst).duplicate().clear().position(dstOffset / 4).put(s.asFloatBuffer());
		else if (dst instanceof ShortBuffer) ((ShortBuffer) dst).duplicate().clear().position(dstOffset / 2).put(s.asShortBuffer());
		else if (dst instanceof CharBuffer) ((CharBuffer) dst).duplicate().clear().position(dstOffset / 2).put(s.asCharBuffer());
		else if (dst instanceof IntBuffer) ((IntBuffer) dst).duplicate().clear().position(dstOffset / 4).put(s.asIntBuffer());
		else if (dst instanceof LongBuffer) ((LongBuffer) dst).duplicate().clear().position(dstOffset / 8).put(s.asLongBuffer());
		else ((DoubleBuffer) dst).duplicate().clear().position(dstOffset / 8).put(s.asDoubleBuffer());
	}

	@Implementation
	protected static void copyJni(float[] src, Buffer dst, int numFloats, int offset) {
		copy(src, offset << 2, dst, 0, numFloats << 2);
	}

	@Implementation
	protected static void copyJni(byte[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(char[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(short[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(int[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(long[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(float[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(double[] src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}

	@Implementation
	protected static void copyJni(Buffer src, int srcOffset, Buffer dst, int dstOffset, int numBytes) {
		copy(src, srcOffset, dst, dstOffset, numBytes);
	}
}
