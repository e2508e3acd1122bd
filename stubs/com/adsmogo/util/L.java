// Stand-in for the ad SDK's log switch: the SDK stand-in logs under AdsMogoSDK only while debug is true.
package com.adsmogo.util;

public class L {
	public static boolean debug;
}
