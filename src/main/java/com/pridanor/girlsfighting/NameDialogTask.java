/*
 * Runnable posted by PayHandler that shows a non-cancelable nickname dialog prefilled with the
 * current player name. Its positive button validates and saves the name, and its negative button
 * fills in a random one.
 */
package com.pridanor.girlsfighting;

import android.app.AlertDialog;
import android.widget.EditText;

import com.pridanor.girlsfighting.battle.GameData;

final class NameDialogTask implements Runnable {

    final PayHandler owner;

    NameDialogTask(PayHandler name) {
        this.owner = name;
    }

    @Override
    public final void run() {
        PayHandler owner2 = this.owner;
        AlertDialog.Builder _builder = new AlertDialog.Builder(MainActivity.instance);
        _builder.setTitle("请输入您的游戏昵称：");
        EditText nameInput = new EditText(MainActivity.instance);
        nameInput.setText(GameData.playerData.getName());
        // Not cancelable, so back or an outside touch cannot close it; only a successful confirm
        // dismisses it.
        _builder.setCancelable(false);
        _builder.setView(nameInput);
        _builder.setPositiveButton("确定", new NameConfirmListener(owner2, nameInput));
        _builder.setNegativeButton("随机取名", new RandomNameListener(owner2, nameInput));
        _builder.create();
        _builder.show();
    }

}
