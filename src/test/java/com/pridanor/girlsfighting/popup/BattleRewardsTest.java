package com.pridanor.girlsfighting.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.pridanor.girlsfighting.battle.BattleUnit;
import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.battle.ImageActor;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.device.Device;

/**
 * The rules under a run's rewards, on stage 1 of the story: the lottery's draws from the stage's
 * range, the take-all's price, the run's chest and the upgrade's restart.
 */
@RunWith(RobolectricTestRunner.class)
public class BattleRewardsTest {
	private final Device device = new Device();
	private BattleStage screen;

	@Before
	public void inARun() throws Exception {
		BattleStageTest.beginStageOne(device);
		screen = BattleStage.instance;
	}

	@After
	public void backToTheHall() {
		GameContext.mapType = 0;
		GameContext.drawCount = 0;
	}

	private void tap(String name) throws Exception {
		Actor actor = Layer.top.findActor(name);
		// an image aligned to its middle (align 4) is drawn and touched around its position
		boolean centred = actor instanceof ImageActor && ((ImageActor) actor).getAlignMode() == 4;
		Vector2 at = actor.localToStageCoordinates(centred ? new Vector2() : new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		device.tap(at.x, at.y);
		device.frames(40);
	}

	@Test
	public void aRoundDrawsEachIdOfTheStagesRangeOnceAndItsAmountsGrowEveryFiveStages() {
		// a round starts from an empty list, as a box's opening clears it
		screen.rangeList.clear();
		Set<Integer> drawn = new HashSet<Integer>();
		for (int id; (id = BattleStage.pickRandomItemIndex(screen)) >= 0;) {
			assertTrue(drawn.add(id));
			screen.addRange(id);
		}
		assertEquals(8, drawn.size());
		int stageOne = BattleStage.findRange(1).getCount();
		BattleStage.currentLevel2.level = 6;
		assertEquals(2 * stageOne, BattleStage.findRange(1).getCount());
		BattleUnit soul = BattleStage.findRange(1003);
		assertEquals(6, soul.getType());
		assertEquals(25, soul.getCount());
	}

	@Test
	public void shortOfFiftyDiamondsTheTakeAllTakesNothing() throws Exception {
		screen.finishRun(true);
		device.frames(60);
		tap("box0");
		PlayerData player = GameData.playerData;
		player.setDiamonds(40);
		int coins = player.getCoins(), souls = player.getSoulCount();
		tap("claimAll");
		assertEquals(40, player.getDiamonds());
		assertEquals(coins, player.getCoins());
		assertEquals(souls, player.getSoulCount());
		assertTrue("the offer instead", Layer.most.getChildren().size > 0);
	}

	@Test
	public void aBoxWhoseRollFailsWinsNothingThoughAnEarlierRoundWonAnIdDrawnNow() throws Exception {
		BattleStage.currentLevel2.chance = 100; // no roll beats it
		screen.finishRun(true);
		device.frames(60);
		// an earlier round won the id that this round's first draw (the roll, then a box beside) takes
		RandomXS128 draws = new RandomXS128(7);
		draws.nextInt(100);
		screen.choiceA = BattleStage.findRange(1 + draws.nextInt(8));
		MathUtils.random.setSeed(7);
		tap("box0");
		assertTrue(Taps.hasLabel(Layer.most, "什么也没有~"));
	}

	@Test
	public void theRunsChestAddsFiveHundredAndOnLevelEightCallsTheBoss() throws Exception {
		BattleStage.currentLevel2.level = 8;
		BattleStage.currentLevel2.target = 100;
		int score = BattleStage.score;
		screen.showRunChest();
		device.frames(90);
		assertTrue(BattleStage.score >= score + 500);
		assertEquals(1, BattleStage.bossPhase);
		assertFalse("the chest-bearer left the HUD", Layer.ui.getChildren().contains(screen.hitSound, true));
	}

	@Test
	public void theUpgradeMakesTheNextRetryPayAgainAndRestartsTheStage() throws Exception {
		GameContext.levelCleared[0] = true;
		BattleStage.mapIndex = 6;
		screen.showResult(false, false, true);
		device.frames(20);
		BattleStage.scrollOffset2 = 900f;
		tap("upgrade");
		assertFalse(GameContext.levelCleared[0]);
		assertEquals(1, BattleStage.mapIndex);
		assertNotEquals(900f, BattleStage.scrollOffset2, 100f);
	}
}
