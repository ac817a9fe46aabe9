/*
 * Positive-button handler of the nickname dialog that validates the typed name and saves it. It
 * first marks the dialog as not showing, so a rejected name leaves the dialog open. It then checks
 * the blocked list, the character set and the length in that order, showing a toast and returning
 * on the first failure. On success it restores the showing flag, stores and saves the name,
 * dismisses the dialog and rebuilds the head page.
 */
package com.pridanor.girlsfighting;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.pridanor.girlsfighting.battle.GameData;
import com.pridanor.girlsfighting.core.NameFilter;
import com.pridanor.girlsfighting.core.SaveManager;
import com.pridanor.girlsfighting.popup.GameContext;

import java.lang.reflect.Field;

final class NameConfirmListener implements DialogInterface.OnClickListener {

	final PayHandler owner;

	private final EditText nameInput;

	NameConfirmListener(PayHandler owner, EditText nameInput) {
		this.owner = owner;
		this.nameInput = nameInput;
	}

	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		boolean invalid = false;
		Field field = null;
		// 将mShowing置为false，使点击按钮后对话框不会自动关闭
		try {
			field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);   //关闭Java访问检查以修改私有字段
			field.set(dialog, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String inputName = nameInput.getText().toString().trim();
		if ((!inputName.equals("")) && (inputName != null)) {
			char inputChar;
			// Blocked names are compared case-insensitively against the whole trimmed input, so
			// "ABC" matches a blocked "abc", while a name that only contains a blocked word does
			// not match.
			String lowerCaseName = inputName.toLowerCase();
			String str2[];
			int len2 = NameFilter.blockedNames.length;
			for (int k = 0; k < len2; k++) {
				str2 = NameFilter.blockedNames[k];
				for (String item2 : str2) {
					if (item2.toLowerCase().equals(lowerCaseName)) {
						invalid = true;
						break;
					}
				}
				if (invalid) {
					break;
				}
			}
			if (invalid) {
				Toast.makeText(MainActivity.instance, "名称不合法", Toast.LENGTH_SHORT).show();
				return;
			}
			// Only ASCII digits and letters pass; a space inside "a b" or any non-ASCII character
			// rejects the name.
			for (int i = 0; i < inputName.length(); i++) {
				inputChar = inputName.charAt(i);
				if ((inputChar < '0') || (inputChar > '9')) {
					if ((inputChar < 'a') || (inputChar > 'z')) {
						if ((inputChar < 'A') || (inputChar > 'Z')) {
							Toast.makeText(MainActivity.instance, "名称不合法", Toast.LENGTH_SHORT).show();
							return;
						}
					}
				}
			}
			// The length is checked after the character test, so a 12-letter name gets the
			// too-long message.
			if (inputName.length() > 11) {
				Toast.makeText(MainActivity.instance, "名称过长。", Toast.LENGTH_SHORT).show();
				return;
			}
			// Restoring the flag lets the dismiss call below actually close the dialog.
			if (field != null) {
				field.setAccessible(true);   //关闭Java访问检查以修改私有字段
				try {
					field.set(dialog, true);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
	    	GameData.playerData.setName(inputName);
	    	SaveManager.save(GameData.playerData);
	    	dialog.dismiss();
	    	GameContext.instance.buildHeadPage();
		} else {
			Toast.makeText(MainActivity.instance, "请输入名称", Toast.LENGTH_SHORT).show();
			return;
		}
	}

}
