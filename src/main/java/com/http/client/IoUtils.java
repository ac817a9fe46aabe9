package com.http.client;

import java.io.Closeable;
import java.io.IOException;

final class IoUtils {

	/** Closes quietly: a null or failing stream is ignored. */
	static void close(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException ex) {
			// nothing left to do with a stream that won't close
		}
	}
}
