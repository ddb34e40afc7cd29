// Stand-in for Monkey's mojo graphics module (bb_graphics) with the game's draw helpers.
// Gfx, Draw and SpriteRenderer are its other names. The current state lives in batch (the graphics context);
// draws go to device (the GraphicsDevice set by setGraphicsDevice, between begin and end), which records them.
package com.zalnolia.game;

import android.graphics.BitmapFactory;
import java.io.IOException;
import java.io.InputStream;

class Renderer {
	static GraphicsDevice graphics;
	static RenderBatch batch = new RenderBatch();
	static GraphicsDevice device;
	// Image resolution divisor: 1 on high quality, 2 on low (SpritePack divides handle offsets by it).
	static float scaleFactor = 1;
	// The virtual display GameData.setupScreen hands over (setDisplay): fills the device width, side margin in virtual
	// units, device pixels per virtual unit, and where virtual x 0 lies on the device.
	static boolean displayFullWidth;
	static int displayMargin;
	static float displayScale;
	static float displayOffset;
	// Zeroed by GameData.resetGlobals; nothing reads them.
	static float unusedI, unusedJ, unusedK, unusedL, unusedM, unusedN, unusedO, unusedP, unusedQ, unusedR, unusedS, unusedT;

	static void setDisplay(boolean fullWidth, int margin, float scale) {
		displayFullWidth = fullWidth;
		displayMargin = margin;
		displayScale = scale;
		displayOffset = margin * scale;
	}

	static void setGraphicsDevice(GraphicsDevice w) {
		graphics = w;
	}

	// SetFont: null selects the default font (none is loaded here).
	static void setFont(Texture font, int firstChar) {
		batch.font = font != null ? font : batch.defaultFont;
		batch.firstChar = firstChar;
	}

	// BeginRender: the graphics device becomes the render device, with an identity matrix, white, alpha 1, blend 0, and
	// the scissor on the whole device.
	static void begin() {
		device = graphics;
		batch.matrixDepth = 0;
		setMatrix(1, 0, 0, 1, 0, 0);
		setColor(255, 255, 255);
		setAlpha(1);
		setBlend(0);
		clearClip();
	}

	// EndRender.
	static void end() {
		device = null;
	}

	static Texture loadImage(String path, int flags) {
		InputStream in = BBGame.Game().openAsset(path);
		if (in == null) return null;
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(in, null, bounds);
		try {
			in.close();
		} catch (IOException e) {
		}
		return new Texture().init(path, bounds.outWidth, bounds.outHeight);
	}

	// CreateImage: a blank image to write pixels to.
	static Texture createImage(int width, int height) {
		return new Texture().init("", width, height);
	}

	static void setAlpha(float alpha) {
		batch.colorA = alpha;
	}

	static void setColor(float r, float g, float b) {
		batch.colorR = r;
		batch.colorG = g;
		batch.colorB = b;
	}

	// 0 = alpha blending, 1 = additive.
	static void setBlend(int mode) {
		batch.blend = mode;
	}

	// SetScissor: x, y, width, height.
	static void setClip(float x, float y, float w, float h) {
		batch.clipLeft = x;
		batch.clipTop = y;
		batch.clipWidth = w;
		batch.clipHeight = h;
	}

	static void clearClip() {
		setClip(0, 0, device.width(), device.height());
	}

	// SetMatrix: the whole current matrix (point x,y goes to x*ix + y*jx + tx, x*iy + y*jy + ty).
	static void setMatrix(float ix, float iy, float jx, float jy, float tx, float ty) {
		batch.matrixA = ix;
		batch.matrixB = iy;
		batch.matrixC = jx;
		batch.matrixD = jy;
		batch.matrixE = tx;
		batch.matrixF = ty;
		batch.transformed = (ix != 1 || iy != 0 || jx != 0 || jy != 1) ? 1 : 0;
		batch.dirty = 1;
	}

	// Transform: the given matrix is applied before the current one.
	static void transform(float ix, float iy, float jx, float jy, float tx, float ty) {
		RenderBatch b = batch;
		setMatrix(ix * b.matrixA + iy * b.matrixC, ix * b.matrixB + iy * b.matrixD,
				jx * b.matrixA + jy * b.matrixC, jx * b.matrixB + jy * b.matrixD,
				tx * b.matrixA + ty * b.matrixC + b.matrixE, tx * b.matrixB + ty * b.matrixD + b.matrixF);
	}

	static void translate(float x, float y) { transform(1, 0, 0, 1, x, y); }

	static void scale(float x, float y) { transform(x, 0, 0, y, 0, 0); }

	static void pushMatrix() {
		RenderBatch b = batch;
		b.matrixStack[b.matrixDepth] = b.matrixA;
		b.matrixStack[b.matrixDepth + 1] = b.matrixB;
		b.matrixStack[b.matrixDepth + 2] = b.matrixC;
		b.matrixStack[b.matrixDepth + 3] = b.matrixD;
		b.matrixStack[b.matrixDepth + 4] = b.matrixE;
		b.matrixStack[b.matrixDepth + 5] = b.matrixF;
		b.matrixDepth += 6;
	}

	static void popMatrix() {
		RenderBatch b = batch;
		b.matrixDepth -= 6;
		setMatrix(b.matrixStack[b.matrixDepth], b.matrixStack[b.matrixDepth + 1], b.matrixStack[b.matrixDepth + 2],
				b.matrixStack[b.matrixDepth + 3], b.matrixStack[b.matrixDepth + 4], b.matrixStack[b.matrixDepth + 5]);
	}

	// DrawImage: image at x, y (its handle there), rotated by rotation degrees, scaled by sx, sy.
	static void drawImage(Graphics image, float x, float y, float rotation, float sx, float sy) {
		batch.flush();
		GraphicsDevice.Record r = device.add("image", image, x, y);
		r.rotation = rotation;
		r.scaleX = sx;
		r.scaleY = sy;
	}

	static void drawImage(Graphics image, float x, float y) { drawImage(image, x, y, 0, 1, 1); }

	static void drawImage(Graphics image, float x, float y, float rotation) { drawImage(image, x, y, rotation, 1, 1); }

	static void drawImage(Graphics image, float x, float y, float sx, float sy) { drawImage(image, x, y, 0, sx, sy); }

	// DrawImageRect: the source rectangle srcX, srcY, srcW, srcH of image at x, y.
	static void drawRegion(Graphics image, float x, float y, int srcX, int srcY, int srcW, int srcH) {
		batch.flush();
		GraphicsDevice.Record r = device.add("region", image, x, y);
		r.srcX = srcX;
		r.srcY = srcY;
		r.srcW = srcW;
		r.srcH = srcH;
	}

	// DrawRect.
	static void drawRect(float x, float y, float w, float h) {
		batch.flush();
		GraphicsDevice.Record r = device.add("rect", null, x, y);
		r.w = w;
		r.h = h;
	}

	// A filled triangle (RushBeam's beam).
	static void drawTriangle(float x1, float y1, float x2, float y2, float x3, float y3) {
		batch.flush();
		GraphicsDevice.Record r = device.add("triangle", null, x1, y1);
		r.points = new float[] {x1, y1, x2, y2, x3, y3};
	}
}
