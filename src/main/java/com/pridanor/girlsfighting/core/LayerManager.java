package com.pridanor.girlsfighting.core;

import java.util.Comparator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.utils.viewport.StretchViewport;

/**
 * The game's stage: its six layers in drawing order, one input processor, and the world size of
 * 848 x 480 that every screen lays out in.
 */
public final class LayerManager {
	public static final float WIDTH = 848, HEIGHT = 480;
	private static final Layer[] LAYERS = { Layer.map, Layer.sprite, Layer.particle, Layer.ui, Layer.top, Layer.most };

	/** Shifts the whole stage, e.g. while the screen shakes. */
	public static float offsetX, offsetY;
	private static Stage stage;

	private LayerManager() {
	}

	/** Builds the stage with its layers emptied and takes the input. */
	public static void init() {
		if (stage != null) stage.dispose();
		// y points down, as the game's positions do; atlases and fonts are loaded flipped to match.
		OrthographicCamera camera = new OrthographicCamera();
		camera.setToOrtho(true, WIDTH, HEIGHT);
		stage = new Stage(new StretchViewport(WIDTH, HEIGHT, camera));
		for (Layer layer : LAYERS) {
			layer.clear();
			layer.setInputEnabled(true);
			stage.addActor(layer);
		}
		offsetX = offsetY = 0;
		Gdx.input.setInputProcessor(stage);
	}

	/** Called each frame by BaseGame. */
	public static void render(float delta) {
		stage.getRoot().setPosition(offsetX, offsetY);
		stage.act(delta);
		stage.draw();
	}

	public static void resize(int width, int height) {
		stage.getViewport().update(width, height, true);
	}

	public static Layer getLayer(Layer layer) {
		return layer;
	}

	/** Puts the actor on top of the layer; an actor already on it stays where it is. */
	public static void addToLayer(Layer layer, Actor actor) {
		layer.addActor(actor);
	}

	/** Takes the actor off the layer; an actor that is not on it is left where it is. */
	public static void removeFromLayer(Layer layer, Actor actor) {
		layer.removeActor(actor);
	}

	/** Takes every actor off the layer. */
	public static void clearLayer(Layer layer) {
		layer.clearChildren();
	}

	/** Takes every actor off every layer and lets each take input again. */
	public static void clearAll() {
		for (Layer layer : LAYERS) {
			layer.clearChildren();
			layer.setInputEnabled(true);
		}
	}

	/** Orders the group's children for drawing. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static void sort(Group group, Comparator comparator) {
		group.getChildren().sort(comparator);
	}
}
