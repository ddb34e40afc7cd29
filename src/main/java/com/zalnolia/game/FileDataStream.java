package com.zalnolia.game;

/**
 * File streams read and write data from files on the disk
 */
class FileDataStream extends Stream
{
    //------------------------------------------------------------------------------
    // Factories
    //------------------------------------------------------------------------------

    /**
     * Opens a file at the specified path and access mode.
     * Mode "a" opens the file for update and moves to its end
     * @param filePath
     * @param accessMode
     */
    public static FileStream openFile(String filePath, String accessMode)
    {
        FileStream file = new FileStream();
        // Mode "a" is opened as "u" and then positioned at the end; other modes pass through
        // unchanged. A null accessMode throws NullPointerException.
        if (!file.open(filePath, (accessMode.compareTo("a") == 0) ? "u" : accessMode))
        {
            file = null;
        }
        else if (accessMode.compareTo("a") == 0)
        {
            file.seek(file.getLength());
        }
        return file;
    }

    //------------------------------------------------------------------------------
    // Methods
    //------------------------------------------------------------------------------

    /**
     * Opens the file at the specified location
     * @param filePath
     * @param accessMode
     */
    public final FileDataStream open(String filePath, String accessMode)
    {
        super.initialize();
        // On failure a log line is written and null is returned, as openStream does.
        stream = openFile(filePath, accessMode);
        if (null == stream)
        {
            Constants.print("Failed to open stream");
            return null;
        }
        return this;
    }


    /**
     * Wraps an existing file stream
     */
    public final FileDataStream wrap(FileStream existingStream)
    {
        super.initialize();
        stream = existingStream;
        return this;
    }


    /**
     * Initialises the stream without attaching a file
     */
    public final FileDataStream reset()
    {
        // The attached stream is kept as it is, not closed or cleared.
        super.initialize();
        return this;
    }


    /**
     * Closes this stream
     */
    @Override
    public final void close()
    {
        // The stream is nulled after closing, so a second close does nothing.
        if (null != stream)
        {
            stream.close();
            stream = null;
        }
    }

    /**
     * Creates a stream from the specified file on the disk at the specified path and access mode
     * @param path
     * @param accessMode
     */
    public static FileDataStream openStream(final String path, String accessMode)
    {
        FileStream fileStream = openFile(path, accessMode);
        // Like open, this returns null when the file cannot be opened.
        return (null != fileStream) ? new FileDataStream().wrap(fileStream) : null;
    }


    /**
     * Write output
     */
    @Override
    public final int doWriteData(DataBuffer buffer, int offset, int count)
    {
        return stream.write(buffer, offset, count);
    }


    /**
     * Read input
     */
    @Override
    public final int doReadData(DataBuffer buffer, int offset, int count)
    {
        return stream.read(buffer, offset, count);
    }


    //------------------------------------------------------------------------------
    // Members
    //------------------------------------------------------------------------------

    /**
     * The file we're tied to
     */
    FileStream stream = null;


}
