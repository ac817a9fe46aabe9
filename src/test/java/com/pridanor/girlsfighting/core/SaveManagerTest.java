package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidPreferences;
import com.pridanor.girlsfighting.battle.gamedata.PlayerData;
import com.pridanor.girlsfighting.popup.GameItem;

@RunWith(RobolectricTestRunner.class)
public class SaveManagerTest {

	@Before
	public void deviceWithPreferences() {
		// Only getPreferences is asked for; it answers as AndroidApplication does, from the
		// activity's shared preferences.
		Gdx.app = (Application) Proxy.newProxyInstance(Application.class.getClassLoader(),
				new Class<?>[] { Application.class }, (proxy, method, args) -> "getPreferences".equals(method.getName())
						? new AndroidPreferences(RuntimeEnvironment.getApplication()
								.getSharedPreferences((String) args[0], Context.MODE_PRIVATE))
						: null);
	}

	@After
	public void noDevice() {
		Gdx.app = null;
	}

	@Test
	public void withNothingSavedLoadGivesANewProfile() {
		PlayerData data = SaveManager.load();
		assertEquals(1, data.getUnlockedLevels()[0]);
		assertFalse(data.isRole1Unlocked());
		assertTrue(data.isMusicEnabled());
	}

	@Test
	public void savedProfileReadsBackWithEveryKindOfValue() {
		PlayerData data = SaveManager.load();
		data.setCoins(1234);
		data.setGems(56);
		data.setName("Mia42");
		data.setTotalPaid(6.5f);
		data.getFeatureUnlocks()[2] = 1;
		data.getBestScores()[0] = 300;
		data.unlockSecondMonster();
		data.setLevelSlot2(7);
		data.addUnlockedItem(41);
		data.setMusicOn(false);
		data.getRedeemedCodes()[12] = true;
		data.setVipRewardClaimed(true);
		data.getItems().add(new GameItem("Leo", true, 1, 2, 3, 1000, false, 4, 5000, 12, 31, 23, 59, 58, 120));
		data.setItemCount(1);
		SaveManager.save(data);

		PlayerData back = SaveManager.load();
		assertEquals(1234, back.getGold());
		assertEquals(56, back.getDiamonds());
		assertEquals("Mia42", back.getName());
		assertEquals(data.getPlayerId(), back.getPlayerId());
		assertEquals(6.5f, back.getTotalPaid(), 0f);
		assertEquals(1, back.getClearedStages()[2]);
		assertEquals(300, back.getBestScoreOne());
		assertTrue(back.isRole2Unlocked());
		assertEquals(7, back.getRole2Level());
		assertEquals(Integer.valueOf(41), back.getOwnedRoles().get(0));
		assertFalse(back.isMusicEnabled());
		assertTrue(back.getRedeemedCodes()[12]);
		assertTrue(back.isVipRewardClaimed());
		assertEquals(1, back.getItemCount());
		GameItem item = back.getItems().get(0);
		assertEquals("Leo", item.name);
		assertEquals(5000, item.score);
		assertEquals(120, item.duration);
	}
}
