/*
 * Holds static, process-wide state: a reward category and an untyped callback object.
 */
package com.obtetro.sandboxdemo.KKMediation;

public class AdsDelegete {
	public static REWARD_CATEGORY rewardCategory;
	public static Object adCallback;
	public enum REWARD_CATEGORY {
		UPDATE,BONUS,CHALLENGE,BOOSTER,BOOSTER_DOUBLE,LOCATION_HINT;
	}
}
