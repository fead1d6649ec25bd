/*
 * Binds each radio group to one int in the "SACHVIETSETTING" preferences, which the reader uses
 * when it builds its page. bindChoice first checks the stored choice, or 1 when nothing is stored,
 * and only then attaches the listener, so this first check writes nothing. The stored values are
 * child indexes, not view ids, so the buttons must stay direct children of their group, in value
 * order.
 */
package com.norteria.diepchilinh;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

/**
 * Stores the reader's "backgroundColor" (0 white, 1 sepia, 2 black) and "fontSize" (0 small,
 * 1 medium, 2 large) as the position of the checked choice in its group.
 */
public class SettingActivity extends Activity {
	SharedPreferences setting;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting);

		setting = getSharedPreferences("SACHVIETSETTING", Context.MODE_PRIVATE);
		bindChoice(R.id.groupBackground, "backgroundColor");
		bindChoice(R.id.groupFontSize, "fontSize");
	}

	void bindChoice(int groupId, final String key) {
		RadioGroup group = (RadioGroup) findViewById(groupId);
		((RadioButton) group.getChildAt(setting.getInt(key, 1))).setChecked(true);
		group.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				SharedPreferences.Editor editor = setting.edit();
				editor.putInt(key, group.indexOfChild(group.findViewById(checkedId)));
				// commit writes at once, so a reader that starts straight after already sees the
				// new choice.
				editor.commit();
			}
		});
	}
}
