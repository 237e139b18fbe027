/*
 * Callback interface for pan, scale and rotate gestures; scaleAt receives a scale factor and a
 * focus point.
 */
package com.LorreLio.instaframe.photoviewer;

public interface TransformListener {

	void pan(float x, float y);
	void scaleAt(float v, float x, float y);
	void rotate(float a, float x, float y, float z);
}
