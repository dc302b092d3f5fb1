/* Stand-in for LWJGL 2's GL and input layer (natives exist only for x86 and need a display): GL calls do nothing, key and mouse state is what the console set. */
package org.lwjgl.input;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/** Key codes and names; which keys are down and the current key event are what the console set. */
public class Keyboard
{
	public static final int KEY_NONE = 0;
	public static final int KEY_ESCAPE = 1;
	public static final int KEY_1 = 2;
	public static final int KEY_2 = 3;
	public static final int KEY_3 = 4;
	public static final int KEY_4 = 5;
	public static final int KEY_5 = 6;
	public static final int KEY_6 = 7;
	public static final int KEY_7 = 8;
	public static final int KEY_8 = 9;
	public static final int KEY_9 = 10;
	public static final int KEY_0 = 11;
	public static final int KEY_MINUS = 12;
	public static final int KEY_EQUALS = 13;
	public static final int KEY_BACK = 14;
	public static final int KEY_TAB = 15;
	public static final int KEY_Q = 16;
	public static final int KEY_W = 17;
	public static final int KEY_E = 18;
	public static final int KEY_R = 19;
	public static final int KEY_T = 20;
	public static final int KEY_Y = 21;
	public static final int KEY_U = 22;
	public static final int KEY_I = 23;
	public static final int KEY_O = 24;
	public static final int KEY_P = 25;
	public static final int KEY_LBRACKET = 26;
	public static final int KEY_RBRACKET = 27;
	public static final int KEY_RETURN = 28;
	public static final int KEY_LCONTROL = 29;
	public static final int KEY_A = 30;
	public static final int KEY_S = 31;
	public static final int KEY_D = 32;
	public static final int KEY_F = 33;
	public static final int KEY_G = 34;
	public static final int KEY_H = 35;
	public static final int KEY_J = 36;
	public static final int KEY_K = 37;
	public static final int KEY_L = 38;
	public static final int KEY_SEMICOLON = 39;
	public static final int KEY_APOSTROPHE = 40;
	public static final int KEY_GRAVE = 41;
	public static final int KEY_LSHIFT = 42;
	public static final int KEY_BACKSLASH = 43;
	public static final int KEY_Z = 44;
	public static final int KEY_X = 45;
	public static final int KEY_C = 46;
	public static final int KEY_V = 47;
	public static final int KEY_B = 48;
	public static final int KEY_N = 49;
	public static final int KEY_M = 50;
	public static final int KEY_COMMA = 51;
	public static final int KEY_PERIOD = 52;
	public static final int KEY_SLASH = 53;
	public static final int KEY_RSHIFT = 54;
	public static final int KEY_MULTIPLY = 55;
	public static final int KEY_LMENU = 56;
	public static final int KEY_SPACE = 57;
	public static final int KEY_CAPITAL = 58;
	public static final int KEY_F1 = 59;
	public static final int KEY_F2 = 60;
	public static final int KEY_F3 = 61;
	public static final int KEY_F4 = 62;
	public static final int KEY_F5 = 63;
	public static final int KEY_F6 = 64;
	public static final int KEY_F7 = 65;
	public static final int KEY_F8 = 66;
	public static final int KEY_F9 = 67;
	public static final int KEY_F10 = 68;
	public static final int KEY_F11 = 87;
	public static final int KEY_F12 = 88;
	public static final int KEY_NUMPADENTER = 156;
	public static final int KEY_RCONTROL = 157;
	public static final int KEY_HOME = 199;
	public static final int KEY_UP = 200;
	public static final int KEY_PRIOR = 201;
	public static final int KEY_LEFT = 203;
	public static final int KEY_RIGHT = 205;
	public static final int KEY_END = 207;
	public static final int KEY_DOWN = 208;
	public static final int KEY_NEXT = 209;
	public static final int KEY_INSERT = 210;
	public static final int KEY_DELETE = 211;

	/**
	 * Only the codes declared above have names; any other code, such as a numpad digit, gives
	 * null, where LWJGL names every key it defines.
	 */
	private static final String[] keyName = new String[256];
	private static final Map<String, Integer> keyMap = new HashMap<String, Integer>();
	private static final boolean[] down = new boolean[256];
	private static int eventKey;
	private static char eventCharacter;
	private static boolean eventState;

	static
	{
		for(Field field : Keyboard.class.getFields())
		{
			if(field.getName().startsWith("KEY_"))
			{
				try
				{
					int code = field.getInt(null);
					keyName[code] = field.getName().substring(4);
					keyMap.put(keyName[code], code);
				}
				catch(IllegalAccessException e)
				{
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/** Console plumbing: a key event; the key is down from a press until its release. */
	public static void setEvent(int key, char character, boolean state)
	{
		// Only the latest event is held: a second setEvent before the game reads the first
		// replaces it, unlike LWJGL's queue read with next().
		down[key] = state;
		eventKey = key;
		eventCharacter = character;
		eventState = state;
	}

	public static int getEventKey()
	{
		return eventKey;
	}

	public static char getEventCharacter()
	{
		return eventCharacter;
	}

	public static boolean getEventKeyState()
	{
		return eventState;
	}

	public static boolean isKeyDown(int key)
	{
		// No check that the keyboard was created; LWJGL throws IllegalStateException then.
		return down[key];
	}

	public static String getKeyName(int key)
	{
		return keyName[key];
	}

	/** The code of a key name (like "F" or "RETURN"), KEY_NONE for an unknown name. */
	public static int getKeyIndex(String name)
	{
		Integer code = keyMap.get(name);
		return code == null ? KEY_NONE : code;
	}

	/** Held keys repeating: the console sends single presses, so nothing changes. */
	public static void enableRepeatEvents(boolean enable)
	{
	}
}
