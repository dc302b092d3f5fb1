/*
 * Holds one radar entry: distance, yaw and a type byte.
 */
package com.dalbenia.client.gui;

public class RadarPos
{
	public double distance;
	public double yaw;
	public byte type;
	
	public RadarPos(double dist, double yaw, byte type)
	{
		this.distance = dist;
		this.yaw = yaw;
		
		this.type = type;
	}	
}
