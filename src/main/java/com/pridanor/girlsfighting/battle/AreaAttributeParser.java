/*
 * Scans attribute pairs for an entry named "area", splits its value on commas and, only when
 * exactly four integers result, turns them into a float array. The array goes to the matching
 * setter for PlayerHero, MapObject or MonsterActor. Other lengths and other actor types are
 * skipped.
 */
package com.pridanor.girlsfighting.battle;

import com.pridanor.girlsfighting.popup.BattleStage;
import com.pridanor.girlsfighting.core.parser.AttributeHandler;
import com.pridanor.girlsfighting.core.RandomUtil;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * 区域属性解析器
 */
public final class AreaAttributeParser implements AttributeHandler
{
  @Override
  public final void apply(Actor actor, String[][] attributes)
  {
    String[] area;
    int length;
    float[] bounds;
    PlayerHero hero;
    for(int i = 0; i < attributes.length; i++)
    {
    	area = attributes[i];
    	if(area != null && area[0].equals("area"))
    	{
    		area = RandomUtil.split(area[1],",");
    		
    		length = area.length;
    		if (length == 4)
    		{
    			bounds = new float[length];

    			for (int j=0;j<length;j++)
    			{
    				// Integer.parseInt rejects decimal entries such as "1.5" with a
    				// NumberFormatException.
    				bounds[j] = Integer.parseInt(area[j]);
    			}

    			// The check compares exact classes, so subclasses of these three types are not
    			// matched.
    			if (actor.getClass() == PlayerHero.class)
    			{
    				hero = (PlayerHero)actor;
    				// While crackTimer is positive and actionCooldown is at most zero, the hero's
    				// box grows by half. For example, 10,20,40,60 becomes 15,30,60,90.
    				if (BattleStage.crackTimer > 0 && BattleStage.actionCooldown<=0.0F)
    				{
    					for (int j=0;j<bounds.length;j++) bounds[j] = (float)(bounds[j] * 1.5D);
    				}
    				hero.setHitBoxArray(bounds);
    			}
    			else if (actor.getClass() == MapObject.class)
    			{
    				((MapObject)actor).setBoundsArray(bounds);
    			}
    			else if (actor.getClass() == MonsterActor.class)
    			{
    				((MonsterActor)actor).setHitBox(bounds);
    			} 
    		}
    	}
    }
  }
}
