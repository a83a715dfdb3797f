/*
 * Prepares image input for repeated reads, in one of two forms chosen by the constructor. A stream
 * is wrapped in a buffered stream marked at its start, so readers can reset to the beginning. A
 * file descriptor is kept as is and rewound on each call to a(). Only the chosen form's field is
 * set and the other stays null, so a() belongs to the descriptor form.
 */
package com.bumptech.glide.load.data;

import android.os.ParcelFileDescriptor;
import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import java.io.IOException;
import java.io.InputStream;

import bitmap.BufferedImageStream;
import bitmappool.BytePool;

/**
 * Stand-in for Glide's data rewinders under a made-up name: over a stream, b buffers it so it can be
 * re-read from its start; over a file descriptor, a() seeks back to its start and returns it.
 */
public final class n_2 {
    /** The buffered stream (stream form). */
    public final BufferedImageStream b;
    private final ParcelFileDescriptor fileDescriptor;

    public n_2(InputStream stream, BytePool arrayPool) {
        this.b = new BufferedImageStream(stream, arrayPool);
        // Enough for the header parsers to read the type and orientation before resetting.
        this.b.mark(5 * 1024 * 1024);
        this.fileDescriptor = null;
    }

    public n_2(ParcelFileDescriptor fileDescriptor) {
        this.b = null;
        this.fileDescriptor = fileDescriptor;
    }

    /** The file descriptor, moved back to its start. */
    public ParcelFileDescriptor a() {
        try {
            // Seeking to offset 0 from SEEK_SET moves the shared file position back to the start,
            // so the next reader begins at byte 0 however far an earlier one read.
            Os.lseek(fileDescriptor.getFileDescriptor(), 0, OsConstants.SEEK_SET);
        } catch (ErrnoException e) {
            // ErrnoException is checked. It is wrapped so callers get an unchecked exception that
            // still carries the errno failure.
            throw new java.io.UncheckedIOException(new IOException(e));
        }
        return fileDescriptor;
    }
}
