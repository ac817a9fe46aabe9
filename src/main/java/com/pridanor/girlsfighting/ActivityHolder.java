/*
 * Wraps the main activity so battle code can hold it through the ActivityCallback interface.
 */
package com.pridanor.girlsfighting;

import com.pridanor.girlsfighting.battle.ActivityCallback;

final class ActivityHolder implements ActivityCallback {
	
	final MainActivity activity;
	
	ActivityHolder(MainActivity activityHolder) {
		this.activity = activityHolder;
	}

}
