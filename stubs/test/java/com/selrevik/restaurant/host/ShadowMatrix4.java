// Stands in for Matrix4's native methods (column-major 4x4 math) with plain Java.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = Matrix4.class, isInAndroidSdk = false)
public class ShadowMatrix4 {
	@Implementation
	public static void mul(float[] a, float[] b) {
		float[] r = new float[16];
		for (int i = 0; i < 4; i++)
			for (int j = 0; j < 4; j++)
				for (int k = 0; k < 4; k++)
					r[j * 4 + i] += a[k * 4 + i] * b[j * 4 + k];
		System.arraycopy(r, 0, a, 0, 16);
	}

	/** v = m * v for one (x, y, z) at off; w is 1 and, when project, divides. */
	private static void apply(float[] m, float[] v, int off, boolean translate, boolean project) {
		float x = v[off], y = v[off + 1], z = v[off + 2], t = translate ? 1 : 0;
		float w = project ? 1 / (m[3] * x + m[7] * y + m[11] * z + m[15]) : 1;
		for (int i = 0; i < 3; i++)
			v[off + i] = (m[i] * x + m[4 + i] * y + m[8 + i] * z + m[12 + i] * t) * w;
	}

	@Implementation
	public static void mulVec(float[] m, float[] v) {
		apply(m, v, 0, true, false);
	}

	@Implementation
	public static void mulVec(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0; i < count; i++)
			apply(m, v, offset + i * stride, true, false);
	}

	@Implementation
	public static void prj(float[] m, float[] v) {
		apply(m, v, 0, true, true);
	}

	@Implementation
	public static void prj(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0; i < count; i++)
			apply(m, v, offset + i * stride, true, true);
	}

	@Implementation
	public static void rot(float[] m, float[] v) {
		apply(m, v, 0, false, false);
	}

	@Implementation
	public static void rot(float[] m, float[] v, int offset, int count, int stride) {
		for (int i = 0; i < count; i++)
			apply(m, v, offset + i * stride, false, false);
	}

	/** Gauss-Jordan elimination with partial pivoting; m becomes its inverse and the determinant is returned. */
	private static float eliminate(float[] m) {
		// libGDX's Matrix4 gets its determinant and inverse from float cofactors, while this works
		// in double with row pivoting and rounds to float at the end, so a near-singular matrix
		// can give a slightly different determinant or inverse here, or be judged singular
		// differently.
		double[] a = new double[16], b = new double[16];
		for (int i = 0; i < 16; i++) {
			a[i] = m[i];
			b[i] = i % 5 == 0 ? 1 : 0;
		}
		double det = 1;
		for (int c = 0; c < 4; c++) {
			int p = c;
			for (int r = c + 1; r < 4; r++)
				if (Math.abs(a[r * 4 + c]) > Math.abs(a[p * 4 + c])) p = r;
			if (a[p * 4 + c] == 0) return 0;
			if (p != c) {
				det = -det;
				for (int k = 0; k < 4; k++) {
					double t = a[p * 4 + k]; a[p * 4 + k] = a[c * 4 + k]; a[c * 4 + k] = t;
					t = b[p * 4 + k]; b[p * 4 + k] = b[c * 4 + k]; b[c * 4 + k] = t;
				}
			}
			double d = a[c * 4 + c];
			det *= d;
			for (int k = 0; k < 4; k++) {
				a[c * 4 + k] /= d;
				b[c * 4 + k] /= d;
			}
			for (int r = 0; r < 4; r++) {
				double f = a[r * 4 + c];
				if (r == c || f == 0) continue;
				for (int k = 0; k < 4; k++) {
					a[r * 4 + k] -= f * a[c * 4 + k];
					b[r * 4 + k] -= f * b[c * 4 + k];
				}
			}
		}
		for (int i = 0; i < 16; i++)
			m[i] = (float) b[i];
		return (float) det;
	}

	@Implementation
	public static boolean inv(float[] m) {
		float[] t = m.clone();
		if (eliminate(t) == 0) return false;
		System.arraycopy(t, 0, m, 0, 16);
		return true;
	}

	@Implementation
	public static float det(float[] m) {
		return eliminate(m.clone());
	}
}
