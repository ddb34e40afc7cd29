// Stand-in for Monkey's mojo graphics Image class; Texture is its other name.
// It holds no picture, only what the callers and the GraphicsDevice records need: size, handle, source and written pixels.
package com.zalnolia.game;

abstract class Graphics {
	String path = "";
	int width;
	int height;
	float handleX;
	float handleY;
	// For a grabbed image: the image it was cut from and where.
	Graphics source;
	int sourceX;
	int sourceY;
	// Pixels given by writePixels (ARGB, row by row), null until written.
	int[] pixels;

	final Texture init(String path, int width, int height) {
		this.path = path;
		this.width = width;
		this.height = height;
		return (Texture) this;
	}

	final void setHandle(float x, float y) {
		handleX = x;
		handleY = y;
	}

	// GrabImage: a new image for the rectangle x, y, w, h of this one.
	final Texture grabImage(int x, int y, int w, int h) {
		Texture image = new Texture().init(path, w, h);
		image.source = this;
		image.sourceX = x;
		image.sourceY = y;
		return image;
	}

	// WritePixels: copies w x h pixels from pixels[offset], rows pitch apart (0 = w), to x, y.
	final void writePixels(int[] pixels, int x, int y, int w, int h, int offset, int pitch) {
		if (this.pixels == null) this.pixels = new int[width * height];
		if (pitch == 0) pitch = w;
		for (int row = 0; row < h; row++) {
			System.arraycopy(pixels, offset + row * pitch, this.pixels, (y + row) * width + x, w);
		}
	}

	@Override
	public String toString() {
		String name = path.isEmpty() ? "image" : path;
		if (source != null) name += "[" + sourceX + "," + sourceY + "]";
		name += "(" + width + "x" + height + ")";
		if (handleX != 0 || handleY != 0) name += " handle " + handleX + "," + handleY;
		return name;
	}
}
