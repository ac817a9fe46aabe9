/*
 * Negative-button handler of the nickname dialog: it replaces the text with a generated name and
 * keeps the dialog open so the player can edit or confirm it.
 */
package com.pridanor.girlsfighting;

import android.content.DialogInterface;
import android.widget.EditText;

import com.pridanor.girlsfighting.battle.NameGenerator;

import java.lang.reflect.Field;

final class RandomNameListener implements DialogInterface.OnClickListener {
	
	final PayHandler owner;
	
	private final EditText nameInput;
	
	RandomNameListener(PayHandler name, EditText view) {
		this.owner = name;
		this.nameInput = view;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// 将mShowing置为false，使点击按钮后对话框不会自动关闭
		try {
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);   //关闭Java访问检查以修改私有字段
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
    	// Only fills the field; the name is saved only when the player confirms.
    	nameInput.setText(NameGenerator.generate());
	}

}
