// Device stand-in: the phone that runs a libGDX AndroidApplication under Robolectric. Robolectric hosts Android
// but has no GPU, GL thread or touch screen, so the device plays their part: a hidden GLFW window (Mesa under
// Xvfb) gives a real GL context and libGDX's desktop GL20; frames are drawn on the test thread, one frame being
// 1/60 s of game time and of Android's clock; taps, drags, held touches and the back key go in as Android input
// events, text and button clicks into the latest shown Android dialog; services the app starts are started as
// Android would; screenshots read the frame buffer.
package com.pridanor.girlsfighting.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.opengl.GL;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Device {

	/** The game's fixed canvas; the surface has its size, so screen and game coordinates agree (y flipped). */
	public static final int WIDTH = 848, HEIGHT = 480;
	static final long FRAME_NANOS = 1000000000L / 60;

	private static long window;
	private static GL20 gl20;

	private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
	private ActivityController<? extends Activity> controller;
	private AndroidGraphics graphics;
	private GL10 gl10;
	private Field lastFrameTime;
	private int startId;

	/** Starts the activity as the launcher would, then gives it the surface: this runs the listener's create(). */
	public final <T extends Activity> T start(Class<T> activityClass) throws Exception {
		// The phone's media player: every source opens and lasts a minute.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		openGl();
		// The installed package is signed, as on a phone (the licence check hashes its signature).
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[] {
				new Signature("device stand-in".getBytes(StandardCharsets.UTF_8)) };
		controller = Robolectric.buildActivity(activityClass).setup();
		graphics = (AndroidGraphics) Gdx.graphics;
		gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glGetString")) {
				int name = (Integer) args[0];
				// AndroidGraphics reads the version as a GLES one.
				return name == GL10.GL_VERSION ? "OpenGL ES 2.0 (" + gl20.glGetString(name) + ")" : gl20.glGetString(name);
			}
			if (method.getName().equals("glViewport")) gl20.glViewport((Integer) args[0], (Integer) args[1], (Integer) args[2], (Integer) args[3]);
			return null;
		});
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
		graphics.onSurfaceCreated(gl10, null);
		graphics.setGL20(gl20);
		Gdx.gl = Gdx.gl20 = gl20;
		graphics.onSurfaceChanged(gl10, WIDTH, HEIGHT);
		idle();
		return activityClass.cast(controller.get());
	}

	/** Draws n frames; between frames the main looper runs what is due, as the phone's UI thread would. */
	public final void frames(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			lastFrameTime.setLong(graphics, System.nanoTime() - FRAME_NANOS);
			graphics.onDrawFrame(gl10);
			idle();
		}
	}

	/** A finger down and up at (x, y) in game coordinates (origin top left, as on the screen); the next frame delivers it. */
	public final void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		touch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** A finger down at (x1, y1), moved to (x2, y2) over n frames, up; the next frame delivers the last move and the up. */
	public final void drag(float x1, float y1, float x2, float y2, int n) throws Exception {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= n; i++) {
			frames(1);
			touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / n, y1 + (y2 - y1) * i / n, 0));
		}
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
	}

	/** A finger down at (x, y), held for n frames, up; the next frame delivers the up. */
	public final void hold(float x, float y, int n) throws Exception {
		long down = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
		frames(n);
		touch(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	/** Puts the text into the text field of the latest shown Android dialog. */
	public final void type(String text) {
		EditText field = field(dialog().getWindow().getDecorView());
		if (field == null) throw new IllegalStateException("the dialog has no text field");
		field.setText(text);
	}

	/** Clicks a button of the latest shown Android dialog ("ok"/"cancel" for positive/negative, or its text), then runs a frame. */
	public final void press(String button) throws Exception {
		AlertDialog dialog = dialog();
		Button found = null;
		for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
			Button b = dialog.getButton(which);
			if (b != null && b.getVisibility() == View.VISIBLE && (b.getText().toString().equals(button)
					|| button.equals("ok") && which == DialogInterface.BUTTON_POSITIVE || button.equals("cancel") && which == DialogInterface.BUTTON_NEGATIVE))
				found = b;
		}
		if (found == null) throw new IllegalStateException("the dialog has no button " + button);
		found.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		frames(1);
	}

	// The latest shown Android dialog, if it is still on screen.
	private static AlertDialog dialog() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog == null || !dialog.isShowing()) throw new IllegalStateException("no Android dialog on screen");
		return dialog;
	}

	/** The first text field in the view tree, or null. */
	public static EditText field(View view) {
		if (view instanceof EditText) return (EditText) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				EditText field = field(((ViewGroup) view).getChildAt(i));
				if (field != null) return field;
			}
		return null;
	}

	/** The phone's back key, through the activity as Android sends it. */
	public final void back() {
		Activity activity = controller.get();
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** Writes what the last frame drew as a PNG, top row first, opaque. */
	public final void screenshot(File file) {
		Pixmap pixmap = Pixmap.createFromFrameBuffer(0, 0, WIDTH, HEIGHT);
		ByteBuffer pixels = pixmap.getPixels();
		for (int i = 3; i < pixels.limit(); i += 4)
			pixels.put(i, (byte) 255);
		file.getAbsoluteFile().getParentFile().mkdirs();
		PixmapIO.writePNG(new FileHandle(file), pixmap, -1, true);
		pixmap.dispose();
	}

	private void touch(MotionEvent event) {
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	// Runs the main looper for one frame of Android time, then starts the services that were asked for.
	private void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(FRAME_NANOS));
		Intent intent;
		while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			String name = intent.getComponent().getClassName();
			ServiceController<? extends Service> service = services.get(name);
			if (service == null) {
				try {
					service = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				services.put(name, service);
			}
			service.withIntent(intent).startCommand(0, ++startId);
		}
	}

	// One hidden window per JVM; its context is made current on the calling thread.
	private static void openGl() throws Exception {
		if (window == 0) {
			if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW: no display (run under xvfb-run -a)");
			GLFW.glfwDefaultWindowHints();
			GLFW.glfwWindowHint(GLFW.GLFW_VISIBLE, GLFW.GLFW_FALSE);
			window = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "device", 0, 0);
			if (window == 0) throw new IllegalStateException("GLFW: no window");
		}
		GLFW.glfwMakeContextCurrent(window);
		GL.createCapabilities();
		if (gl20 == null) {
			Constructor<?> constructor = Class.forName("com.badlogic.gdx.backends.lwjgl3.Lwjgl3GL20").getDeclaredConstructor();
			constructor.setAccessible(true);
			gl20 = (GL20) constructor.newInstance();
		}
	}
}
