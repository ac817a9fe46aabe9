// Device stand-in: Android's EGL context (com.google.android.gles_jni.EGLContextImpl). The real one makes a
// native GLImpl that the JVM lacks; this one only carries its handle. It sits ahead of android-all on the test
// class path, because EGL10 (loaded outside Robolectric's sandbox) builds EGL_NO_CONTEXT from it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

	final long handle;

	public EGLContextImpl(long handle) {
		this.handle = handle;
	}

	// No GLImpl: libGDX draws through the GL20 that the device sets.
	@Override
	public GL getGL() {
		return null;
	}
}
