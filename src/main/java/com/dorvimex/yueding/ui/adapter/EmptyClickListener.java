/*
 * Click handler for SkillGridAdapter's padding cells; it does nothing, so a tap on an empty cell
 * has no effect.
 */
package com.dorvimex.yueding.ui.adapter;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {

	final SkillGridAdapter adapter;
	EmptyClickListener(SkillGridAdapter adapter){
		 this.adapter = adapter;
	}
	@Override
	public void onClick(View v) {
		
		
	}

}
