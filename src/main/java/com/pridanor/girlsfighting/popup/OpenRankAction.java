package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.engine.scene.action.ActionCallback;
import com.pridanor.girlsfighting.core.AssetLoader;
import com.pridanor.girlsfighting.core.Layer;
import com.pridanor.girlsfighting.core.LayerManager;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Tears down the rank popup: unloads both atlases, resets leftSide to true, clears the top layer,
 * then calls finish.
 */
final class OpenRankAction
  implements ActionCallback
{
  final ExitClickListener listener;
  
  OpenRankAction(ExitClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public final boolean act(float delta, Actor actor)
  {
    AssetLoader.unload("rankList.pack");
    AssetLoader.unload("changeRankList.pack");
    // Next rank list starts with leftSide true, as RankModeOnListener sets it.
    RankList.leftSide = true;
    LayerManager.clearLayer(Layer.top);
    this.listener.rankList.finish();
    return true;
  }
}
