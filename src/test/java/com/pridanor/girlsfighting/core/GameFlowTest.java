package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.pridanor.girlsfighting.engine.actor.FinishListener;

public class GameFlowTest {
	final List<String> log = new ArrayList<String>();

	final class LoggingScreen extends BaseScreen {
		final String name;

		LoggingScreen(String name) {
			this.name = name;
		}

		@Override
		public void show() {
			log.add("show " + name);
		}

		@Override
		public void dispose() {
			log.add("dispose " + name);
		}
	}

	FinishListener hook(final String name) {
		return new FinishListener() {
			@Override
			public void onFinish() {
				log.add(name);
			}
		};
	}

	@Test
	public void changingScreenDisposesTheOldOneBeforeShowingTheNext() {
		BaseScreen logo = new LoggingScreen("logo"), menu = new LoggingScreen("menu");
		BaseGame.changeScreen(logo);
		logo.changeScreen(menu);
		assertEquals(Arrays.asList("show logo", "dispose logo", "show menu"), log);
		assertEquals(menu, BaseGame.getScreen());
	}

	@Test
	public void queuedHooksWaitForTheLoaderThenRunInOrder() {
		AssetLoader.loadTexture("pending.png");
		ActionQueue.enqueue(new int[0], hook("first"));
		ActionQueue.enqueue(new int[0], new FinishListener() {
			@Override
			public void onFinish() {
				log.add("second");
				ActionQueue.enqueue(new int[0], hook("queued by second"));
			}
		});
		ActionQueue.update();
		assertEquals(0, log.size());

		AssetLoader.unloadTexture("pending.png");
		ActionQueue.update();
		assertEquals(Arrays.asList("first", "second"), log);
		ActionQueue.update();
		assertEquals(Arrays.asList("first", "second", "queued by second"), log);
	}
}
