package com.zalnolia.game;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * File-backed {@link BBStream}. Wraps a {@link RandomAccessFile} and supports
 * open modes:
 *  <ul>
 *   <li>{@code "r"} — read-only.</li>
 *   <li>{@code "w"} — read/write, truncate to 0 on open.</li>
 *   <li>{@code "u"} — read/write, keeping existing contents.</li>
 *  </ul>
 * Anything else returns {@code false} and leaves the stream closed.
 */
class FileStream extends BBStream
{
    /** Open RandomAccessFile, or {@code null} when closed. */
    RandomAccessFile file;
    long    pos, size;

    FileStream() {}

    /**
     * Open {@code fileName} in the requested {@code mode}. Already-open
     * streams reject the call and return {@code false}.
     */
    boolean open(String fileName, String mode)
    {
        boolean     success = false;

        // An already-open stream is never reopened; it must be closed first.
        if(file == null)
        {
            String fileMode;

            if(mode.equals("r"))
                fileMode = "r";
            else if(mode.equals("w"))
                fileMode = "rw";
            else if(mode.equals("u"))
                fileMode = "rw";
            else
                return(success);

            try
            {
                file = FileSystem.instance().openFile(fileName, fileMode);
                if(file != null)
                {
                    // Only "w" truncates. "u" opens the same read/write file but keeps its bytes,
                    // and a fresh file pointer starts at 0.
                    if(mode.equals("w"))
                        file.setLength(0L);
                    pos = file.getFilePointer();
                    size = file.length();
                    return(true);
                }
            }
            catch(IOException exception) { }

            // Any failure, including an IOException from setLength, puts the fields back into the
            // closed state.
            file = null;
            pos = 0L;
            size = 0L;
        }

        return(success);
    }

    @Override
    void close()
    {
        if(file != null)
        {
            try
            {
                file.close();
            }
            catch(IOException exception) { }

            file = null;
            pos = 0L;
            size = 0L;
        }
    }

    @Override
    int status()
    {
        // The return is -1 when closed, 1 when the cursor equals the cached size, and 0 otherwise.
        if(file == null)
            return(-1);
        else if(pos == size)
            return(1);
        else
            return(0);
    }

    @Override
    int getLength()
    {
        return((int) size);
    }

    /** Current read/write cursor in bytes. */
    int getPosition()
    {
        return((int) pos);
    }

    @Override
    int seek(int offset)
    {
        try
        {
            file.seek(offset);
            pos = file.getFilePointer();
        }
        catch(IOException exception) { }

        // On IOException, pos keeps its previous value, and that value is returned.
        return((int) pos);
    }

    @Override
    int read(Buffer buffer, int offset, int length)
    {
        int     bytesRead = 0;

        if(file != null)
        {
            try
            {
                // Data is read into the buffer's backing array at offset. At end of file the read
                // returns -1, which is reported as 0 and leaves pos unchanged.
                bytesRead = file.read(buffer.data.array(), offset, length);
                if(bytesRead >= 0)
                    pos += bytesRead;
                else
                    bytesRead = 0;
            }
            catch(IOException exception)
            {
                bytesRead = 0;
            }
        }

        return(bytesRead);
    }

    @Override
    int write(Buffer buffer, int offset, int length)
    {
        int bytesWritten;

        if(file != null)
        {
            try
            {
                // RandomAccessFile.write writes every byte or throws, so a successful call counts
                // the full length. size grows only when writing past the old end.
                bytesWritten = length;
                file.write(buffer.data.array(), offset, bytesWritten);

                pos += bytesWritten;
                if(pos > size)
                    size = pos;
            }
            catch(IOException exception)
            {
                bytesWritten = 0;
            }
        }
        else
            bytesWritten = 0;

        return(bytesWritten);
    }
}
