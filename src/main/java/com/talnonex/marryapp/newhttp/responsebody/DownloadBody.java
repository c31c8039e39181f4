/*
 * Wraps an OkHttp ResponseBody so that each read through source() adds to a running byte count,
 * which is reported to the listener along with the body's content length. The type and length come
 * straight from the wrapped body. Reading the data only through this source keeps the count
 * complete.
 */
package com.talnonex.marryapp.newhttp.responsebody;

import com.talnonex.marryapp.interf.ProgressListener;

import java.io.IOException;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports the bytes read so far; the listener may be null.
 */
public class DownloadBody extends ResponseBody {

    /**
     * The wrapped body, taken from the response when the object is built.
     */
    private ResponseBody body;
    private ProgressListener listener;
    /**
     * Created lazily by source(), then reused.
     */
    private BufferedSource source;

    public DownloadBody(Response response, ProgressListener listener) {
        this.body = response.body();
        this.listener = listener;
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The counting wrapper is built only once. Repeated source() calls then share one stream
        // and one running count instead of restarting at zero.
        if (source == null) {
            source = Okio.buffer(new CountingSource(body.source()));
        }
        return source;
    }

    protected final class CountingSource extends ForwardingSource {

        /**
         * A running total over the whole body, not a per-read amount.
         */
        private long bytes = 0;

        public CountingSource(Source delegate) {
            super(delegate);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long read = super.read(sink, byteCount);
            // read returns -1 at end of stream. Skipping it keeps the total from dropping by one.
            if (read != -1) {
                bytes += read;
            }
            if (listener != null) {
                // The listener is called on every read, including the final -1 read, which repeats
                // the finished total. contentLength() is -1 when the length is unknown.
                listener.onProgress(bytes, contentLength());
            }
            return read;
        }
    }
}
