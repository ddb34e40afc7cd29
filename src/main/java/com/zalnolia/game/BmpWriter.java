/*
 * Builds a 24-bit BMP image in memory and writes it to a file. The calls must run in this order:
 * allocate sizes the buffer and records the dimensions, fillPixels copies the header template and
 * the pixels into the buffer, and save writes dataSize bytes of it.
 */
package com.zalnolia.game;

class BmpWriter
{
	int rowStride = 0;
	int[] bmpHeader = { 66, 77, 214, 131, 0, 0, 0, 0, 0, 0, 54, 0, 0, 0, 40, 0, 0, 0, 108, 0, 0, 0, 104, 0, 0, 0, 1, 0, 24, 0, 0, 0, 0, 0, 0, 0, 0, 0, 195, 14, 0, 0, 195, 14, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	int dataSize = 0;
	DataBuffer buffer = null;

	int width = 0;
	int height = 0;

	public final BmpWriter self()
	{
		return this;
	}

	public final void allocate( int width, int height )
	{
		// Each row is padded to a multiple of 4 bytes
		this.rowStride = ( ( width * 3 + 3 ) / 4 ) * 4;
		// Example: width 5 and height 2 give a stride of 16, so the data size is 54 header bytes
		// plus 32 pixel bytes, 86 in all.
		this.dataSize = Constants.length( this.bmpHeader ) + ( this.rowStride * height );
		buffer = new DataBuffer().allocate( this.dataSize, false );

		this.width = width;
		this.height = height;
	}

	public final void fillPixels( int[] pixels )
	{
		int headerLength = Constants.length( this.bmpHeader );
		for ( int i = 0; i < headerLength; i++ )
			buffer.writeByte( i, bmpHeader[ i ] );

		// Overwrite the header fields with actual values
		buffer.writeInt( 0x02, this.dataSize );
		buffer.writeInt( 0x12, this.width );
		buffer.writeInt( 0x16, this.height );
		buffer.writeInt( 0x22, this.rowStride * height );

		int pixelIndex = 0;

		// Copy pixels around, flipping y
		for ( int y = 0; y < height; y++ )
		{
			// Pixel row y, counted from the top, lands in stored row height - y - 1, so with
			// height 3 the first input row starts at 54 + 2 * rowStride.
			int startOfRow = headerLength + ( ( height - y - 1 ) * this.rowStride );
			for ( int x = 0; x < width; x++ )
			{
				int color = pixels[ pixelIndex++ ]; // color in BMP is BGR

				// Pixels are read row by row from the top, so the array needs width * height
				// entries. Bits 24 to 31 of each int are dropped.
				buffer.writeByte( startOfRow + 0, color & 0xFF );
				buffer.writeByte( startOfRow + 1, ( color >> 8 ) & 0xFF );
				buffer.writeByte( startOfRow + 2, ( color >> 16 ) & 0xFF );

				startOfRow += 3;
			}
		}
	}

	public final boolean save( String fileName )
	{
		// If the stream cannot be opened, nothing is written and false is returned.
		FileDataStream file = FileDataStream.openStream( "monkey://internal/tmp/" + fileName + ".bmp", "w" );
		if ( file != null )
		{
			file.write( buffer, 0, this.dataSize );
			file.close();
			Constants.print( "bmp tallennettu" );
			return true;
		}

		Constants.print( "bmp ONKELMA" );
		Constants.print( "monkey://internal/tmp/" + fileName + ".bmp" );
		return false;
	}

}
