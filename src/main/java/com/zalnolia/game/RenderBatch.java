/*
 * Holds the renderer's transform, color, blend, clip and font state, plus a 192-float matrix
 * stack.
 */
package com.zalnolia.game;

class RenderBatch {
	Texture defaultFont = null;
	Texture font = null;
	int firstChar = 0;
	int matrixDepth = 0;
	float matrixA = 1;
	float matrixB = 0;
	float matrixC = 0;
	float matrixD = 1;
	float matrixE = 0;
	float matrixF = 0;
	int transformed = 0;
	int dirty = 0;
	float colorR = 0;
	float colorG = 0;
	float colorB = 0;
	float colorA = 0;
	int blend = 0;

	float clipLeft = 0;
	float clipTop = 0;
	float clipWidth = 0;
	float clipHeight = 0;

	float[] matrixStack = new float[192];

	public final RenderBatch self() { return this; }

	public final int flush() {
		if (dirty != 0) {
			// The matrix is read from Renderer.batch, not this instance, while the dirty flag
			// cleared is this instance's. The method always returns 0.
			Renderer.device.setTransform(Renderer.batch.matrixA, Renderer.batch.matrixB, Renderer.batch.matrixC,
					Renderer.batch.matrixD, Renderer.batch.matrixE, Renderer.batch.matrixF);
			dirty = 0;
		}
		return 0;
	}
}
