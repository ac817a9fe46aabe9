package com.pridanor.girlsfighting.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.After;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;

public class LayerManagerTest {

	@After
	public void emptyLayers() {
		LayerManager.clearAll();
	}

	@Test
	public void addHoldsAnActorOnceAndRemoveTakesItOffOnlyFromTheNamedLayer() {
		Actor first = new Actor(), second = new Actor();
		LayerManager.addToLayer(Layer.top, first);
		LayerManager.addToLayer(Layer.top, second);
		// Adding again does not hold the actor twice.
		LayerManager.addToLayer(Layer.top, first);
		assertEquals(2, Layer.top.getChildren().size);

		LayerManager.removeFromLayer(Layer.ui, first);
		assertSame(Layer.top, first.getParent());
		LayerManager.removeFromLayer(Layer.top, first);
		assertNull(first.getParent());
		assertEquals(1, Layer.top.getChildren().size);
	}

	@Test
	public void clearLayerEmptiesOneLayerAndClearAllEveryLayerWithInputBack() {
		Actor map = new Actor(), top = new Actor(), most = new Actor();
		LayerManager.addToLayer(Layer.map, map);
		LayerManager.addToLayer(Layer.top, top);
		LayerManager.addToLayer(Layer.most, most);
		LayerManager.clearLayer(Layer.map);
		assertEquals(0, Layer.map.getChildren().size);
		assertSame(Layer.top, top.getParent());

		LayerManager.getLayer(Layer.most).setInputEnabled(false);
		assertEquals(Touchable.disabled, Layer.most.getTouchable());
		LayerManager.clearAll();
		assertEquals(0, Layer.top.getChildren().size);
		assertEquals(0, Layer.most.getChildren().size);
		assertEquals(Touchable.childrenOnly, Layer.most.getTouchable());
	}
}
