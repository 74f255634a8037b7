/* Stand-in for the Adfurikun SDK's movie reward data: filled in by a run or test. */
package jp.tjkapp.adfurikunsdk.movieReward;

public class MovieRewardData {
	public String adnetworkKey;
	public String adnetworkName;
}
