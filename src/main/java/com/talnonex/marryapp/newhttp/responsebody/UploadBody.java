/*
 * Wraps a file as an octet-stream request body that reports upload progress: writeTo routes the
 * bytes through a counting sink, which tells the listener the running total and the full length
 * after each chunk.
 */
package com.talnonex.marryapp.newhttp.responsebody;

import com.talnonex.marryapp.interf.ProgressListener;

import java.io.File;
import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadBody extends RequestBody {

    private RequestBody body;
    private ProgressListener listener;

    public UploadBody(File file, ProgressListener listener) {
        body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The wrapper is flushed so bytes still buffered in it reach the counting sink, and the
        // last progress call fires, before writeTo returns.
        BufferedSink bufferedSink = Okio.buffer(new CountingSink(sink));
        body.writeTo(bufferedSink);
        bufferedSink.flush();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    protected final class CountingSink extends ForwardingSink {

        private long bytes = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public void write(Buffer source, long byteCount) throws IOException {
            super.write(source, byteCount);
            bytes += byteCount;
            if (listener != null) {
                // For a 1000-byte file written in two 500-byte chunks, the listener gets (500,
                // 1000) and then (1000, 1000).
                listener.onProgress(bytes, contentLength());
            }
        }
    }

}
