/*
 * Provides a timed scene2d action that counts a Label's text from its current integer to a target,
 * writing the interpolated value each frame with an optional prefix. The intChange factories take
 * the instance from the Actions pool and set the target, duration, interpolation and prefix.
 * begin() reads the start number from the label, skipping the prefix's length.
 */
package com.selrevik.restaurant.scenes;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selrevik.restaurant.utils.LogUtils;

public class IntChnageAcion extends TemporalAction {

	private int start, end;
	private String preFix = null;

	@Override
	protected void begin() {
		// With prefix "x" and text "x12" the start is 12. Text no longer than the prefix starts
		// from 0, and any failure, such as non-numeric text or an actor that is not a Label, is
		// logged and also starts from 0.
		try {
			CharSequence test;
			if(preFix == null){
				test = ((Label) actor).getText();
			}else{
				int x = preFix.length();
				int y = ((Label) actor).getText().length();
				if(x < y){
					test = ((Label) actor).getText().subSequence(x,y);
				}else{
					test = "0";
				}
			}
			start = Integer.parseInt(test.toString());
		} catch (Exception e) {
			LogUtils.error("change int", e.toString());
			start = 0;
		}
	}

	@Override
	protected void update(float percent) {
		// Truncates the interpolated value; for example, start 10, end 50 at percent 0.5 shows 30.
		int value = (int) (start + (end - start) * percent);
		Label l = (Label) actor;
		l.setText("" + value);
		if(preFix != null){
			l.setText(preFix + l.getText());
		}
	}

	public void setPreFix(String prefix) {
		this.preFix = prefix;
	}

	public String getPreFix() {
		return preFix;
	}

	public void setValue(int value) {
		end = value;
	}

	public int getValue() {
		return end;
	}

	public static IntChnageAcion intChange(int value, float duration) {
		return intChange(value, duration, null);
	}

	public static IntChnageAcion intChange(int value, float duration,Interpolation interpolation) {
		return intChange(null, value, duration, interpolation);
	}
	
	public static IntChnageAcion intChange(String prefix,int value, float duration,Interpolation interpolation) {
		IntChnageAcion action = Actions.action(IntChnageAcion.class);
		action.setValue(value);
		action.setDuration(duration);
		// A null interpolation leaves TemporalAction's percent linear.
		action.setInterpolation(interpolation);
		action.setPreFix(prefix);
		return action;
	}

}
