/*
 * The same separator screen, except that next leads to ActivityWinA.
 */
package evdanex.ljmbraubkkjckqr.handymand;

public class ActivitySeparatorB extends ActivitySeparatorA {

	public ActivitySeparatorB() {
		nextScreen = ActivityWinA.class;
	}
}
