/*
 * Draws a radar panel near the bottom-right corner of the screen, plus a marker for each entry in
 * a shared static list, all while the object is being constructed. Each entry's yaw, taken
 * relative to the player's rotation, and its distance become a point around a fixed center. Points
 * outside the inner bounds are skipped.
 */
package com.dalbenia.client.gui;

import java.util.ArrayList;

import javax.vecmath.Point2f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.util.ResourceLocation;

public class GuiRadar extends Gui
{
	private static final ResourceLocation texture = new ResourceLocation("mcb","gui/radar.png");
	/**
	 * Static and read on every construction, so an entry shows only on radars built after it was
	 * added.
	 */
	public static ArrayList<RadarPos> positions = new ArrayList<RadarPos>();
	public GuiRadar(Minecraft mc)
	{
		ScaledResolution scaled = new ScaledResolution(mc);
    	int width = scaled.func_78326_a();
    	int height = scaled.func_78328_b();
		
        int textureX = 277;
        int textureY = 145;
        
    	int originX = 277;
    	// The panel's right edge sits 5 pixels in from the screen edge; with a scaled width of
    	// 427, originX = 427 - 277 - 5 = 145.
    	originX = width - originX - 5;
    	int originY = height - 145 -40;
    	
    	mc.field_71446_o.func_110577_a(texture);
        this.func_146110_a(originX, originY, 0, 13, 277, 132, textureX, textureY);
        
        int h = 114;
        int w = 234;
        int disth = 104;
        
        int centerX = 128;
        int centerY = 114;
        
        Point2f center = new Point2f(originX+centerX, originY+centerY);
        
        // Java's % keeps the sign, so a rotation of -370 becomes -10 rather than 350.
        float playerangle = mc.field_71439_g.func_70079_am() % 360;
        for(RadarPos pos : positions)
        {
        	Point2f point = getPoint(pos,center,playerangle);
        	// skip markers outside the visible radar area
        	if(point.x < (originX + 11 +3))
        		continue;
        	else if(point.x > (originX + 245 -12+4))
        		continue;
        	else if(point.y < (originY + 9 + 13 -4))
        		continue;
        	else if(point.y > (originY + 123 -3))
        		continue;
    		mc.field_71446_o.func_110577_a(texture);
        	// Types 0, 1 and 2 pick icons at texture u 0, 28 and 14; any other type draws nothing.
        	switch(pos.type)
        	{
        	case 0:	this.func_146110_a((int)point.getX()-3, (int)point.getY()-9, 0, 0, 12, 13, textureX, textureY);break;
        	case 1:	this.func_146110_a((int)point.getX()-3, (int)point.getY()-9, 28, 0, 12, 13, textureX, textureY);break;
        	case 2:	this.func_146110_a((int)point.getX()-3, (int)point.getY()-9, 14, 0, 12, 13, textureX, textureY);break;
        	}
        }
        
	}
	private Point2f getPoint(RadarPos pos, Point2f center, float playerangle)
	{
		double yaw = (pos.yaw-playerangle-180);
		// Scales world distance to pixels, so an entry 100 away lands 9.4 pixels from the center,
		// at an angle of yaw - player angle - 180 degrees.
		final double distance = pos.distance *0.094;
		
		return new Point2f((float) (center.x + (distance * Math.cos(Math.toRadians(yaw)))), (float) (center.y + (distance * Math.sin(Math.toRadians(yaw)))));
	}
}
