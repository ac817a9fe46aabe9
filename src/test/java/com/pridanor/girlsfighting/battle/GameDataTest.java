package com.pridanor.girlsfighting.battle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.DefaultAndroidFiles;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.pridanor.girlsfighting.popup.StageData;

/** The loaders read the shipped data files from the app's assets. */
@RunWith(RobolectricTestRunner.class)
public class GameDataTest {

	@Before
	public void readAssets() {
		Application app = RuntimeEnvironment.getApplication();
		Gdx.files = new DefaultAndroidFiles(app.getAssets(), app, false);
	}

	/** As the loading screens do, again on every preload. */
	public static void loadTables() {
		GameData.loadMedals("medal");
		GameData.loadBigMapPlaces("bigMapPlace");
		GameData.loadWishes("openWish");
		GameData.loadMounts("mountData");
		GameData.loadRoles("roleData");
		GameData.loadPets("petData");
	}

	@Test
	public void tablesHoldEveryEntryTheScreensIndexAndStayTheSameWhenLoadedAgain() {
		loadTables();
		int petCount = GameData.pets.size();
		loadTables();
		assertEquals(petCount, GameData.pets.size());

		// The loading screen loads an animation for pets 0..size-1; bosses use pets up to 51.
		assertTrue(petCount >= 52);
		for (int id = 0; id < petCount; id++) {
			assertNotNull(GameData.pets.get(id).getAnimationName());
		}
		assertNotNull(GameData.pets.get(42).getName());

		// Role states for roles 0..5 at every evolve stage and at the top level, with their skills.
		for (int role = 0; role <= 5; role++) {
			MonsterData data = GameData.RoleRegistry.get(role);
			assertEquals(data.getMaxLevel(), data.getFrames().length);
			assertEquals(8, data.getListE().length);
			assertEquals(8, data.getListA().length);
			for (int stage = 0; stage < 4; stage++) {
				MonsterState state = new MonsterState(role, data.getMaxLevel(), stage);
				assertTrue(state.getHpBonus() > 0);
			}
			for (int skill : data.getListE()) {
				assertNotNull(GameData.SkillRegistry.get(skill).getIconName());
			}
			assertTrue(GameData.RoleItemRegistry.get(role).length > 0);
		}

		// Mounts 0..3, each level row with the ten columns a mount state reads; mount 4 has none,
		// which the mount screen allows for.
		for (int mount = 0; mount <= 3; mount++) {
			for (float[] row : GameData.PetRegistry.get(mount).getLevels()) {
				assertEquals(10, row.length);
			}
		}
		assertNull(GameData.PetRegistry.get(4));

		// Missions from 1 on, each with a description; the boosts' check reads any current stage.
		for (int mission = 0; mission <= 50; mission++) {
			StageData stage = GameData.stages.get(mission);
			assertNotNull(stage.description);
			assertTrue(stage.type == 1 || stage.target > 0);
		}

		// Levels 0..30 with their maps and backgrounds.
		for (int level = 0; level <= 30; level++) {
			assertTrue(GameData.battleInfos.get(level).mapNames.length > 0);
			com.pridanor.girlsfighting.battle.StageData background = GameData.stages.get(level);
			assertTrue(background.name.endsWith(".pack") && background.entries.length > 0);
		}
	}

	@Test
	public void mapsFillTheWavesAndEveryItemTheyName() {
		loadTables();
		GameData.loadMaps(new String[] { "teachMap", "teachMap2" });
		assertSame(GameData.waves.get("teachMap2"), GameData.indexedWaves.get(1));
		for (int level = 0; level <= 30; level++) {
			GameData.loadMaps(GameData.battleInfos.get(level).mapNames);
		}
		for (WaveInfo wave : GameData.waves.values()) {
			assertTrue(wave.length > 0);
			for (EnemyInfo entry : wave.entries) {
				ItemInfo item = GameData.itemInfos.get(entry.id);
				if (item.category == 2) {
					GroupInfo group = GameData.groupInfos.get(item.name);
					assertEquals(group.parts.length, GameData.patterns.get(item.name).stars.length);
					for (PointInfo part : group.parts) {
						assertNotNull(GameData.groupItemInfos.get(part.id).name);
					}
				}
			}
		}

		try {
			GameData.loadMap("noSuchMap");
			fail();
		} catch (GdxRuntimeException expected) {
		}
	}
}
