// Stand-in for Monkey's mojo graphics device (gxtkGraphics). It draws no pixels: it keeps a record of every draw of the
// current frame (cleared by prepare) with the state in force, where tests and the start command can read it.
package com.zalnolia.game;

import java.util.ArrayList;
import java.util.List;

class GraphicsDevice {
	// One draw: kind is "image", "region" (source rect srcX..srcH), "rect" (x, y, w, h) or "triangle" (points).
	static final class Record {
		String kind;
		Graphics image;
		float x, y, rotation, scaleX = 1, scaleY = 1;
		float w, h;
		int srcX, srcY, srcW, srcH;
		float[] points;
		float alpha, red, green, blue;
		int blend;
		float[] scissor;
		float[] matrix;

		@Override
		public String toString() {
			StringBuilder s = new StringBuilder(kind);
			if (image != null) s.append(' ').append(image);
			if (kind.equals("triangle")) {
				s.append(' ').append(join(points));
			} else {
				s.append(" at ").append(x).append(',').append(y);
			}
			if (kind.equals("rect")) s.append(" size ").append(w).append('x').append(h);
			if (kind.equals("region")) s.append(" src ").append(srcX).append(',').append(srcY).append(' ').append(srcW).append('x').append(srcH);
			if (rotation != 0) s.append(" rot ").append(rotation);
			if (scaleX != 1 || scaleY != 1) s.append(" scale ").append(scaleX).append('x').append(scaleY);
			s.append(" alpha ").append(alpha).append(" rgb ").append((int) red).append('/').append((int) green).append('/').append((int) blue);
			if (blend != 0) s.append(" blend ").append(blend);
			if (matrix[0] != 1 || matrix[1] != 0 || matrix[2] != 0 || matrix[3] != 1 || matrix[4] != 0 || matrix[5] != 0) {
				s.append(" matrix ").append(join(matrix));
			}
			s.append(" clip ").append(join(scissor));
			return s.toString();
		}

		private static String join(float[] values) {
			StringBuilder s = new StringBuilder();
			for (int i = 0; i < values.length; i++) s.append(i == 0 ? "" : ",").append(values[i]);
			return s.toString();
		}
	}

	// While set, prepare() answers 2 (loading) instead of 1 (draw).
	boolean loading;
	final List<Record> draws = new ArrayList<>();
	final float[] matrix = {1, 0, 0, 1, 0, 0};

	// The device size is the native game's view size (BBGame width/height, 540x960 until the engine sets it).
	int width() { return BBGame.Game().width; }

	int height() { return BBGame.Game().height; }

	// BeginRender: a new frame.
	int prepare() {
		draws.clear();
		return loading ? 2 : 1;
	}

	// EndRender: the records stay until the next prepare.
	void finish() {}

	// DiscardGraphics.
	void dispose() {
		draws.clear();
	}

	// SetMatrix, sent by RenderBatch.flush.
	void setTransform(float ix, float iy, float jx, float jy, float tx, float ty) {
		matrix[0] = ix;
		matrix[1] = iy;
		matrix[2] = jx;
		matrix[3] = jy;
		matrix[4] = tx;
		matrix[5] = ty;
	}

	// A new record with the colour, alpha, blend and scissor of the graphics context and this device's matrix.
	Record add(String kind, Graphics image, float x, float y) {
		RenderBatch state = Renderer.batch;
		Record r = new Record();
		r.kind = kind;
		r.image = image;
		r.x = x;
		r.y = y;
		r.alpha = state.colorA;
		r.red = state.colorR;
		r.green = state.colorG;
		r.blue = state.colorB;
		r.blend = state.blend;
		r.scissor = new float[] {state.clipLeft, state.clipTop, state.clipWidth, state.clipHeight};
		r.matrix = matrix.clone();
		draws.add(r);
		return r;
	}
}
