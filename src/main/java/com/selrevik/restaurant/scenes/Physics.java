/*
 * Gives static one-dimensional motion formulas for constant acceleration: time to change speed,
 * distance at constant or accelerating speed, and final speed.
 */
package com.selrevik.restaurant.scenes;

public class Physics {

	// 计算时间
	public static float t(float initialVecloty, float endVelocity,
			float acceleration) {
		// A zero acceleration gives a float infinity or NaN, not an exception.
		return (endVelocity - initialVecloty) / acceleration;
	}

	// 计算匀速位移
	public static float s(float velocity, float time) {
		return velocity * time;
	}

	// 计算初加速位移
	public static float s(float initialVelocity, float acceleration,
			float time) {
		return (initialVelocity * time) + (0.5f) * (acceleration) * (time)
				* (time);
	}

	// 计算末速度
	public static float v(float initialVelocity,
			float acceleration, float time) {
		return acceleration * time + initialVelocity;
	}
	
	
}
