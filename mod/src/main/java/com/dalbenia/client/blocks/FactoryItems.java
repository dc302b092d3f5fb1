/*
 * Keeps four private static string keys: three numbered variants of one base, plus another.
 */
package com.dalbenia.client.blocks;

public class FactoryItems
{
	private static String
	foundation0 = "metalWingSmall.0",
	foundation1 = "metalWingSmall.1",
	foundation2 = "metalWingSmall.2",
	
	engine = "v4Engine";
}
