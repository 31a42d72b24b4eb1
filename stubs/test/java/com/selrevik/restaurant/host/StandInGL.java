// Stands in for the GPU: a GL20 that draws nothing but hands out ids and reports shaders compiled and linked, and a do-nothing GL10.
package com.selrevik.restaurant.host;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

public class StandInGL {
	private static int nextId = 1;

	/** The default value of a return type: 0, false, "" or null. */
	private static Object nothing(Class<?> type) {
		if (type == String.class) return "";
		return type.isPrimitive() && type != void.class ? Array.get(Array.newInstance(type, 1), 0) : null;
	}

	public static GL20 gl20() {
		return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glCreateShader") || name.equals("glCreateProgram")) return nextId++;
			if (name.startsWith("glGen") && args != null && args.length == 2 && args[1] instanceof IntBuffer) {
				IntBuffer ids = (IntBuffer) args[1];
				for (int i = 0; i < (Integer) args[0]; i++)
					ids.put(ids.position() + i, nextId++);
				return null;
			}
			// Only compile and link status are written here; other glGetShaderiv and
			// glGetProgramiv queries, such as info log length, leave the buffer unwritten, whereas
			// real OpenGL fills it.
			if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
					&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
				((IntBuffer) args[2]).put(((IntBuffer) args[2]).position(), 1);
				return null;
			}
			if (name.equals("hashCode")) return System.identityHashCode(proxy);
			if (name.equals("equals")) return proxy == args[0];
			return nothing(method.getReturnType());
		});
	}

	public static javax.microedition.khronos.opengles.GL10 gl10() {
		Class<?> type = javax.microedition.khronos.opengles.GL10.class;
		return (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> nothing(method.getReturnType()));
	}
}
