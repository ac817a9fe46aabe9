// The start: runs the game on the device stand-in and plays a script the user writes. Surefire runs it only
// when asked: xvfb-run -a mvn -B -q test -Dtest=Play -Dsurefire.failIfNoSpecifiedTests=false -Dplay.script=FILE
// Script lines: "wait N" (frames, 60 to a second), "tap X Y" (game coordinates, 848x480, origin top left, as on a screenshot),
// "drag X1 Y1 X2 Y2 N" (a finger moved over N frames), "hold X Y N" (a finger held N frames), "type TEXT" and
// "press BUTTON" (the latest shown Android dialog's text field and buttons: ok, cancel or the button's text),
// "back" (the phone's back key), "shot NAME" (writes target/shots/NAME.png); "#" starts a comment.
// The console shows each Android dialog when it appears and each toast, as screenshots hold only the game's surface.
// A ranking server stand-in (RankServer) runs beside the game for the online ranking, and a licence server
// stand-in (LicenceServer, which refuses) for the licence check of the role and mount screens.
package com.pridanor.girlsfighting.device;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import com.http.server.RankServer;
import com.paygate.server.LicenceServer;
import com.pridanor.girlsfighting.popup.DebugFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Play {

	private int dialogs, toasts;

	@Test
	public void play() throws Exception {
		String script = System.getProperty("play.script");
		if (script == null) throw new IllegalArgumentException("give the script: -Dplay.script=FILE");
		List<String> lines = Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8);
		// The game's log (Gdx.app.log, android.util.Log) goes to the console.
		ShadowLog.stream = System.out;
		// The game's ranking server, on this machine (any free port): the game sends its online ranking commands there.
		DebugFlags.rankServerHost = "localhost:" + RankServer.start(0).getPort();
		System.out.println("ranking server at " + DebugFlags.rankServerHost);
		DebugFlags.safeCheckUrl = LicenceServer.start(0).getUrl();
		System.out.println("licence server at " + DebugFlags.safeCheckUrl);
		Device device = new Device();
		// Named by string: the start compiles before the activity does.
		device.start(Class.forName("com.pridanor.girlsfighting.MainActivity").asSubclass(Activity.class));
		for (int i = 0; i < lines.size(); i++) {
			String line = lines.get(i).replaceFirst("#.*", "").trim();
			if (line.isEmpty()) continue;
			String[] word = line.split("\\s+");
			System.out.println("play " + (i + 1) + ": " + line);
			if (word[0].equals("wait") && word.length == 2) {
				device.frames(Integer.parseInt(word[1]));
			} else if (word[0].equals("tap") && word.length == 3) {
				device.tap(Float.parseFloat(word[1]), Float.parseFloat(word[2]));
			} else if (word[0].equals("drag") && word.length == 6) {
				device.drag(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Float.parseFloat(word[3]), Float.parseFloat(word[4]), Integer.parseInt(word[5]));
			} else if (word[0].equals("hold") && word.length == 4) {
				device.hold(Float.parseFloat(word[1]), Float.parseFloat(word[2]), Integer.parseInt(word[3]));
			} else if (word[0].equals("type") && word.length > 1) {
				device.type(line.substring(4).trim());
			} else if (word[0].equals("press") && word.length > 1) {
				device.press(line.substring(5).trim());
			} else if (word[0].equals("back") && word.length == 1) {
				device.back();
			} else if (word[0].equals("shot") && word.length == 2) {
				device.screenshot(new File("target/shots/" + word[1] + ".png"));
			} else {
				throw new IllegalArgumentException(script + ":" + (i + 1) + ": not a script line: " + lines.get(i));
			}
			showDialogsAndToasts();
		}
	}

	// Prints the Android dialogs shown and the toasts since the last call.
	private void showDialogsAndToasts() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (; dialogs < shown.size(); dialogs++) {
			Dialog dialog = shown.get(dialogs);
			StringBuilder text = new StringBuilder("dialog: ");
			if (dialog instanceof AlertDialog) {
				AlertDialog alert = (AlertDialog) dialog;
				text.append("title \"").append(shadowOf(alert).getTitle()).append('"');
				if (!TextUtils.isEmpty(shadowOf(alert).getMessage())) text.append(", message \"").append(shadowOf(alert).getMessage()).append('"');
				EditText field = Device.field(dialog.getWindow().getDecorView());
				if (field != null) text.append(", field \"").append(field.getText()).append('"');
				for (int which : new int[] { DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL }) {
					Button button = alert.getButton(which);
					if (button != null && button.getVisibility() == View.VISIBLE) text.append(", button \"").append(button.getText()).append('"');
				}
			} else {
				text.append(shadowOf(dialog).getTitle());
			}
			System.out.println(text);
		}
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
