/*
 * A RankList that ResultSubmitAction adds to the top layer. When it finishes, the screen switches
 * to the result screen.
 */
package com.pridanor.girlsfighting.popup;

import com.pridanor.girlsfighting.GameMain;

final class ResultAdAction extends RankList
{
    final ResultSubmitAction owner;

    ResultAdAction(ResultSubmitAction owner)
    {
        this.owner = owner;
    }

    @Override
    public final void finish()
    {
        // super.finish runs before the screen change.
        super.finish();
        owner.owner.screen.changeScreen(GameMain.resultScreen);
    }
}
