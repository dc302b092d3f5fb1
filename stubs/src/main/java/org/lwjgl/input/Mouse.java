/* Stand-in for LWJGL 2's GL and input layer (natives exist only for x86 and need a display): GL calls do nothing, key and mouse state is what the console set. */
package org.lwjgl.input;

/** Position in display pixels from the bottom left, as the console set it with the last event. */
public class Mouse
{
	private static boolean grabbed;
	private static int x;
	private static int y;
	private static int eventButton = -1;
	private static boolean eventState;
	private static final boolean[] buttons = new boolean[16];

	/** Console plumbing: a button event (button -1 for a move) at the given display position. */
	public static void setEvent(int button, boolean state, int newX, int newY)
	{
		x = newX;
		y = newY;
		eventButton = button;
		eventState = state;
		if(button >= 0)
		{
			buttons[button] = state;
		}
	}

	public static int getX()
	{
		return x;
	}

	public static int getY()
	{
		return y;
	}

	public static int getEventX()
	{
		// Same as getX, since only the last event is kept; LWJGL gives each queued event's own
		// position.
		return x;
	}

	public static int getEventY()
	{
		return y;
	}

	public static int getEventButton()
	{
		return eventButton;
	}

	public static boolean getEventButtonState()
	{
		return eventState;
	}

	public static boolean isButtonDown(int button)
	{
		return buttons[button];
	}

	public static boolean isGrabbed()
	{
		return grabbed;
	}

	public static void setGrabbed(boolean grab)
	{
		grabbed = grab;
	}
}
