package com.pridanor.girlsfighting.popup;

import static com.pridanor.girlsfighting.popup.Taps.find;
import static com.pridanor.girlsfighting.popup.Taps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.http.server.RankServer;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.device.Device;

/**
 * The rankings through the start, tapped as the player does: the online ranking of the endless
 * mode with the server stand-in (I2, C8) and without a server, and the hall's local rank list (I1).
 */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {
	private final Device device = new Device();
	private RankServer server;

	@After
	public void stopServer() {
		if (server != null) server.stop();
		// the next test's runs are not endless ones (the tutorial is a map type 2 run too)
		GameContext.endlessActive = false;
		GameContext.mapType = 0;
	}

	/** Starts the game and leaves the title for the hall. */
	private void toHall() throws Exception {
		// the game's statics and its menu screen outlive a start: each start is a new process's
		GameContext.mapType = 0;
		Taps.startAtTheHall(device);
		GameContext.instance.closeTimer = 0;
		// the endless mode is open and announced (stage 11 cleared)
		GameData.playerData.getModeUnlocks()[7] = 2;
	}

	/** Draws frames, giving the network thread time between them, until the text shows (at most 10 s). */
	private void framesUntilShown(String text) throws Exception {
		for (int i = 0; i < 500 && !shows(text); i++) {
			device.frames(1);
			Thread.sleep(20);
		}
		assertTrue("shows " + text, shows(text));
	}

	private static boolean shows(String text) {
		for (Layer layer : new Layer[] { Layer.most, Layer.top, Layer.ui, Layer.particle, Layer.sprite, Layer.map }) {
			if (shows(layer, text)) return true;
		}
		return false;
	}

	private static boolean shows(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().contains(text)) return true;
			if (actor instanceof Group && shows((Group) actor, text)) return true;
		}
		return false;
	}

	/** Draws frames until the run is over (state 6), at most a minute of them. */
	private void framesUntilTheRunEnds() throws Exception {
		for (int i = 0; i < 3600 && BattleStage.mapIndex != 6; i++) device.frames(1);
		assertEquals(6, BattleStage.mapIndex);
	}

	@Test
	public void anEndlessRunsScoreIsSubmittedAndComesBackInTheHistoryAndTheTopList() throws Exception {
		server = RankServer.start(0);
		DebugFlags.rankServerHost = "localhost:" + server.getPort();
		toHall();
		// the endless mode's PK page registers a new player for the ranked season
		tap(device, "endless");
		for (int i = 0; i < 500 && GameData.playerData.getRankLevel() == 0; i++) {
			device.frames(1);
			Thread.sleep(20);
		}
		assertTrue(GameData.playerData.getRankLevel() > 0);

		// the run goes on until the hero falls and the revive runs out; its score is submitted
		tap(device, "beginPk");
		framesUntilTheRunEnds();
		int score = BattleStage.totalScore + BattleStage.scrollOffset;
		framesUntilShown("上传成功");
		assertEquals(score, GameData.playerData.getBestScore());

		// back on the PK page, the history holds the run: score and list
		tap(device, "goMenu");
		for (int i = 0; i < 600 && find("history") == null; i++) device.frames(1);
		tap(device, "history");
		framesUntilShown(score + "  2  ");

		// the next start logs in with the saved id, and the rank button's top list holds the run
		toHall();
		tap(device, "endless");
		for (int i = 0; i < 500 && GameContext.instance.closeTimer == 0; i++) {
			device.frames(1);
			Thread.sleep(20);
		}
		assertEquals("logged in", 1, GameContext.instance.closeTimer);
		tap(device, "rankPk");
		framesUntilShown("我的排名：1  分数：" + score);
		framesUntilShown("1. " + RankEntryHolder.entries[0].getRankName() + "  " + score);
	}

	@Test
	public void withoutAServerTheSeasonTheUploadAndTheTopListSayTheyFailed() throws Exception {
		int closed;
		try (ServerSocket socket = new ServerSocket(0)) {
			closed = socket.getLocalPort();
		}
		DebugFlags.rankServerHost = "localhost:" + closed;
		toHall();
		tap(device, "endless");
		framesUntilShown("排位赛未开启");
		// a player registered before: the run's score is submitted, and the upload fails
		GameData.playerData.setRankLevel(1);
		tap(device, "beginPk");
		framesUntilTheRunEnds();
		framesUntilShown("上传失败");
		tap(device, "goMenu");
		for (int i = 0; i < 600 && find("rankPk") == null; i++) device.frames(1);
		tap(device, "rankPk");
		framesUntilShown("连接失败");
	}

	@Test
	public void theHallsRankListEstimatesTheRankOnEachTabAndCloses() throws Exception {
		toHall();
		// no story stage scored yet; an endless best of 5000
		GameData.playerData.setBestScore(5000);
		tap(device, "rank");
		device.frames(20);
		RankList list = (RankList) Layer.top.getChildren().peek();
		assertTrue(RankList.leftSide);
		assertEquals("unranked, behind the list", 5000, list.rank);

		// the tabs' hit boxes: the endless tab, then the story tab again
		device.tap(428, 46);
		device.frames(2);
		assertFalse(RankList.leftSide);
		assertEquals("4923.5 rounded up", 4924, list.rank);
		device.tap(207, 48);
		device.frames(2);
		assertTrue(RankList.leftSide);
		assertEquals(5000, list.rank);

		tap(device, "quit");
		device.frames(20);
		assertEquals(0, Layer.top.getChildren().size);
	}
}
